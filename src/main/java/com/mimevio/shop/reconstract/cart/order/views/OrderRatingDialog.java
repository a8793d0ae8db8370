/*
 * A star-rating dialog for an order, with close and submit controls. initDialog inflates the
 * layout, binds the annotated fields with ButterKnife, and then attaches listeners, which need
 * those bound fields. A rating change enables submit and stores the star count. Submit dismisses
 * the dialog and hands that count to the registered listener. resetRating sets the stars back to
 * zero and disables submit until the next change.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;

public class OrderRatingDialog extends Dialog {
	@BindView(R.id.ratingBar_orderRating)YMTRatingBar ratingBarOrderRating;
	@BindView(R.id.tv_ratingTip)TextView tvRatingTip;
	@BindView(R.id.tv_submit)TextView tv_submit;
	@BindView(R.id.img_close)ImageView img_close;
	/**
	 * This may be null; submit then only closes the dialog.
	 */
	private OnRateSubmitClicklistener submitListener;
	/**
	 * This holds the last count reported by the rating bar and is not cleared by resetRating.
	 */
	private int rating;
	private View contentView;
	private Context context;

	public OrderRatingDialog(Context context) {
		super(context, R.style.no_title_backgroud_dialog);
		initDialog(context);
	}
	
	private void initDialog(Context context){
		this.context = context;
		contentView = LayoutInflater.from(this.context).inflate(R.layout.include_order_rating_popwin_layout, null);
		// Binding must come before bindListeners, or the listener setup would act on unbound null
		// fields.
		ButterKnife.bind(this, contentView);
		setContentView(contentView);
		bindListeners();
	}
	
	/**
	 * 重置评级
	 */
	public void resetRating(String ratingTip){
		// Submit stays disabled until the user changes the rating, so the kept rating value from
		// an earlier use cannot be submitted.
		ratingBarOrderRating.setStar(0.0f);
		tvRatingTip.setText(ratingTip);
		tv_submit.setEnabled(false);
	}
	
	private void bindListeners(){
		img_close.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				OrderRatingDialog.this.dismiss();
			}
		});
		
		ratingBarOrderRating.setOnRatingChangeListener(new YMTRatingBar.OnRatingChangeListener() {
			
			@Override
			public void onRatingChange(int RatingCount) {
				tv_submit.setEnabled(true);
				rating = RatingCount;
			}
		});
		
		tv_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog closes before the listener runs, so the listener may open another
				// dialog without this one still on top.
				OrderRatingDialog.this.dismiss();
				if(submitListener != null)
					submitListener.onClick(rating);
			}
		});
	}
	public void setSubmitListener(OnRateSubmitClicklistener submitListener){
		this.submitListener = submitListener;
	}
	
	public interface OnRateSubmitClicklistener{
		void onClick(int rating);
	}
}
