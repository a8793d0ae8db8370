/*
 * Renders a header with an average rating and a group of radio-button filter chips, and hands the
 * entity behind the checked chip to a listener. initViews inflates the layout and binds the four
 * child views through ButterKnife, so setFiltersAndScore only works after construction.
 * setFiltersAndScore fills the score area and builds one chip per filter entity. Each chip's list
 * index becomes its view id, so the checked-change callback can map that id straight back into the
 * stored list. The callback reads the listener field at tap time, so the listener may be set
 * before or after the chips are built.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.utils.DecimalRounder;
import com.mimevio.shop.reconstract.live.model.ProdBuyerShowFilterEntity;
import com.mimevio.shop.reconstract.widgets.FlowRadioGroupView;
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

/**
 * 描述：直播-买手秀列表头view
 */

public class ProdBuyerShowHeaderView extends YMTLinearLayout {
	/**
	 * Set only on the first call that passes a non-empty list; while non-null, later calls to
	 * setFiltersAndScore change nothing.
	 */
	private List<ProdBuyerShowFilterEntity> filters;
	
	/**
	 * 直播-买手秀列表头-平均分
	 */
	@BindView(R.id.rb_product_detail_note_score)
	YMTRatingBar noteScore_RB;
	/**
	 * 直播-买手秀列表头-平均分-数值
	 */
	@BindView(R.id.tv_product_detail_note_score)
	TextView noteScore_TV;
	/**
	 * 直播-买手秀列表头-平均分-暂无评分
	 */
	@BindView(R.id.tv_product_note_score_none)
	TextView noteScoreNone_TV;
	/**
	 * 直播-买手秀列表头-筛选条件
	 */
	@BindView(R.id.frgv_product_detail_note_filter)
	FlowRadioGroupView noteFilter_FRGV;
	
	/**
	 * Read on every check change, so it can be set or replaced at any time; while it is null, chip
	 * taps report nothing.
	 */
	private FilterConditionClickListener conditionClickListener;
	
	public ProdBuyerShowHeaderView(Context context) {
		super(context);
	}
	
	public ProdBuyerShowHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initViews() {
		// View.inflate with this as root attaches the layout to this view, so the bound ids are
		// found under it.
		inflate(mContext, R.layout.layout_prod_buyer_show_header, this);
		// Must follow the inflate; before it the four @BindView fields are null.
		ButterKnife.bind(this);
	}
	
	public void setConditionClickListener(FilterConditionClickListener listener) {
		conditionClickListener = listener;
	}
	
	/**
	 * 设置筛选条件和用户平均评分
	 * @param entities
	 * @param avgscore
	 */
	public void setFiltersAndScore(List<ProdBuyerShowFilterEntity> entities, float avgscore) {
		// Calls take effect until the first one with a non-empty list. After that, neither the score nor
		// the filter chips are refreshed.
		if (filters == null) {
			// A score of 0 or below shows the "no score" text and hides the stars and number. A
			// positive score sets the stars from the rounded value while the text shows the raw
			// float, e.g. 4.3 prints as "4.3".
			if (avgscore > 0) {
				noteScoreNone_TV.setVisibility(View.GONE);
				noteScore_RB.setVisibility(View.VISIBLE);
				noteScore_TV.setVisibility(View.VISIBLE);
				noteScore_RB.setStar(DecimalRounder.roundHalf(avgscore));
				noteScore_TV.setText(String.valueOf(avgscore));
			} else {
				noteScoreNone_TV.setVisibility(View.VISIBLE);
				noteScore_RB.setVisibility(View.GONE);
				noteScore_TV.setVisibility(View.GONE);
			}
			
			// A null or empty list returns with filters still null, so the next call again updates
			// the score and may build chips.
			if (entities == null || entities.size() <= 0) {
				return;
			}
			noteFilter_FRGV.removeAllViews();
			filters = entities;
			
			if (filters != null) {
				ProdBuyerShowFilterItemView itemView;
				ProdBuyerShowFilterEntity filterEntity;
				for (int i = 0; i < filters.size(); i++) {
					filterEntity = filters.get(i);
					itemView = new ProdBuyerShowFilterItemView(getContext());
					itemView.setFilterData(filterEntity);
					// The id is the chip's index in filters, e.g. the third chip gets id 2, which
					// onCheckedChanged uses directly as a list index.
					itemView.setId(i);
					// Each chip gets new params: wrap-content width, match-parent height, and 30
					// px right and bottom margins (setMargins takes pixels).
					noteFilter_FRGV.addView(itemView, getDefulatLayoutParams());
				}
				
				noteFilter_FRGV.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// RadioGroup reports -1 when the check is cleared, and no entity matches
						// that.
						if (checkedId == -1) {
							return;
						}
						
						// The bounds check keeps an id at or beyond the list size from reaching
						// filters.get.
						if (conditionClickListener != null && checkedId < filters.size()) {
							conditionClickListener.conditionClick(filters.get(checkedId));
						}
					}
				});
			}
			
		}
		
	}
	
	private RadioGroup.LayoutParams getDefulatLayoutParams() {
		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, 0, 30, 30);
		return layoutParams;
	}
	
	
	/**
	 * Implemented by the owner to receive the entity of the chip that was just checked.
	 */
	public interface FilterConditionClickListener {
		void conditionClick(ProdBuyerShowFilterEntity activityEntity);
	}
}
