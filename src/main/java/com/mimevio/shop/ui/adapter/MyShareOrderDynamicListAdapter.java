/*
 * Shows a list of share-order activity groups where each row is either a date header (type 0) or
 * an entry (type 1), as reported by the group's getType. getView inflates a layout per type on
 * first use and keeps its views in a holder tag. It then reuses that holder when the ListView
 * recycles a row of the same type. Header rows format the group's object through DateUtil; entry
 * rows cast it to MyShareOrderDynamic and bind the user name and two images through the injected
 * image service.
 */
package com.mimevio.shop.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.momock.app.App;
import com.momock.service.IImageService;
import com.mimevio.shop.R;
import com.mimevio.shop.models.MyShareOrderDynamic;
import com.mimevio.shop.models.MyShareOrderDynamicGroup;
import com.mimevio.shop.ui.view.CircleImageView;
import com.mimevio.shop.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 晒单动态列表adpter
 *
 */
public class MyShareOrderDynamicListAdapter extends android.widget.BaseAdapter {

	/**
	 * Filled by App.get().inject in the constructor; getView relies on it for every entry row.
	 */
	@Inject
	IImageService theImageService;
	/**
	 * Replaces the backing list with the caller's own list without notifying. The list must not be
	 * null, as getCount calls size on it.
	 */
	public void setMyShareOrderDynamicList(
			List<MyShareOrderDynamicGroup> list) {
		this.list = list;
	}
	/**
	 * Appends to the current list, which after setMyShareOrderDynamicList is the caller's list,
	 * then refreshes the view.
	 */
	public void addMyShareOrderDynamicList(
			List<MyShareOrderDynamicGroup> list) {
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	public List<MyShareOrderDynamicGroup> getMyShareOrderDynamicList() {
		return list;
	}

	List<MyShareOrderDynamicGroup> list = new ArrayList<MyShareOrderDynamicGroup>();
	LayoutInflater inflater;

	public MyShareOrderDynamicListAdapter(Activity context) {
		App.get().inject(this);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
    /**
     * Two types because rows come as headers or entries; getType must return only 0 or 1, as the
     * ListView keeps one recycle pool per type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }
    

	@Override
	public View getView(int position, View tempView, ViewGroup arg2) {

        TimeViewHolder timeHolder = null;
        ContentViewHolder contentHolder = null;

		MyShareOrderDynamicGroup item = null;

		// 0: 时间头, 1: 内容项
		if (tempView == null) {
		    switch (getItemViewType(position)) {
                case 0:
                    timeHolder = new TimeViewHolder();
                    tempView = inflater.inflate(R.layout.item_share_order_dynamic_heard, null);
                    timeHolder.tv_time = (TextView) tempView.findViewById(R.id.tv_head_time);
                    tempView.setTag(timeHolder);
                    break;
                case 1:
                    contentHolder = new ContentViewHolder();
                    tempView = inflater.inflate(R.layout.item_share_order_dynamic, null);
                    contentHolder.tv_Username = (TextView)tempView.findViewById(R.id.tv_userName);
                    contentHolder.tv_content = (TextView)tempView.findViewById(R.id.tv_content);
                    contentHolder.img_UserHead = (CircleImageView)tempView.findViewById(R.id.img_userIcon);
                    contentHolder.img_order = (ImageView)tempView.findViewById(R.id.img_target);
                    tempView.setTag(contentHolder);
                    break;
            }
		} else {
		    // The ListView passes back only a view from the pool of the same type, so the tag is
		    // the holder created for that type above.
		    switch (getItemViewType(position)) {
                case 0:
                    timeHolder = (TimeViewHolder)tempView.getTag();
                    break;
                case 1:
                    contentHolder = (ContentViewHolder)tempView.getTag();
                    break;
            }
		}
		
		item = list.get(position);

		// Only the holder for the row's type is set, so each case reads only its own holder.
		switch (getItemViewType(position)) {
            case 0:
                String time = item.getObj().toString();
                timeHolder.tv_time.setText(DateUtil.format(time));
                break;
            case 1:
                MyShareOrderDynamic dynaminInfo = (MyShareOrderDynamic)item.getObj();
                theImageService.bind(dynaminInfo.getUserLogo(), contentHolder.img_UserHead);
                theImageService.bind(dynaminInfo.getOrderPic(), contentHolder.img_order);
                contentHolder.tv_Username.setText(dynaminInfo.getUserName());
                break;
        }

		return tempView;

	}

	class TimeViewHolder {

	    TextView tv_time;
    }
	
	class ContentViewHolder {
	    TextView tv_Username;
	    CircleImageView img_UserHead;
	    TextView tv_content;
	    ImageView img_order;
	}
}
