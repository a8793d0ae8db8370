/*
 * Presents three mutually exclusive discount choices for an order: the red money balance, a coupon
 * picked from a list, and a typed coupon code, each driven by a ToggleButton. Callers feed server
 * data through bindFavorables or the two bind methods, set SaveOrderParams before any code can be
 * verified, and register a listener. Every selection or cancellation goes through the inner
 * selectListener, which forwards it to that listener and then refreshes which price lines are
 * shown. Checking one toggle unchecks the other two, so their own change listeners fire cancel
 * events first. A typed code is sent to the server when the keyboard hides, through the listener
 * returned by getKeyBoardStateListener, which the host has to drive.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.manager.PageVisibilityListener;
import com.mimevio.shop.reconstract.cart.pay.manager.PayInteractor;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.AivialCouponDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.AivialRedMoneyInfo;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.FavorablesResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderParams;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FavorableTypeSelectView extends LinearLayout {

	@BindView(R.id.rela_redPackage)
	RelativeLayout					rela_redPackage;
	@BindView(R.id.toggle_redPackage)
	ToggleButton					toggle_redPackage;
	@BindView(R.id.tv_redPackageMoneyValue)
	TextView						tv_redPackageMoneyValue;
	@BindView(R.id.tv_redPackagePayPrice)
	TextView						tv_redPackagePayPrice;
	@BindView(R.id.rela_coupon)
	RelativeLayout					rela_coupon;
	@BindView(R.id.rela_couponListInfo)
	RelativeLayout					rela_couponListInfo;
	@BindView(R.id.toggle_coupon)
	ToggleButton					toggle_coupon;
	@BindView(R.id.tv_couponInfo)
	TextView						tv_couponInfo;
	@BindView(R.id.tv_couponPayPrice)
	TextView						tv_couponPayPrice;
	@BindView(R.id.rela_couponCode)
	RelativeLayout					rela_couponCode;
	@BindView(R.id.toggle_couponCode)
	ToggleButton					toggle_couponCode;
	@BindView(R.id.edit_couponCode)
	EditText						edit_couponCode;
	@BindView(R.id.tv_couponCodePayPrice)
	TextView						tv_couponCodePayPrice;
	@BindView(R.id.pb_favorable)
	DotLoadingAnimView				pb_favorable;

	/**
	 * Created once in initView; its pick callback records selectedCoupon and its dismiss callback
	 * checks the coupon toggle.
	 */
	SelectCouponsDialog				couponsDialog;
	private Context					context;


	private View					rootView;
	/**
	 * Copied from the last bound red money info and sent as moneyValue on both select and cancel;
	 * stays 0 until bindRedMoneyInfo runs.
	 */
	private double					availableRedMoney;
	/**
	 * Replaced only when bindCoupons receives a non-empty list, so an empty list keeps the
	 * previous one.
	 */
	private ArrayList<AivialCouponDataItem> coupons = new ArrayList<>();
	/**
	 * Preset to the first coupon by bindCoupons and replaced by a dialog pick; reset leaves it as
	 * it is.
	 */
	private AivialCouponDataItem	selectedCoupon;
	private PageVisibilityListener	keyBoardStateListener;
	private SaveOrderParams			saveOrderParams;
	private ProgressDialog			progressDialog;
	AivialCouponDataItem			couponCodeItem;
	/**
	 * The last submitted code; the success callback reads this field rather than its own argument,
	 * so a newer submission overwrites it before an older answer arrives.
	 */
	String couponCode;
	OnFavorableTypeSelectListener	listener;

	/**
	 * Every internal event goes through here, so the outer listener is told first and the price
	 * lines are refreshed after each change, including cancels caused by the mutual exclusion.
	 */
	OnFavorableTypeSelectListener selectListener = new OnFavorableTypeSelectListener(){

		@Override
		public void onSelected(FavorableType favorableType) {
			if(listener!=null){
				listener.onSelected(favorableType);
			}
			refreshPriceViews();
		}

		@Override
		public void onCancelSelect(FavorableType favorableType) {
			if(listener!=null){
				listener.onCancelSelect(favorableType);
			}
			refreshPriceViews();
		}};

	public FavorableTypeSelectView(Context context) {
		super(context);
		initView(context);
	}

	public FavorableTypeSelectView(Context context, AttributeSet attrs){
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		// Inflating with a null parent drops the layout root's own layout params, so explicit
		// MATCH_PARENT params are given when it is added below.
		rootView = LayoutInflater.from(this.context)
				.inflate(R.layout.layout_favorable_type_select_view, null);
		// Fields must be bound before initListeners, which uses them all.
		ButterKnife.bind(this, rootView);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(rootView, lp);

		// The dialog must exist before initListeners registers its callbacks.
		couponsDialog = new SelectCouponsDialog(this.context);

		initListeners();

		// The code field starts unfocusable, so tapping it does nothing until the code toggle is
		// checked and turns focus back on.
		this.edit_couponCode.setFocusable(false);
		this.edit_couponCode.setFocusableInTouchMode(false);
	}

	/**
	 * A null result is treated as an empty FavorablesResult; the two bind methods handle null
	 * parts themselves, and the loading animation is hidden either way.
	 */
	public void bindFavorables(FavorablesResult favorablesResult) {
		if (favorablesResult == null) {
			favorablesResult = new FavorablesResult();
		}

		bindCoupons(favorablesResult.aivialCoupons);
		bindRedMoneyInfo(favorablesResult.aivialRedMoneyInfo);
		pb_favorable.setVisibility(View.GONE);
	}

	public void setSaveOrderParams(SaveOrderParams saveOrderParams) {
		this.saveOrderParams = saveOrderParams;
	}

	public void setOnFavorableTypeSelectListener(OnFavorableTypeSelectListener listener){
		this.listener = listener;
	}

	private void initListeners(){
		// Row clicks only flip their toggle, so the toggle's change listener does the real work;
		// disabled rows do not fire click listeners.
		rela_redPackage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toggle_redPackage.setChecked(!toggle_redPackage.isChecked());
			}
		});
		rela_coupon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			    toggle_coupon.setChecked(!toggle_coupon.isChecked());
			}
		});
		rela_couponCode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toggle_couponCode.setChecked(!toggle_couponCode.isChecked());
			}
		});
		toggle_redPackage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				FavorableType type = new FavorableType(FavorableType.RED_PACKAGE);
				type.moneyValue = availableRedMoney;
				if(isChecked){
					// Unchecking the other toggles fires their cancel callbacks before this
					// selection is reported.
					toggle_coupon.setChecked(false);
					toggle_couponCode.setChecked(false);
					selectListener.onSelected(type);
				}
				else{
					selectListener.onCancelSelect(type);
				}
			}
		});

		couponsDialog.setOnSelectCouponsListener(new SelectCouponsDialog.OnSelectCouponsLisenner()
		{

			@Override
			public void onSelected(AivialCouponDataItem coup) {
				// Only records the pick and updates the label; the toggle is checked when the
				// dialog is dismissed.
				selectedCoupon = coup;
				tv_couponInfo.setText(selectedCoupon.couponInfo);
			}
		});

		couponsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// If the toggle was off, setChecked(true) also runs the coupon toggle listener,
				// which clears the other two toggles and reports the same coupon, so onSelected
				// can arrive twice for one pick.
				if (selectedCoupon != null) {
					toggle_coupon.setChecked(true);
					FavorableType type = new FavorableType(FavorableType.COUPON);
					type.myCouponDataItem = selectedCoupon;
					type.moneyValue = selectedCoupon.couponOffsetMoney;
					selectListener.onSelected(type);
				}
			}
		});

		toggle_coupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The payload is built before the branch, so cancel events also carry the current
				// coupon and its amount.
				FavorableType type = new FavorableType(FavorableType.COUPON);
				type.myCouponDataItem = selectedCoupon;
				type.moneyValue = selectedCoupon.couponOffsetMoney;
				if(isChecked){
					toggle_redPackage.setChecked(false);
					toggle_couponCode.setChecked(false);
					selectListener.onSelected(type);
				}
				else{
					selectListener.onCancelSelect(type);
				}
			}
		});

		this.rela_couponListInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				couponsDialog.show();
			}
		});

		toggle_couponCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Checking only enables, focuses and opens the keyboard on the field; no select
				// event is sent until the server accepts the code in verifyCouponCode.
				if(isChecked){
					edit_couponCode.setEnabled(true);
					edit_couponCode.setFocusable(true);
					edit_couponCode.setFocusableInTouchMode(true);
					edit_couponCode.requestFocus();
					toggle_redPackage.setChecked(false);
					toggle_coupon.setChecked(false);
				 	AndroidUtils.showKeyboard(edit_couponCode);
				}
				else{
					// The cancel payload carries no code and a moneyValue of 0.
					edit_couponCode.setEnabled(false);
					FavorableType type = new FavorableType(FavorableType.COUPON_CODE);
					selectListener.onCancelSelect(type);
				}
			}
		});

		//优惠券 禁用
		toggle_coupon.setEnabled(false);
		// Coupon controls stay disabled until bindCoupons receives a non-empty list.
		rela_coupon.setEnabled(false);

		//红包 禁用
		rela_redPackage.setEnabled(false);
		// Red money controls stay disabled until bindRedMoneyInfo sees a positive totalMoney.
		toggle_redPackage.setEnabled(false);

		//键盘收起时验证已输入的优惠码
		keyBoardStateListener = new PageVisibilityListener() {

			@Override
			public void onShow() {

			}

			@Override
			public void onHide() {
				// With the code toggle off, a hidden keyboard only drops focus from the field;
				// with it on, the typed code is submitted.
				if(!toggle_couponCode.isChecked()){
					toggle_couponCode.setChecked(false);
					edit_couponCode.clearFocus();
				}
				else
					submitCouponCode();
			}
		};
	}

	//验证优惠码
	private void submitCouponCode(){
		// Blank input unchecks the toggle, which reports a COUPON_CODE cancel.
		if (StringUtils.isBlank(edit_couponCode.getText())) {
			toggle_couponCode.setChecked(false);
			edit_couponCode.clearFocus();
			AndroidUtils.showAppToast("请输入优惠码");
		}
		else {
			// Kept in the field so the success callback can put it in the payload.
			couponCode = edit_couponCode.getText().toString();
			verifyCouponCode(couponCode);
		}
	}

	/**
	 * Requires setSaveOrderParams to have been called, since catalog id, purchase number and
	 * discount type are read from it here; a progress dialog is shown until the server answers.
	 */
	private void verifyCouponCode(String couponCode){
		showLoading("正在检测验证码...");
		PayInteractor.getInstance().queryPage(couponCode, saveOrderParams.getCatalogid(), saveOrderParams.getPurchasenum(),
				saveOrderParams.getDiscounttype(),new BaseCallback() {

					@Override
					public void onSuccess(Object data) {
						super.onSuccess(data);
						hideLoading();
						// The success data is cast to AivialCouponDataItem; its offset fills the
						// code price line and the payload.
						couponCodeItem = (AivialCouponDataItem) data;
						bindCouponCodeItem(couponCodeItem);
						// The toggle is normally already checked, in which case this does not fire
						// the change listener again.
						toggle_couponCode.setChecked(true);
						FavorableType type = new FavorableType(FavorableType.COUPON_CODE);
						type.favorableTypeCouponCode = FavorableTypeSelectView.this.couponCode;
						type.moneyValue = couponCodeItem.couponOffsetMoney;
						selectListener.onSelected(type);
					}

					@Override
					public void onFailed(HttpError error) {
						super.onFailed(error);
						hideLoading();
						// Unchecking the toggle reports a cancel, and the typed text is cleared so
						// the next attempt starts empty.
						toggle_couponCode.setChecked(false);
						edit_couponCode.getText().clear();
						Toast.makeText(context,"优惠码无效",Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Enablement follows totalMoney while the deduction line shows availableMoney; for totalMoney
	 * 50 and availableMoney 20 the row is enabled, showing 50 and -20. With totalMoney 0 the
	 * controls are disabled and both texts keep their old values. A null argument is treated as an
	 * empty info object.
	 */
	public void bindRedMoneyInfo(AivialRedMoneyInfo redMoneyInfo) {

		if (redMoneyInfo == null) {
			redMoneyInfo = new AivialRedMoneyInfo();
		}

		availableRedMoney = redMoneyInfo.availableMoney;
		rela_redPackage.setEnabled(redMoneyInfo.totalMoney > 0);
		toggle_redPackage.setEnabled(redMoneyInfo.totalMoney > 0);
		if (rela_redPackage.isEnabled()) {
			tv_redPackageMoneyValue.setText(NumberUtils.toColoredHtml(String.valueOf(redMoneyInfo.totalMoney), "#000000"));
			tv_redPackagePayPrice.setText(Html.fromHtml("-" + NumberUtils.buildRedPriceHtml(String.valueOf(redMoneyInfo.availableMoney))));
		}
	}

	/**
	 * A non-empty list must be an ArrayList, since it is cast to one; an empty or null list
	 * disables the coupon controls and leaves the previous selection and dialog list in place.
	 */
	public void bindCoupons(List<AivialCouponDataItem> aivialCoupons) {

		if (aivialCoupons == null) {
			aivialCoupons = new ArrayList<AivialCouponDataItem>();
		}
		this.rela_coupon.setEnabled(aivialCoupons.size() > 0);
		this.toggle_coupon.setEnabled(aivialCoupons.size() > 0);
		this.tv_couponInfo.setEnabled(aivialCoupons.size() > 0);
		this.rela_couponListInfo.setEnabled(aivialCoupons.size() > 0);
		if (this.rela_coupon.isEnabled()) {
			this.coupons = (ArrayList<AivialCouponDataItem>) aivialCoupons;
			// The first coupon is preselected, but the toggle is not checked, so no select event
			// is sent.
			selectedCoupon = aivialCoupons.get(0);
			tv_couponInfo.setText(selectedCoupon.couponInfo);
			tv_couponInfo.setTextColor(context.getResources().getColor(R.color.color_c13));
			couponsDialog.setCoupons((ArrayList<AivialCouponDataItem>) aivialCoupons);
		}
	}

	/**
	 * Only sets the code price text; whether it is shown depends on refreshPriceViews.
	 */
	public void bindCouponCodeItem(AivialCouponDataItem item) {
		tv_couponCodePayPrice.setText(Html.fromHtml("-" + NumberUtils.buildRedPriceHtml(String.valueOf(item.couponOffsetMoney))));
	}

	/**
	 * Unchecking each toggle fires a cancel for any that was checked; selectedCoupon and
	 * couponCodeItem are kept, only the texts are cleared.
	 */
	public void reset(){
		toggle_redPackage.setChecked(false);
		toggle_coupon.setChecked(false);
		toggle_couponCode.setChecked(false);
		tv_couponInfo.setText("无优惠券");
		edit_couponCode.setText("");
		tv_couponCodePayPrice.setText("");
		refreshPriceViews();
	}

	/**
	 * Each price line is visible only while its toggle is checked; only the coupon line's text is
	 * rewritten here, from selectedCoupon, while the other two keep what their bind methods set.
	 */
	private void refreshPriceViews(){

		tv_redPackagePayPrice.setVisibility(toggle_redPackage.isChecked()?View.VISIBLE:View.GONE);
		tv_couponCodePayPrice.setVisibility(toggle_couponCode.isChecked()?View.VISIBLE:View.GONE);

		if(!toggle_coupon.isChecked()){
			tv_couponPayPrice.setVisibility(View.GONE);
		}
		else{
			tv_couponPayPrice.setVisibility(View.VISIBLE);
			if(selectedCoupon != null) {
				tv_couponPayPrice.setText(Html.fromHtml("-" + NumberUtils.buildRedPriceHtml(String.valueOf(selectedCoupon.couponOffsetMoney))));
			}
		}
	}

	/**
	 * Event payload: RED_PACKAGE uses only moneyValue, COUPON adds myCouponDataItem, and
	 * COUPON_CODE adds favorableTypeCouponCode on select.
	 */
	public static class FavorableType {

		public static final int	RED_PACKAGE		= 1;
		public static final int	COUPON			= 2;
		public static final int	COUPON_CODE		= 3;

		public FavorableType(int favorableTypeCode){
			this.favorableTypeCode = favorableTypeCode;
		}

		public int										favorableTypeCode;
		public AivialCouponDataItem	myCouponDataItem;
		public String									favorableTypeCouponCode;
		public double moneyValue;

	}


	public interface OnFavorableTypeSelectListener {
		void onSelected(FavorableType favorableType);

		void onCancelSelect(FavorableType favorableType);
	}

	/**
	 * Reuses one ProgressDialog across calls, replacing its message each time.
	 */
	private void showLoading(String loadingTip) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this.context);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(loadingTip);
		progressDialog.show();
	}

	/**
	 * Cancels only a dialog that is showing, so calling this with nothing shown does nothing.
	 */
	protected void hideLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	/**
	 * Set during construction, so never null; the host must call its onHide when the keyboard
	 * closes for codes to be checked.
	 */
	public PageVisibilityListener getKeyBoardStateListener() {
		return keyBoardStateListener;
	}

}
