/*
 * Renders a fixed-height section header with a title, subtitle, optional icon and an optional
 * skinned banner. bindData fills the header from a HomeTitleDataItem and registers this view with
 * SkinManager as the SkinCallback for skinUrl. applySkin handles six skin types: when a skin
 * supplies a header background picture, it shows the banner layer over the plain header. Both
 * methods share dataItem, since applySkin reads its subTitle, so the banner subtitle can only
 * appear after bindData has stored an item.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.mimevio.shop.reconstract.skin.AbstractSkin;
import com.mimevio.shop.reconstract.skin.AppSkinEntity;
import com.mimevio.shop.reconstract.skin.SkinCallback;
import com.mimevio.shop.reconstract.skin.SkinManager;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTRelativeLayout;

/**
 * 首页标题
 */
public class HomeTitleView extends YMTRelativeLayout implements
		SkinCallback<AbstractSkin> {

	@BindView(R.id.tv_home_title_name)
	TextView title;
	@BindView(R.id.iv_home_title_icon)
	ImageView titleIcon;
	@BindView(R.id.tv_home_title_countdown)
	TextView titleCountdown;
	@BindView(R.id.v_home_title_bottom_line)
	View bottomLine;
	@BindView(R.id.rl_home_title_activity_layout)
	RelativeLayout activityLayout;
	@BindView(R.id.iv_home_title_activity_bg)
	ImageView activityBg;
	@BindView(R.id.iv_home_title_activity_sub_title)
	TextView activitySubTitle;


	/**
	 * Last item given to bindData, possibly null; applySkin reads its subTitle for the banner
	 * text.
	 */
	private HomeTitleDataItem dataItem;

	public HomeTitleView(Context context) {
		super(context);
	}

	public HomeTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		// Inflating with this as root attaches the layout's children to this view, and
		// ButterKnife.bind must come after that so the annotated ids can be found among them.
		contentView = inflate(mContext, R.layout.home_title_view, this);
		ButterKnife.bind(this);
		setBackgroundColor(getResources().getColor(R.color.color_c12));
		// AbsListView.LayoutParams are what a list parent expects of its rows; the height is fixed
		// at 50dp converted to pixels for the current screen density.
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(50)));
	}

	public void bindData(HomeTitleDataItem titleDataItem, String skinUrl) {
		this.dataItem = titleDataItem;
		// A null item leaves the previous texts and visibilities in place, but the skin
		// registration below still runs.
		if (titleDataItem != null) {
			activityLayout.setVisibility(View.GONE);
			// Plain text wins over the spannable; with neither, the title is INVISIBLE rather than
			// GONE, so it keeps its room in the layout.
			if (!TextUtils.isEmpty(titleDataItem.title)) {
				title.setText(titleDataItem.title);
				title.setVisibility(View.VISIBLE);
			} else if (titleDataItem.titleSpannable != null) {
				title.setText(titleDataItem.titleSpannable);
				title.setVisibility(View.VISIBLE);
			} else {
				title.setVisibility(View.INVISIBLE);
			}
			if (!TextUtils.isEmpty(titleDataItem.subTitle)) {
				titleCountdown.setText(titleDataItem.subTitle);
				titleCountdown.setVisibility(View.VISIBLE);
			} else {
				titleCountdown.setVisibility(View.GONE);
			}
			// color is a colour resource id, and -1 means keep the current colour, so a reused
			// view keeps the colour of its last binding.
			if (titleDataItem.color != -1) {
				title.setTextColor(getResources().getColor(titleDataItem.color));
			}
			// 0 is never a valid Android resource id, so it stands for no icon here.
			if (titleDataItem.iconId != 0) {
				titleIcon.setImageResource(titleDataItem.iconId);
				titleIcon.setVisibility(View.VISIBLE);
			} else {
				titleIcon.setVisibility(View.GONE);
			}

			// The non-transparent branch restores the default background and line, undoing a
			// transparent binding left on a reused view; transparent mode hides the line but keeps
			// its space.
			if (!titleDataItem.activeTransparentMode) {
				setBackgroundColor(mContext.getResources().getColor(
						R.color.color_c12));
				bottomLine.setVisibility(View.VISIBLE);
			} else {
				setBackgroundColor(Color.parseColor("#00000000"));
				bottomLine.setVisibility(View.INVISIBLE);
			}
		}

		// Registration happens on every call, keyed by skinUrl, including when the item is null.
		SkinManager.getInstance().registerSkinCallback(skinUrl, this);
	}

	public void hideBottomLine() {
		// Guards calls made before initViews has bound the views.
		if (bottomLine != null) {
			bottomLine.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Each branch acts only when SkinManager.getSkinUri gives a non-empty URI for headBackPicV2.
	 * It then shows the banner layer, hides the bottom line and loads the picture into activityBg.
	 * HomeBuyListSkin and NoteHeadSkin also show dataItem's subTitle, tinted with headFontColor
	 * when one is set; the other four types always hide the banner subtitle. Any other skin type
	 * changes nothing.
	 */
	@Override
	public void applySkin(AbstractSkin abstractSkin) {
		if (abstractSkin != null) {
			if (abstractSkin instanceof AppSkinEntity.HomeBuyListSkin) {
				final AppSkinEntity.HomeBuyListSkin skin = (AppSkinEntity.HomeBuyListSkin) abstractSkin;
				if (!TextUtils.isEmpty(SkinManager.getSkinUri(skin.headBackPicV2))) {
					activityLayout.setVisibility(View.VISIBLE);
					if (dataItem != null && !TextUtils.isEmpty(dataItem.subTitle)) {
						activitySubTitle.setText(dataItem.subTitle);
						if (!TextUtils.isEmpty(skin.headFontColor)) {
							activitySubTitle.setTextColor(SkinManager.parseSkinColor(skin.headFontColor));
						}
						activitySubTitle.setVisibility(View.VISIBLE);
					} else {
						activitySubTitle.setVisibility(View.GONE);
					}
					bottomLine.setVisibility(View.INVISIBLE);
					// 背景
					ImageLoadUtils.displayImage2(
							SkinManager.getSkinUri(skin.headBackPicV2), activityBg);
				}

			} else if (abstractSkin instanceof AppSkinEntity.JoinFunSkin) {
				final AppSkinEntity.JoinFunSkin skin = (AppSkinEntity.JoinFunSkin) abstractSkin;

				if (!TextUtils.isEmpty(SkinManager.getSkinUri(skin.headBackPicV2))) {
					activityLayout.setVisibility(View.VISIBLE);
					activitySubTitle.setVisibility(View.GONE);
					bottomLine.setVisibility(View.INVISIBLE);
					// 背景
					ImageLoadUtils.displayImage2(
							SkinManager.getSkinUri(skin.headBackPicV2), activityBg);
				}

			} else if (abstractSkin instanceof AppSkinEntity.NoteHeadSkin) {
				final AppSkinEntity.NoteHeadSkin skin = (AppSkinEntity.NoteHeadSkin) abstractSkin;
				if (!TextUtils.isEmpty(SkinManager.getSkinUri(skin.headBackPicV2))) {
					activityLayout.setVisibility(View.VISIBLE);
					if (dataItem != null && !TextUtils.isEmpty(dataItem.subTitle)) {
						activitySubTitle.setText(dataItem.subTitle);
						if (!TextUtils.isEmpty(skin.headFontColor)) {
							activitySubTitle.setTextColor(SkinManager.parseSkinColor(skin.headFontColor));
						}
						activitySubTitle.setVisibility(View.VISIBLE);
					} else {
						activitySubTitle.setVisibility(View.GONE);
					}
					bottomLine.setVisibility(View.INVISIBLE);
					ImageLoadUtils.displayImage2(
							SkinManager.getSkinUri(skin.headBackPicV2), activityBg);
				}

			} else if (abstractSkin instanceof AppSkinEntity.GuessLikeHead) {
				final AppSkinEntity.GuessLikeHead guessLikeHead = (AppSkinEntity.GuessLikeHead) abstractSkin;
				if (!TextUtils.isEmpty(SkinManager.getSkinUri(guessLikeHead.headBackPicV2))) {

					activityLayout.setVisibility(View.VISIBLE);
					activitySubTitle.setVisibility(View.GONE);

					bottomLine.setVisibility(View.INVISIBLE);
					// 背景
					ImageLoadUtils.displayImage2(
							SkinManager.getSkinUri(guessLikeHead.headBackPicV2), activityBg);
				}

			} else if (abstractSkin instanceof AppSkinEntity.OverseaHeadSkin) {
				final AppSkinEntity.OverseaHeadSkin overseaHeadSkin = (AppSkinEntity.OverseaHeadSkin) abstractSkin;
				if (!TextUtils.isEmpty(SkinManager.getSkinUri(overseaHeadSkin.headBackPicV2))) {

					activityLayout.setVisibility(View.VISIBLE);
					activitySubTitle.setVisibility(View.GONE);

					bottomLine.setVisibility(View.INVISIBLE);
					// 背景
					ImageLoadUtils.displayImage2(
							SkinManager.getSkinUri(overseaHeadSkin.headBackPicV2), activityBg);
				}
			} else if (abstractSkin instanceof AppSkinEntity.HomeBargainSkin) {
				final AppSkinEntity.HomeBargainSkin homeBargainSkin = (AppSkinEntity.HomeBargainSkin) abstractSkin;
				if (!TextUtils.isEmpty(SkinManager.getSkinUri(homeBargainSkin.headBackPicV2))) {

					activityLayout.setVisibility(View.VISIBLE);
					activitySubTitle.setVisibility(View.GONE);

					bottomLine.setVisibility(View.INVISIBLE);
					// 背景
					ImageLoadUtils.displayImage2(
							SkinManager.getSkinUri(homeBargainSkin.headBackPicV2), activityBg);
				}
			}
			// Called for every non-null skin, because visibilities may have changed in any branch.
			requestLayout();
		}
	}
}
