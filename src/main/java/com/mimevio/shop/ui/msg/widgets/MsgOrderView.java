/*
 * Shows an order or refund notice. The date is set whenever an entity is given, and the Title is
 * set only when it is not blank. When the values map has a PicUrl key, the content area appears
 * with a description and an order or return number line. The number line prefers RefundId over
 * OrderId and is hidden when neither is non-blank. The picture request runs on every call that has
 * a non-null map, in either branch.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.StringUtils;

public class MsgOrderView extends MsgBaseView {
	
	private View rootView;
	
	/**
	 * Bound once, lazily, by bindViewHolder.
	 */
	ViewHolder viewHolder;
	
	public MsgOrderView(Context context) {
		super(context);
	}
	
	public MsgOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MsgOrderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void inflateContent(LinearLayout layout) {
		// Because a root is given, the layout is attached and the layout argument itself comes
		// back as rootView.
		rootView =  LayoutInflater.from(getContext()).inflate(R.layout.layout_msg_order, layout);
		bindViewHolder(rootView);
	}
	
	void bindViewHolder(View rootView) {
		if (viewHolder == null) {
			viewHolder = new ViewHolder(rootView);
		}
	}
	
	@Override
	public void setData(MsgNoticeEntity entity){
		// Guarantees the holder before any viewHolder field below is touched.
		bindViewHolder(rootView);
		if(entity!=null){
			tvDate.setText(entity.getDate());
			if(entity.values!=null){
				// A blank or missing Title leaves the text tvTitle already had, so a reused row
				// keeps its previous title.
				if (!StringUtils.isBlank(entity.values.get("Title"))) {
					tvTitle.setText(entity.values.get("Title"));
				}
				
				// Key presence decides the branch, so a PicUrl mapped to an empty value still
				// shows the content area.
				if(!entity.values.containsKey("PicUrl")){
					topLine.setVisibility(View.GONE);
					contentLayout.setVisibility(View.GONE);
				}else{
					topLine.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.VISIBLE);

					if (!StringUtils.isBlank(entity.values.get("Content"))) {
						viewHolder.tvProdDesc.setVisibility(View.VISIBLE);
						// Content only gates visibility here. The displayed text comes from
						// entity.getDescriptionWithTariffAndShipping, not from Content directly.
						viewHolder.tvProdDesc.setText(entity.getDescriptionWithTariffAndShipping(getContext()));
					} else {
						viewHolder.tvProdDesc.setVisibility(View.GONE);
					}

					// Example: RefundId R1 with OrderId O1 shows the return label followed by R1.
					// OrderId is used only when RefundId is blank.
					if (!StringUtils.isBlank(entity.values.get("RefundId"))) {
						viewHolder.tvOrderNo.setVisibility(View.VISIBLE);
						viewHolder.tvOrderNo.setText("退货编号："+entity.values.get("RefundId"));
					}else if(!StringUtils.isBlank(entity.values.get("OrderId"))){
						viewHolder.tvOrderNo.setVisibility(View.VISIBLE);
						viewHolder.tvOrderNo.setText("订单号："+entity.values.get("OrderId"));
					}else{
						viewHolder.tvOrderNo.setVisibility(View.GONE);
					}
				}

				// This runs after the branch, so the image is requested even when the content area
				// was just hidden.
				ImageLoadUtils.displayOriginalSize(entity.values.get("PicUrl"), viewHolder.ivPic);

			}
		}
	}
	
	static class ViewHolder {
		@BindView(R.id.iv_pic)
		ImageView ivPic;
		@BindView(R.id.tv_pack_desc)
		TextView tvPackDesc;
		@BindView(R.id.frame_pic)
		FrameLayout framePic;
		@BindView(R.id.tv_prod_desc)
		TextView tvProdDesc;
		@BindView(R.id.tv_logistics)
		TextView tvLogistics;
		@BindView(R.id.tv_order_no)
		TextView tvOrderNo;
		@BindView(R.id.order_view_layout)
		RelativeLayout orderViewLayout;
		
		ViewHolder(View rootView) {
			ButterKnife.bind(this, rootView);
		}
	}
}
