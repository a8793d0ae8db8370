/*
 * Maps numeric follow-relation codes into RelationUserInfoModel, opens a user's home page and
 * highlights a search word in a TextView. Both getRelationUserInfoModel overloads pass their raw
 * relation code through getRelationStateEnumByUserRelationCode, so that switch is the single place
 * where codes become states. The methods are static and keep no state between calls.
 */
package com.mimevio.shop.reconstract.user.follow.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.mimevio.shop.reconstract.user.follow.model.ContactPeopleDataItem;
import com.mimevio.shop.reconstract.user.follow.model.RelationUserInfoModel;
import com.mimevio.shop.reconstract.user.follow.model.RelationUserInfoModel.RelationStateEnum;
import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;

public class FollowUtils {
	
	/**
	 * Codes 1, 2 and 3 give Followed, BeFollowed and MutualFollowed. Code 0 and any other value,
	 * such as 4 or -1, keep the UnFollowed default.
	 */
	public static RelationUserInfoModel.RelationStateEnum getRelationStateEnumByUserRelationCode(int UserRelation) {
		RelationStateEnum mRelationStateEnum = RelationStateEnum.UnFollowed;
		switch (UserRelation) 
		{
		case 1:
			mRelationStateEnum = RelationStateEnum.Followed;
			break;
		case 2:
			mRelationStateEnum = RelationStateEnum.BeFollowed;
			break;
		case 3:
			mRelationStateEnum = RelationStateEnum.MutualFollowed;
			break;
		case 0:
		default:
			break;
		}
		
		return mRelationStateEnum;
	}
	
	public static RelationUserInfoModel getRelationUserInfoModel (YMTUserInfoModel mYMTUserInfoModel) {
		RelationUserInfoModel mRelationUserInfoModel = new RelationUserInfoModel(mYMTUserInfoModel.UserType,
				mYMTUserInfoModel.UserId, getRelationStateEnumByUserRelationCode(mYMTUserInfoModel.UserFollowType));
		return mRelationUserInfoModel;
	}

	public static RelationUserInfoModel getRelationUserInfoModel (ContactPeopleDataItem mContactPeopleDataItem) {
		// A fixed -1 is passed as the user type, because only Userid and UserRelation are read
		// from the contact item.
		RelationUserInfoModel mRelationUserInfoModel = new RelationUserInfoModel(-1,
				mContactPeopleDataItem.Userid, getRelationStateEnumByUserRelationCode(mContactPeopleDataItem.UserRelation));
		return mRelationUserInfoModel;
	}


	public static void goToUserHome(Context context, YMTUserInfoModel item) {

		// UserType 0 opens the buyer home with the id alone. Any other value opens the seller
		// home, which also takes UserName.
		if (item.UserType == 0) {
			//买家主页
			WebPageLoader.getInstance().openBuyerHome(context,item.UserId);
		} else {
			//卖家主页
			WebPageLoader.getInstance().openSellerHome(context, item.UserId, item.UserName);
		}
	}
	
	/**
	 * Only the first occurrence is colored blue. For context "hello world" and searchWD "world",
	 * bstart is 6 and bend is 11. If the word is absent, the TextView keeps its previous text. An
	 * empty searchWD matches at 0 and gives a zero-length span.
	 */
	public static void drawHighLightText(TextView tv, String context, String searchWD) {
		if (context.contains(searchWD))
		{
		    SpannableStringBuilder style=new SpannableStringBuilder(context);
		    int bstart = context.indexOf(searchWD);
		    int bend = bstart + searchWD.length();
		    // The span is exclusive at both ends, so text later inserted at either edge is not
		    // colored.
		    style.setSpan(new ForegroundColorSpan(Color.BLUE),bstart,bend,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    tv.setText(style);
		}
	}
	
}
