/*
 * Feeds a list of followed items by choosing an item view class for each row from the row's view
 * type, binding that row's data entity to it and copying the page-type string onto it. Rows come
 * from mAdapterDataItemList and types from getItemViewType, both inherited from YMTBaseAdapter, so
 * each row's data object must match the entity class that its type's builder casts to. Brand and
 * category rows share one view class. The follow callback from setListener reaches only user rows
 * and is read at each bind.
 */
package com.mimevio.shop.reconstract.mine.attention.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.reconstract.mine.attention.model.AttentionCategoryListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionSubjectListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicListEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionUserListEntity;
import com.mimevio.shop.reconstract.mine.attention.ui.AttentionListActivity;
import com.mimevio.shop.reconstract.mine.attention.views.AttentionCategoryItemView;
import com.mimevio.shop.reconstract.mine.attention.views.AttentionSubjectItemView;
import com.mimevio.shop.reconstract.mine.attention.views.AttentionTopicItemView;
import com.mimevio.shop.reconstract.mine.attention.views.AttentionUserItemView;
import com.tortanix.framework.ui.base.YMTBaseAdapter;

/****************************************************
 * 
 * (关注列表的数据适配器) 
 * 
 ****************************************************/
public class AttentionAdapter extends YMTBaseAdapter {

	/**
	 * Copied onto the item view on every bind, so a new value shows only on rows bound after the
	 * change.
	 */
	public String curNPageType = "";

	public static final int ADAPTER_ITEM_VIEW_TYPE_USER = 0; // 买手
	public static final int ADAPTER_ITEM_VIEW_TYPE_TOPIC = 1; // 话题
	public static final int ADAPTER_ITEM_VIEW_TYPE_BRAND = 2; // 品牌
	public static final int ADAPTER_ITEM_VIEW_TYPE_CATEGORY = 3; // 品类
	public static final int ADAPTER_ITEM_VIEW_TYPE_SUBJECT = 4; // 专题

	// 关注回调
	private AttentionListActivity.AttentionListener listener;

	public AttentionAdapter(Context context) {
		super(context);

		// Five matches the type codes 0 to 4 declared above. Android list views require every type
		// from getItemViewType to be below the view type count, so a new type code needs this
		// raised.
		VIEW_TYPE_COUNT = 5;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View mView=null;

		// Brand and category rows both go to getBrandView and differ only in the boolean passed.
		int myItemType = getItemViewType(position);

		switch (myItemType) {
			case ADAPTER_ITEM_VIEW_TYPE_USER:
				mView =getUserView(position, convertView);
				break;
			case ADAPTER_ITEM_VIEW_TYPE_TOPIC:
				mView =getTopicView(position, convertView);
				break;
			case ADAPTER_ITEM_VIEW_TYPE_BRAND:
				mView =getBrandView(position, convertView,true);
				break;
			case ADAPTER_ITEM_VIEW_TYPE_CATEGORY:
				mView =getBrandView(position, convertView,false);
				break;
			case ADAPTER_ITEM_VIEW_TYPE_SUBJECT:
				mView =getSubjectView(position, convertView);
				break;
			default:
				// An unknown type code gets an empty TextView, so such a row renders blank instead
				// of throwing.
				mView = new TextView(mContext);
				break;

		}

		return mView;
	}

	/**
	 * 获取专题视图
	 * @param position
	 * @param convertView
	 * @return
	 */
	private View getSubjectView(int position, View convertView) {

		View view = null;
		AttentionSubjectItemView subjectItemView = null;

		// A new view stores itself as its own tag so that later reuse can fetch it back from
		// getTag without another lookup.
		if (convertView == null) {

			subjectItemView = new AttentionSubjectItemView(mContext);

			view = subjectItemView;
			view.setTag(subjectItemView);
		}
		else {
			// The cast holds only because the list hands back a convertView of the same view type
			// as this position.
			subjectItemView = (AttentionSubjectItemView)convertView.getTag();
			view = convertView;
		}

		// Throws ClassCastException if this row's data is not a subject entity, so a row's data
		// and its view type must be set together.
		AttentionSubjectListEntity.AttentionSubjectEntity subject = (AttentionSubjectListEntity.AttentionSubjectEntity)mAdapterDataItemList.get(position).getData();
		subjectItemView.setData(subject);
		subjectItemView.curNPageType = curNPageType;

		return view;
	}

	/**
	 * 获取品牌或品类视图
	 * @param position
	 * @param convertView
	 * @param isBrand true为品牌，false为品类
	 * @return
	 */
	private View getBrandView(int position, View convertView, boolean isBrand) {

		View view = null;
		AttentionCategoryItemView brandCategoryItemView = null;

		if (convertView == null) {

			brandCategoryItemView = new AttentionCategoryItemView(mContext);
			
			view = brandCategoryItemView;
			view.setTag(brandCategoryItemView);
		}
		else {
			brandCategoryItemView = (AttentionCategoryItemView)convertView.getTag();
			view = convertView;
		}

		// Brand rows and category rows must both carry AttentionCategoryEntity data, or this cast
		// fails.
		AttentionCategoryListEntity.AttentionCategoryEntity brandCategory = (AttentionCategoryListEntity.AttentionCategoryEntity)mAdapterDataItemList.get(position).getData();
		brandCategoryItemView.setData(brandCategory);
		brandCategoryItemView.curNPageType = curNPageType;

		return view;
	}

	/**
	 * 获取话题视图
	 * @param position
	 * @param convertView
	 * @return
	 */
	private View getTopicView(int position, View convertView) {

		View view = null;
		AttentionTopicItemView topicItemView = null;

		if (convertView == null) {

			topicItemView = new AttentionTopicItemView(mContext);

			view = topicItemView;
			view.setTag(topicItemView);
		}
		else {
			topicItemView = (AttentionTopicItemView)convertView.getTag();
			view = convertView;
		}

		// The topic data must be an AttentionTopicEntity, matching the view type chosen for this
		// row.
		AttentionTopicListEntity.AttentionTopicEntity topicH5 = (AttentionTopicListEntity.AttentionTopicEntity)mAdapterDataItemList.get(position).getData();
		topicItemView.setData(topicH5);
		topicItemView.curNPageType = curNPageType;

		return view;
	}

	/**
	 * 获取用户视图
	 * @param position
	 * @param convertView
	 * @return
	 */
	private View getUserView(int position, View convertView) {

		View view = null;
		AttentionUserItemView userItemView = null;

		if (convertView == null) {

			userItemView = new AttentionUserItemView(mContext);

			view = userItemView;
			view.setTag(userItemView);
		}
		else {
			userItemView = (AttentionUserItemView)convertView.getTag();
			view = convertView;
		}

		AttentionUserListEntity.AttentionUserEntity user = (AttentionUserListEntity.AttentionUserEntity)mAdapterDataItemList.get(position).getData();
		userItemView.setData(user);
		userItemView.curNPageType = curNPageType;
		// Only user rows get the follow callback. It is set again on every bind, so a recycled
		// view picks up the current listener, which is null if setListener was never called.
		userItemView.setListener(listener);

		return view;
	}

	/**
	 * 设置关注回调
	 *
	 * @param listener
	 */
	public void setListener(AttentionListActivity.AttentionListener listener) {
		// Reaches rows only as they are bound, so user views that are already visible keep their
		// old listener until the list redraws them.
		this.listener = listener;
	}
}
