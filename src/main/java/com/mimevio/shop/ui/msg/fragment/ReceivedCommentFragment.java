/*
 * Received-comments list: it supplies a DividedCommentAdapter and the reply-comment URL to the
 * base fragment. When a non-empty first page arrives, it reads CommentQty from MsgManager2 and
 * passes it to the adapter as the divider position, before the base class clears the comment
 * unread type.
 */
package com.mimevio.shop.ui.msg.fragment;

import android.os.Bundle;
import android.view.View;

import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.adapter.BaseCommentAdapter;
import com.mimevio.shop.ui.msg.adapter.DividedCommentAdapter;
import com.tortanix.framework.utils.ApiEndpoints;

/**
 * 接收到的评论
 */
public class ReceivedCommentFragment extends BaseCommentFragment{
	

	/**
	 * A typed reference to the same adapter handed to the base class, kept so that
	 * setDividerPosition can be called on it.
	 */
	private DividedCommentAdapter adapter6 = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public BaseCommentAdapter createAdapter() {
		adapter6 = new DividedCommentAdapter(getActivity());
		return adapter6;
	}
	
	@Override
	public String getRequestUrl() {
		return ApiEndpoints.replyCommentListUrl;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected void onCommentsLoaded() {
		super.onCommentsLoaded();
		// Read at this point, before the base class calls clearTypeUnread; e.g. CommentQty 3 is
		// passed as divider position 3.
		int count = MsgManager2.getInstance().getMessageCount().CommentQty;
		adapter6.setDividerPosition(count);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
