/*
 * Static helpers for user-relation views. They map the server's integer follow state to
 * RelationStateEnum, build a RelationUserInfoModel from a user or a contact, open a user's home
 * page by user type, and color the first match of a keyword in a TextView.
 */
package com.mimevio.shop.reconstract.user.follow.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.mimevio.shop.reconstract.user.follow.model.ContactPeopleDataItem;
import com.mimevio.shop.reconstract.user.follow.model.RelationUserInfoModel;
import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;

public class RelationUtils {
    /**
     * Values 0 to 3 map to unfollowed, followed, followed-by and mutual; any other value falls
     * back to UnFollowed.
     */
    public static RelationUserInfoModel.RelationStateEnum toRelationState(int intValue) {
        RelationUserInfoModel.RelationStateEnum state = RelationUserInfoModel.RelationStateEnum.UnFollowed;
        switch (intValue) {
            case 0:
                state = RelationUserInfoModel.RelationStateEnum.UnFollowed;
                break;
            case 1:
                state = RelationUserInfoModel.RelationStateEnum.Followed;
                break;
            case 2:
                state = RelationUserInfoModel.RelationStateEnum.BeFollowed;
                break;
            case 3:
                state = RelationUserInfoModel.RelationStateEnum.MutualFollowed;
                break;
        }
        return state;
    }

    public static RelationUserInfoModel toRelationInfoFromUser(YMTUserInfoModel user) {
        return new RelationUserInfoModel(user.UserType,user.UserId,toRelationState(user.UserFollowType));
    }
    public static RelationUserInfoModel toRelationInfoFromContact(ContactPeopleDataItem user) {
        // Contacts carry no user type, so -1 is passed in its place.
        return new RelationUserInfoModel(-1,user.Userid,toRelationState(user.UserRelation));
    }

    /**
     * UserType 0 opens the buyer home; any other value opens the seller home, which also takes the
     * user name.
     */
    public static void openUserPage(Context context, YMTUserInfoModel dataItem) {
        if(dataItem.UserType==0){
            WebNavigator.getInstance().openBuyerHome(context,dataItem.UserId);
        }else
            WebNavigator.getInstance().openSellerHome(context,dataItem.UserId,dataItem.UserName);
    }

    /**
     * Colors only the first occurrence, in blue, and matches case-sensitively. For example, with
     * srcStr "abcab" and keyword "ab", only characters 0 to 1 are colored and the second "ab"
     * stays plain. With no match, the text is set unstyled.
     */
    public static void highlightKeyword(TextView textView, String srcStr, String keyword){
        if(srcStr.contains(keyword)){
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(srcStr);
            int start = srcStr.indexOf(keyword);
            int end = start + keyword.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
            spannableStringBuilder.setSpan(colorSpan,start,end, Spanned .SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        }else{
            textView.setText(srcStr);
        }
    }
    /**
     * Matches on lowercased copies but puts the span on the original text, so the displayed casing
     * is kept; "Hello" with keyword "he" colors "He". colorRes is used directly as the span's
     * color value.
     */
    public static void highlightKeywordIgnoreCase(TextView textView, String originalStr, String keyword, int colorRes){
        keyword = keyword.toLowerCase();
        String srcStr = originalStr.toLowerCase();
        if(srcStr.contains(keyword)){
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originalStr);
            int start = srcStr.indexOf(keyword);
            int end = start + keyword.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorRes);
            spannableStringBuilder.setSpan(colorSpan,start,end, Spanned .SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        }else{
            textView.setText(originalStr);
        }

    }
}
