/*
 * Sent-comments list: it plugs a CommentAdapter and the publish-comment URL into the base fragment
 * and logs an analytics event on create. Its adapter is not a DividedCommentAdapter, so a first
 * load never calls onCommentsLoaded or clears comment unreads.
 */
package com.mimevio.shop.ui.msg.fragment;

import android.os.Bundle;

import com.mimevio.shop.ui.msg.adapter.BaseCommentAdapter;
import com.mimevio.shop.ui.msg.adapter.CommentAdapter;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * 发表的评论
 */
public class SendedCommentFragment  extends BaseCommentFragment{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UmengEventUtil.onEvent(getActivity(),"b_tab_comments_sent_f_comments_list_click");
	}
	
	@Override
	public BaseCommentAdapter createAdapter() {
		return new CommentAdapter(getActivity());
	}
	
	@Override
	public String getRequestUrl() {
		return ApiEndpoints.publishCommentListUrl;
	}
	
}
