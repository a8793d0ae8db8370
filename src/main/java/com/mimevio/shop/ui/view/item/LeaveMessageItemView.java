/*
 * Row view for a leave-message list. It inflates its layout into itself once and caches the name,
 * content and date text views. setData then fills them from a LeaveMessage, showing a fixed
 * placeholder when the message is only whitespace.
 */
package com.mimevio.shop.ui.view.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.momock.util.Logger;
import com.mimevio.shop.R;
import com.mimevio.shop.model.LeaveMessage;
import com.mimevio.shop.util.DateUtil;

public class LeaveMessageItemView extends FrameLayout{

	private TextView mNameTextView;
	private TextView mContentTextView;
	private TextView mDateTextView;
	
	public LeaveMessageItemView(Context context) {
		super(context);
		initLeaveMessageItemView();
	}

	private void initLeaveMessageItemView() {
		// Inflating with this view as root attaches the layout as children, so the lookups below
		// must follow it.
		LayoutInflater.from(getContext()).inflate(R.layout.list_product_leave_message_item, this);
		mNameTextView = (TextView) findViewById(R.id.name_txt);
		mContentTextView = (TextView) findViewById(R.id.content_txt);
		mDateTextView = (TextView) findViewById(R.id.date_txt);
	}

	public void setData(LeaveMessage item){
		mNameTextView.setText("@" + item.mBuyerName);
		Logger.debug("leave message : " + item.mMessage);
		if(item.mMessage != null){
			// Removing every whitespace character tests for blank text; for example, " \n "
			// becomes empty and gets the placeholder. Other text is shown unstripped, and a null
			// message leaves the content view as it was.
			String msg = item.mMessage.replaceAll("\\s*", "");
			if(msg.length() == 0){
				mContentTextView.setText("未留言");
			} else{
				mContentTextView.setText(item.mMessage);
			}
		}
		
		mDateTextView.setText(DateUtil.format(item.mAddTime, "MM-dd HH:mm:ss"));
	}
	
}
