/*
 * Renders a tab header for the diary list: a title RadioButton and an underline RadioButton
 * inflated from view_diary_tab and always checked or unchecked together. Construction inflates and
 * binds the layout, adds it with a left margin and then sets the title. Callers use onTabChange to
 * sync the selection across tabs, and the matching tab also logs analytics and may ask for login.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.utils.UmentEventUtil;

/**
 * 
 *
 * 类描述：日记列表顶部的标题
 */
public class DiaryTabView extends RelativeLayout implements View.OnClickListener {

	@InjectView(R.id.rl_diary_tab)
	RelativeLayout rl_diary_tab;
	@InjectView(R.id.rb_diary_title)
	RadioButton rb_diary_title;
	@InjectView(R.id.rb_diary_line)
	RadioButton rb_diary_line;

	public DiaryTabView(Context context, String title) {
		// Defaults the left margin to 0.
		this(context, title, 0);
	}
	
	public DiaryTabView(Context context, String title, int paddingLeft) {
		super(context);
		this.initViews(context, paddingLeft);
		this.setTitle(title);
	}

	private void initViews(Context context, int paddingLeft) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.view_diary_tab, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.leftMargin = paddingLeft;
		// Binding has to happen before the constructor calls setTitle, since setTitle writes to
		// rb_diary_title; the paddingLeft value is applied as a left margin, not as padding.
		ButterKnife.inject(this, contentView);
		this.addView(contentView, lp);
	}

	public void setTitle(String title) {
		rb_diary_title.setText(title);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * On a match both buttons are checked. "tab_community_buyer" logs the discover event,
	 * "tab_community_seller" logs nothing, and any other tag logs the follow event and opens login
	 * if the user is logged out. A non-matching tab unchecks both buttons.
	 */
	public void onTabChange(String viewTag, String tag) {
		if (viewTag.toString().equals(tag)) {
			rb_diary_title.setChecked(true);
			rb_diary_line.setChecked(true);
			if(tag.equals("tab_community_buyer")) {
				UmentEventUtil.onEvent(getContext(), "b_btn_discover_s_q_click");
			} else if(!tag.equals("tab_community_seller")) {
				UmentEventUtil.onEvent(getContext(), "b_btn_follow_s_q_click");
				if(!AccountController.getInstance().isLogin()) {
					AccountController.getInstance().goLogin(getContext(), false);
				}
			}
		} else {
			rb_diary_title.setChecked(false);
			rb_diary_line.setChecked(false);
		}
	}
}
