/*
 * Shows a product message row. inflateContent inflates the product layout, adds it to the content
 * area and binds a ViewHolder to the new child. setData always writes the date, and only for
 * msgType 3 fills the title, subtitle, price and picture from the entity's values map.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.Map;

public class MsgProdView extends MsgBaseView{
	
	private View rootView;
	
	ViewHolder viewHolder = null;



	public MsgProdView(Context context) {
		super(context);
	}

	public MsgProdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MsgProdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void inflateContent(LinearLayout contentLayout) {
		// Inflated with attachToRoot set to false, so rootView is the new child itself and has to
		// be added on the next line. The holder then searches only that child.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_promotion_prod, contentLayout,false);
		contentLayout.addView(rootView);
		bindViewHolder(rootView);
	}


	/**
	 * The null check keeps the first holder, so calls from both inflateContent and setData bind
	 * only once.
	 */
	void bindViewHolder(View rootView) {
		if (viewHolder == null) {
			viewHolder = new ViewHolder(rootView);
		}
	}

	@Override
	public void setData(MsgNoticeEntity entity){
		bindViewHolder(rootView);
		if(entity!=null){
			tvDate.setText(entity.getDate());
			// Only msgType 3 fills the body. Any other type shows just the date and leaves the
			// title and holder views as they were.
			if(entity.msgType==3){
				Map<String, String> valuesMap =entity.values;
			
				String title = valuesMap.get("Title");
				tvTitle.setText(title);
				
				String content = valuesMap.get("Content");
				viewHolder.tvSubTitle.setText(content);
				
				String price = valuesMap.get("Price");
				viewHolder.tvPrice.setText(price);
				// The reduced-price view is hidden on every fill, so only the plain Price text is
				// shown.
				viewHolder.tvReducePrice.setVisibility(View.GONE);
				ImageLoadUtils.displayOriginalSize(valuesMap.get("PicUrl"), viewHolder.ivPic);
				
			}
			
		}
		
	}
	
	static class ViewHolder {
		@BindView(R.id.iv_pic)
		ImageView ivPic;
		@BindView(R.id.tv_sub_title)
		TextView tvSubTitle;
		@BindView(R.id.tv_price)
		TextView tvPrice;
		@BindView(R.id.tv_reduce_price)
		TextView tvReducePrice;
		
		
		ViewHolder(View rootView) {
			ButterKnife.bind(this, rootView);
		}
	}

}
