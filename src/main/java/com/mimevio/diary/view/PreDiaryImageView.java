/*
 * Loading and error overlay for a preview image: it inflates a fixed layout into itself and starts
 * with both the dot animation and the error panel hidden.
 */
package com.mimevio.diary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mimevio.diary.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

/**
 * 点评预览图片
 */
public class PreDiaryImageView extends LinearLayout
{

	Context context;

	View							loadView;
	DotLoadingAnimView				dotLoadingView;		// 动画
	RelativeLayout					errorView;			// 错误处理

	public PreDiaryImageView(Context context)
	{
		super(context);
		init(context);
	}

	public PreDiaryImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	/**
	 * 初始化控件
	 */
	public void init(Context context)
	{
		this.context = context;
		// Inflated without a parent, so the layout's root params are replaced by the match-parent
		// params given to addView; the view must be added before the findViewById calls below can
		// reach its children.
		loadView = LayoutInflater.from(this.context).inflate(R.layout.include_preview_img_loadview_layout, null);
		this.addView(loadView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		dotLoadingView = (DotLoadingAnimView)findViewById(R.id.dot_loading);
		errorView = (RelativeLayout)findViewById(R.id.rl_err);
		
		dotLoadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		// Alpha 180 of 255 makes the error panel's background partly see-through; rl_err must have
		// a background or this call throws.
		errorView.getBackground().setAlpha(180);
	}
}
