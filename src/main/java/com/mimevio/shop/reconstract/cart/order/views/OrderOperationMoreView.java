/*
 * Acts as a "更多" (more) button that collects overflow action TextViews and shows them in a popup
 * list. OrderOperaView passes each overflow view in through addOperaView, along with its click
 * listener, which is wrapped so the popup closes before the action runs. Tapping this view calls
 * togglePopup, which creates the PopupWindow once and then shows or dismisses it. The popup is
 * placed below this view when the view is in the top third of the screen, and above it otherwise.
 * popupShowing tracks visibility and is reset by the dismiss listener.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单更多操作view
 */
public class OrderOperationMoreView extends TextView{
	
	/**
	 * Created on the first toggle and reused after that; all listeners are attached only at
	 * creation.
	 */
	private PopupWindow popupWindow;
	/**
	 * This stays null until the first addOperaView, and the adapter treats null as an empty list.
	 */
	private List<TextView> moreViews;
	/**
	 * This must match the popup's real state. It is flipped on each toggle and cleared in
	 * onDismiss, which also covers dismissal by an outside touch.
	 */
	private boolean popupShowing = false;
	
	public OrderOperationMoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	public OrderOperationMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public OrderOperationMoreView(Context context) {
		super(context);
		init();
	}
	
	public void init(){
		int padding_UpOrDown = getResources().getDimensionPixelSize(R.dimen.order_botton_TopOrBottom_padding);
		int padding_LeftOrRight = getResources().getDimensionPixelSize(R.dimen.order_botton_LeftOrRight_padding);
		setText("更多");
		setGravity(Gravity.CENTER);
		setBackgroundResource(R.drawable.order_button_bg_delite);
		setTextColor(getResources().getColor(R.color.color_c9));
		setPadding(padding_LeftOrRight, padding_UpOrDown, padding_LeftOrRight, padding_UpOrDown);
		setWidth(DensityUtils.dpToPx(68.0F));
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_f12));
		
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				togglePopup();
			}
		});
	}
	
	public void addOperaView(TextView view, final OnClickListener operaButtonClickListener){
		if(moreViews == null)
			moreViews = new ArrayList<TextView>();
		// Each row is 34dp tall; togglePopup's height estimate for placing the popup above this
		// view relies on this value.
		view.setHeight(DensityUtils.dpToPx(34.0F));
		view.setTextColor(getResources().getColor(R.color.color_c12));
		moreViews.add(view);
		// Any listener set on the view before this point is replaced, so clicks reach
		// operaButtonClickListener only through this wrapper.
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissPopup();
				if(operaButtonClickListener != null)
					operaButtonClickListener.onClick(v);
			}
		});
	}
	
	/**
	 * The flag is cleared only when the popup was actually open, so the method does nothing
	 * otherwise.
	 */
	public void dismissPopup(){
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
			popupShowing = false;
		}
	}
	
	private void togglePopup(){
		// A new list is built on every toggle; the PopupWindow constructor below receives only the
		// list built during the first toggle.
		View contentView = new ListView(getContext());
		((ListView)contentView).setDivider(new ColorDrawable(getResources().getColor(R.color.color_c12)));
		((ListView)contentView).setDividerHeight(1);
		((ListView)contentView).setAdapter(new MoreOperationAdapter(moreViews));
		// create the popup window
		if(popupWindow == null) {
			// The last argument makes the popup focusable, so it receives key events such as back.
			popupWindow = new PopupWindow(contentView, 
					DensityUtils.dpToPx(81.0F), 
			        ViewGroup.LayoutParams.WRAP_CONTENT,
			        true);
			popupWindow.setOutsideTouchable(true);
			// set our popup window to be touchable
			popupWindow.setTouchable(true);
			// dismiss the popup shortly after any touch
			popupWindow.setTouchInterceptor(new OnTouchListener() {
			            
			                @Override
			                public boolean onTouch(View v, MotionEvent event) {
			                	// Any touch on the popup schedules a dismissal 200 ms later.
			                	// Returning false lets the touch still reach the row underneath,
			                	// so the row's click runs before the popup closes.
			                	postDelayed(new Runnable(){

									@Override
									public void run() {
										popupWindow.dismiss();
									}
			                		
			                	}, 200);
			                    return false;
			                }
			            });
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					popupShowing = false;
				}
			});
		}
		// The flag is flipped before the branch, so a tap while the popup is open goes to the
		// dismiss branch.
		popupShowing = !popupShowing;
		// toggle the popup window
		if(popupShowing) {
			int[] locationOnWindow = new int[2];
			getLocationInWindow(locationOnWindow);
			contentView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			
			// Popup height estimate: 34dp per row plus 10dp. At density 2 with three rows that is
			// 68*3 + 20 = 224 px, so the popup's top is placed 224 px above this view.
			int contentHeight = DensityUtils.dpToPx(34.0F) * moreViews.size() + DensityUtils.dpToPx(10.0F);
			int contentWidth = DensityUtils.dpToPx(81.0F);
			// The view's top edge, in window coordinates, is compared with a third of the screen
			// height; near the top there is too little room above, so the popup drops down
			// instead.
			if(locationOnWindow[1] < DensityUtils.getScreenHeight(getContext())/3){
				popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popwindow_more_operation_up));
				popupWindow.showAsDropDown(this);
				
			}else{
				popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popwindow_more_operation));
				// The x position centres the 81dp popup over this view. At density 2 with a 136 px
				// wide button at x=500, that gives 500 + 68 - 81 = 487.
				popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, locationOnWindow[0] + (getWidth()/2 - contentWidth/2), locationOnWindow[1] - contentHeight);
			}
			
			
		}else {
		    popupWindow.dismiss();
		}
	}
	
	/**
	 * Each row is one of the collected TextViews itself rather than a view inflated for the row.
	 */
	static class MoreOperationAdapter extends BaseAdapter{

		private List<TextView> moreOperationViews = new ArrayList<TextView>();
		/**
		 * A null list leaves the empty default, so getCount returns 0.
		 */
		public MoreOperationAdapter(List<TextView> moreOperationViews){
			if(moreOperationViews != null)
				this.moreOperationViews = moreOperationViews;
		}
		@Override
		public int getCount() {
			return moreOperationViews.size();
		}

		@Override
		public Object getItem(int position) {
			return moreOperationViews.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A view that is passed in for reuse is returned unchanged.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null)
				convertView = moreOperationViews.get(position);
			return convertView;
		}
		
	}
}
