/*
 * Comment-management screen run as the case "CommentCase", showing the activity_comment_manage
 * layout.
 */
package com.mimevio.shop.ui.activity;

import com.mimevio.shop.R;

/**
 * 
 * 评价管理页
 *
 */
public class CommentManageActivity extends AbsCaseActivity {

	@Override
	protected String getCaseName() {
		return "CommentCase";
	}
	
	@Override
	protected void onCreate() {
		
		setContentView(R.layout.activity_comment_manage);
	}

}
