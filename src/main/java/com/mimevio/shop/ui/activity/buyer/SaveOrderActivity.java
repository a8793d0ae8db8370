/*
 * Drives an order-placing screen for one product: it reads the product from the launching intent,
 * registers handlers for asynchronous load results, wires the buy-count, discount, address and
 * submit controls, then starts the first loads. Results arrive through the message service on
 * named channels, where a null message payload means success and a non-null payload is an error
 * text shown as a toast. The buy count, chosen specification values, current address and selected
 * discount are shared fields that saveOrder reads to build the request. Gift money, coupon and
 * typed code are kept mutually exclusive. A shrinking or growing root layout is read as the soft
 * keyboard opening or closing, which switches the submit button's role and commits a typed buy
 * count.
 */
package com.mimevio.shop.ui.activity.buyer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.IItemBinder;
import com.momock.binder.container.GridViewBinder;
import com.momock.binder.container.PlainListViewBinder;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.inject.ViewInjector;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.util.Logger;
import com.momock.widget.PlainListView;
import com.mimevio.shop.R;
import com.mimevio.shop.model.LoginResult;
import com.mimevio.shop.models.Address;
import com.mimevio.shop.models.MyCoupon;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.ISpecifService;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.view.CustomRelativeLayout;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.DialogUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.InjectView;

/**
 * 保存订单
 *
 */
public class SaveOrderActivity extends BaseActivity {

	@InjectView(R.id.ivProductPreview)
	ImageView ivProductPreview;
	@InjectView(R.id.tvProductDescription)
	TextView tvProductDescription;
	@InjectView(R.id.ivSellerCountryFlag)
	ImageView ivSellerCountryFlag;
	@InjectView(R.id.tvSellerCountry)
	TextView tvSellerCountry;
	
	@InjectView(R.id.tvTotalPrice)
	TextView tvTotalPrice;
	@InjectView(R.id.tvEarnest)
	TextView tvEarnest;
	@InjectView(R.id.tvlimitsForBuyingTip)
	TextView tvlimitsForBuyingTip;
	
	@InjectView(R.id.tvBuyCountIncrease)
	TextView tvBuyCountIncrease;
	@InjectView(R.id.tvBuyCountDecrease)
	TextView tvBuyCountDecrease;
	@InjectView(R.id.etBuyCount)
	EditText etBuyCount;
	
	@InjectView(R.id.tvTotalRedMoneyTip)
	TextView tvTotalRedMoneyTip;
	@InjectView(R.id.tvRedMoney)
	TextView tvRedMoney;
	@InjectView(R.id.rbRedMoney)
	ToggleButton rbRedMoney;
	@InjectView(R.id.rlRedMoneyContainer)
	View rlRedMoneyContainer;
	
	@InjectView(R.id.tvCouponTip)
	TextView tvCouponTip;
	@InjectView(R.id.tvCouponCodePicked)
	TextView tvCouponCodePicked;
	@InjectView(R.id.rbCoupon)
	ToggleButton rbCoupon;
	@InjectView(R.id.rlCouponContainer)
	View rlCouponContainer;
	
	@InjectView(R.id.rbCouponCode)
	ToggleButton rbCouponCode;
	@InjectView(R.id.rlCouponCodeContainer)
	View rlCouponCodeContainer;
	@InjectView(R.id.etCouponCode)
	EditText etCouponCode;
	
	@InjectView(R.id.tvSaveOrder)
	TextView tvSaveOrder;
	@InjectView(R.id.etLeaveMessage)
	EditText etLeaveMessage;
	
	@InjectView(R.id.svRootContent)
	ScrollView svRootContent;

	@InjectView(R.id.tvReceiverNameAndPhoneNo)
	TextView tvReceiverNameAndPhoneNo;
	@InjectView(R.id.tvReceiverDetailAddress)
	TextView tvReceiverDetailAddress;
	@InjectView(R.id.rlAddresses)
	View rlAddresses;
	
	@InjectView(R.id.llSpecifsContainer)
	View llSpecifsContainer;
	
	@InjectView(R.id.rlTotalPriceByComputedRoot)
    View rlTotalPriceByComputedRoot;
	@InjectView(R.id.tvPriceByComputed)
	TextView tvPriceByComputed;
	@InjectView(R.id.rlRootContent)
    CustomRelativeLayout rlRootContent;
	
	@Inject
	IConfigService configService;
	@Inject
	IDataService dataService;
	@Inject
	IImageService imageService;
	@Inject
	IMessageService messageService;
	@Inject
	ISpecifService specifService;

	/**
	 * Request code for the address picker; the coupon picker uses the literal 252 both when it is
	 * started and in onActivityResult, so the two codes must stay distinct.
	 */
	public final static int REQUEST_CODE_CHANGE_ADDRESS = 1;
	/**
	 * Extra key under which the caller must put a serializable ProductItem; getIntentData reads it
	 * before any view code runs.
	 */
	public final static String EXTRAS_PRODUCT = "extras://product";
	
	
	/**
	 * Starts as the product from the intent and is replaced by the fuller detail object when the
	 * detail-loaded message arrives.
	 */
	ProductItem currProduct;
	Address currAddress;
	/**
	 * Filled either from the addresses-loaded message or from the address picker's result, and
	 * handed back to the picker as its starting list.
	 */
	List<Address> myAddresses;
	PlainListViewBinder plvProductSpecifsBinder;
	/**
	 * Maps each specification name to its chosen value, null until the user picks one; insertion
	 * follows the service's key order, which getOrderSpecifId relies on. Stays null when the
	 * product has no specifications.
	 */
	LinkedHashMap<String, String> selectedSpecifics;
	/**
	 * Count for which gift money and coupons were last requested; it starts at 0, so the first
	 * computeRedMoneyAndCouponsCount(1) always triggers a load.
	 */
	int buyCount;
	String leaveword;
	/**
	 * Set by the root layout's size listener: true after a shrink, false after a grow.
	 */
	boolean hasKeyBoardShow;
	String couponCodeByInput;
	/**
	 * Coupon code sent with the order; saveOrder only passes it while the coupon or code toggle is
	 * checked.
	 */
	String userCoupon;
	MyCoupon myCoupon;//用户优惠券信息
	
	/**
	 * Latest gift amount and coupon count; saveOrder, the coupon row and the coupon result read
	 * it.
	 */
	LoginResult loginResult;//用户优惠券信息,可使用红包信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_save_order);
		// Services and views are injected before anything below touches them.
		App.get().inject(this);
		ViewInjector.injectView(this);
		// Keeps the keyboard hidden at start and resizes the layout when it opens, which is what
		// makes the size listener see height changes.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Must precede the view setup, since every onCreate* step below reads currProduct.
		getIntentData();
		
		// Handlers are registered before onRefreshAllData starts the loads, so no result can
		// arrive unhandled.
		onCreate();
		
		onCreateProductInfoView();
		onCreateBuyCountViews();
		onCreateCouponViews();
		onCreateOtherViews();
		
		onRefreshAllData();
		
	}

	private void getIntentData(){
		currProduct = (ProductItem) getIntent().getSerializableExtra(EXTRAS_PRODUCT);
		Logger.check(currProduct != null, "currProduct must not be null");
	}
	
	private void onCreate(){
		messageService.addOnlyOneHandler("msg://user_addresses_loaded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
            	if (msg.getData() == null) {
            		// On success the sender is the address list itself.
            		myAddresses = (List<Address>) sender;
            		if (!myAddresses.isEmpty()) {
            			// The first address flagged default wins; with none flagged the first in
            			// the list is used, e.g. [A, B(default), C] picks B and [A, B] picks A.
            			for (Address address : myAddresses) {
							if (address.isDefault()) {
								currAddress = address;
								break;
							}
						}
            			if (currAddress == null) {
							currAddress = myAddresses.get(0); 
						}
					}else {
						// An empty list clears the address, so bindAddressInfo shows the
						// add-address prompt.
						currAddress = null;
					}
            		bindAddressInfo();
            	}else {
            		GlobalUtil.shortToast(SaveOrderActivity.this, (String) msg.getData());
				}
            }
        });
		
		messageService.addOnlyOneHandler("msg://save_order_product_detail_loaded", new IMessageHandler() {
            @Override
            public void process(final Object sender, Message msg) {
            	if (msg.getData() == null) {
                	// The detail object replaces the intent product and the header is redrawn from
                	// it.
                	currProduct = (ProductItem) sender;
                	onCreateProductInfoView();
                	List<ISpecifService.SpecificItemOfProduct> specificsOfProduct  = currProduct.getCatalogs();
                	//解析产品规格属性
                	specifService.parseSpecificsOfProductToMap(specificsOfProduct);
                	if (specifService.getSpecificsOfProductKeys().getItemCount()> 0) {//有产品规格
                		llSpecifsContainer.setVisibility(View.VISIBLE);
                		PlainListView gvOrderSpecifValues = (PlainListView) ViewHolder.get(llSpecifsContainer, R.id.plvOrderSpecifs).getView();
                		// A fresh map drops any earlier selection; every key starts unselected.
                		selectedSpecifics = new LinkedHashMap<String, String>();
                		for (int i = 0; i < specifService.getSpecificsOfProductKeys().getItemCount(); i++) {
                			selectedSpecifics.put(specifService.getSpecificsOfProductKeys().getItem(i), null);
                		}
                		// Each list row binds its own grid of values through
                		// getProductSpecificsBinder.
                		getProductSpecificsBinder().bind(gvOrderSpecifValues, specifService.getSpecificsOfProductKeys());
                	}else {//无产品规格属性
                		selectedSpecifics = null;
                		llSpecifsContainer.setVisibility(View.GONE);
                	}
				} else {
					GlobalUtil.shortToast(SaveOrderActivity.this, (String) msg.getData());
				}
            }
        });
		
		//获取用户优惠券、可用礼金
		messageService.addOnlyOneHandler("msg://available_red_money_loaded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
            	// Closes the dialog opened by computeRedMoneyAndCouponsCount, on success and
            	// failure alike.
            	cancelProgressDialog();
            	if (msg.getData() == null) {
            		loginResult = (LoginResult) sender;
            		// The fetched balances are copied onto the shared account object.
            		getAccount().setAvailAmount(loginResult.mAvailAmount);
        			getAccount().setGiftAvailAmount(loginResult.mGiftAvailAmount);
            		getAccount().setExistsTradingPassword(loginResult.mExistsTradingPassword);
            		// The gift-money row and toggle are usable only with a positive gift amount;
            		// the tip text is greyed otherwise.
            		rlRedMoneyContainer.setEnabled(loginResult.mGiftAvailAmount > 0);
            		rbRedMoney.setEnabled(loginResult.mGiftAvailAmount > 0);
            		if (loginResult.mGiftAvailAmount > 0) {
            			tvTotalRedMoneyTip.setTextColor(getResources().getColor(R.color.text_color_dark_gary));
					}else {
						tvTotalRedMoneyTip.setTextColor(getResources().getColor(R.color.text_color_light_gary));
					}
            		tvRedMoney.setText(String.valueOf(loginResult.mGiftAvailAmount));
            		
            		// Same rule for coupons: enabled, dark text and a count tip only when the
            		// coupon count is positive.
            		rlCouponContainer.setEnabled(loginResult.mCouponsCount > 0);
            		rbCoupon.setEnabled(loginResult.mCouponsCount > 0);
            		
            		if (loginResult.mCouponsCount > 0) {
            			tvCouponTip.setTextColor(getResources().getColor(R.color.text_color_dark_gary));
            			tvCouponCodePicked.setTextColor(getResources().getColor(R.color.text_color_dark_gary));
            			tvCouponCodePicked.setText(getString(R.string.coupons_count_tip, loginResult.mCouponsCount));
					}else {
						tvCouponTip.setTextColor(getResources().getColor(R.color.text_color_light_gary));
						tvCouponCodePicked.setTextColor(getResources().getColor(R.color.text_color_light_gary));
						tvCouponCodePicked.setText(R.string.coupons_count_zero_tip);
					}
				}else {
					GlobalUtil.shortToast(SaveOrderActivity.this, (String) msg.getData());
				}
            }
        });
		
		//计算订单价格
		messageService.addOnlyOneHandler("msg://order_price_recomputed", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
            	cancelProgressDialog();
            	if (msg.getData() == null) {
            		// On success the sender's string form is shown as the recomputed price.
            		tvPriceByComputed.setText(String.valueOf(sender.toString()));
				}else {
					// On failure all discounts are dropped and the plain earnest total is shown
					// again.
					orderPriceRollBack();
					showToast(msg.getData().toString());
				}
            }
        });
		
		messageService.addOnlyOneHandler("msg://save_order_result_loaded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
            	cancelProgressDialog();
            	if (msg.getData() == null) {
            		GlobalUtil.shortToast(SaveOrderActivity.this, "下单成功");
            		
            		String orderId = (String) sender;
            		Bundle extras = new Bundle();
            		extras.putString("extras://userid", orderId);
            		// Amount due is earnest times count, e.g. earnest 50 and count 3 gives 150.
            		extras.putFloat("extras://total_need_pay", (float) currProduct.getEarnest() * buyCount);// 应支付总额
					// The gift amount is recorded only when the gift toggle was checked at submit
					// time.
					extras.putFloat("extras://red_money_used",rbRedMoney.isChecked() ? loginResult.mGiftAvailAmount : 0f);//礼金
            		ActivityHelper.startActivity(SaveOrderActivity.this, PayDepositActivity.class, extras);

            		// Finishing means Back from the payment screen does not return to this form.
            		finish();
            	}else {
            		GlobalUtil.shortToast(SaveOrderActivity.this, (String) msg.getData());
				}
            }
        }); 
	}
	
	/**
	 * 下单信息界面缓冲处理
	 */
	public void orderPriceRollBack(){
        // The int cast drops fractions, e.g. earnest 12.5 times 3 shows 37.
        int totalPrice = (int) (currProduct.getEarnest() * buyCount);//总金额
        tvPriceByComputed.setText(String.valueOf(totalPrice));
        rbRedMoney.setChecked(false);
		rbCoupon.setChecked(false);
		rbCouponCode.setChecked(false);
		// The buy-count text is left untouched, so its TextWatcher does not fire here.
		etCouponCode.getText().clear();
		etBuyCount.requestFocus();
	}
	
	/**
	 * Runs twice: once with the intent product and again with the loaded detail.
	 */
	private void onCreateProductInfoView(){
		// Only the first picture is shown; with no pictures the preview keeps its current image.
		if (!currProduct.getProductPics().isEmpty()) {
			imageService.bind((String) currProduct.getProductPics().get(0),ivProductPreview);
		}
		
		tvProductDescription.setText(currProduct.getDescriptionWithTariffAndShipping());
		imageService.bind(currProduct.getFlag(), ivSellerCountryFlag);
		tvSellerCountry.setText(currProduct.getCountry());
		tvTotalPrice.setText(String.valueOf(currProduct.getPrice()));
		tvEarnest.setText(String.valueOf(currProduct.getEarnest()));
		
		// A positive limit means purchases are capped and the tip shows the cap; zero or less
		// hides the tip.
		if (currProduct.getLimitedNumber() > 0) {
			tvlimitsForBuyingTip.setText(TextHolder.get(R.string.save_order_buycount_limit_tip, currProduct.getLimitedNumber()).getText());
		}else {
			tvlimitsForBuyingTip.setVisibility(View.GONE);
		}
	}
	
	private void bindAddressInfo(){
		if (currAddress != null) {
			// Name and phone are joined with one space.
			tvReceiverNameAndPhoneNo.setText(currAddress.getAddresser()+" "+currAddress.getPhone());
			tvReceiverDetailAddress.setText(currAddress.getAllAddress());
			tvReceiverDetailAddress.setVisibility(View.VISIBLE);
		}else {
			tvReceiverNameAndPhoneNo.setText("暂无收货地址,点击添加");
			tvReceiverDetailAddress.setVisibility(View.GONE);
		}
	}
	
	private void onCreateBuyCountViews(){
		tvBuyCountIncrease.setOnClickListener(new View.OnClickListener() {//购买数量“＋”
			@Override
			public void onClick(View v) {
				String buyCountString = etBuyCount.getText().toString();
				int count =  StringUtil.isEmpty(buyCountString) ? 0 : Integer.parseInt(buyCountString);
				// The limit is checked before stock, e.g. limit 2, stock 10, count 2 shows the
				// limit tip; limit 0, stock 3, count 3 shows the stock tip.
				if (currProduct.getLimitedNumber() > 0 && (count + 1) > currProduct.getLimitedNumber()) {
					GlobalUtil.shortToast(SaveOrderActivity.this, TextHolder.get(R.string.save_order_buycount_limit_tip, currProduct.getLimitedNumber()).getText());
				}else if ((count + 1 ) > currProduct.getStockNum()) {//超过库存
					GlobalUtil.shortToast(SaveOrderActivity.this, R.string.save_order_exceed_stock_tip);
				}else {
					count+=1;
					// Setting the text fires the TextWatcher, which clears every discount before
					// the reload.
					etBuyCount.setText(String.valueOf(count));
					computeRedMoneyAndCouponsCount(count);
				}
			}
		});
		
		tvBuyCountDecrease.setOnClickListener(new View.OnClickListener() {//购买数量“－”
			@Override
			public void onClick(View v) {
				String buyCountString = etBuyCount.getText().toString();
				int buyCount =  StringUtil.isEmpty(buyCountString) ? 0 : Integer.parseInt(buyCountString);
				// The count never goes below 1; at 1 the button does nothing.
				if (buyCount > 1) {
					buyCount -=1;
					etBuyCount.setText(String.valueOf(buyCount));
					computeRedMoneyAndCouponsCount(buyCount);
				}
			}
		});
		
		//输入框文本改变
		etBuyCount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Any change to the count, including from the buttons and onBuyCountChanged,
				// unchecks all three discounts and clears their texts, since available discounts
				// depend on the count.
				rbCoupon.setChecked(false);
				tvCouponCodePicked.setText(null);
				rbRedMoney.setChecked(false);
				tvRedMoney.setText("0");
				rbCouponCode.setChecked(false);
				etCouponCode.setText(null);
			}
		});
		
		etBuyCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus while the keyboard is up commits the count; when the keyboard
				// closes instead, the size listener does it.
				if (!hasFocus && hasKeyBoardShow) {
					onBuyCountChanged();
				}
			}
		});
	}
	
	/**
	 * 购买数量改变，计算可用礼金/优惠券
	 * 
	 * @param buyCount
	 */
	private void computeRedMoneyAndCouponsCount(int buyCount){
        // Local price preview, truncated to int as in orderPriceRollBack.
        int totalPrice = (int) (currProduct.getEarnest() * buyCount);//总金额
        tvPriceByComputed.setText(String.valueOf(totalPrice));
		// Reloads only when the count differs from the last requested one, e.g. going 1 to 2 loads
		// for 2, while clamping back to the same value just refreshes the preview.
		if (this.buyCount!=buyCount) {
			setProgressDialogMessage(R.string.save_order_refresh_red_money_tip);
			showProgressDialog();
			dataService.loadAviailableRedMoneyByCount(currProduct.getProductId(), currProduct.getSellerId(), buyCount);
			// Updated as soon as the request is sent, not when its result arrives.
			this.buyCount =buyCount;
		}
	}
	
	/**
	 * 初始化优惠券信息
	 */
	private void onCreateCouponViews(){
		rlRedMoneyContainer.setOnClickListener(new View.OnClickListener() {//礼金
			@Override
			public void onClick(View v) {
				// Toggling gift money on unchecks the coupon and code toggles; toggling off leaves
				// them alone.
				rbRedMoney.setChecked(!rbRedMoney.isChecked());
				if (rbRedMoney.isChecked()) {
					rbCoupon.setChecked(false);
					rbCouponCode.setChecked(false);
				}
			}
		});
		
		rlCouponContainer.setOnClickListener(new View.OnClickListener() {//优惠券
			@Override
			public void onClick(View v) {
				// Checking the coupon row opens the coupon picker under request code 252 with
				// seller id, price truncated to int, product id and current count.
				rbCoupon.setChecked(!rbCoupon.isChecked());
				if (rbCoupon.isChecked()) {
					rbRedMoney.setChecked(false);
					rbCouponCode.setChecked(false);
					Intent intent = new Intent(SaveOrderActivity.this, CouponActivity.class);
					// Seller id must be a numeric string for the parse to succeed.
					Logger.check(Integer.parseInt(currProduct.getSellerId())!=0, "currProduct.getSellerId() == 0");
					intent.putExtra("extras://seller_id", Integer.parseInt(currProduct.getSellerId()));
					intent.putExtra("extras://product_price", (int)currProduct.getPrice());
					intent.putExtra("extras://product_id", currProduct.getProductId());
					intent.putExtra("extras://product_amount", buyCount);
					SaveOrderActivity.this.startActivityForResult(intent, 252);
				}else {
					// Unchecking drops the picked coupon and restores the count tip.
					myCoupon=null;
					if (loginResult.mCouponsCount > 0) {
						tvCouponCodePicked.setText(getString(R.string.coupons_count_tip, loginResult.mCouponsCount));
					}else {
						tvCouponCodePicked.setText(R.string.coupons_count_zero_tip);
					}
				}
			}
		});
		
		rlCouponCodeContainer.setOnClickListener(new View.OnClickListener() {//优惠码
			@Override
			public void onClick(View v) {
				rbCouponCode.setChecked(!rbCouponCode.isChecked());
				// Code mode unchecks the other discounts and opens the keyboard on the code field;
				// unchecking clears the typed code and hides it.
				if (rbCouponCode.isChecked()) {
					rbRedMoney.setChecked(false);
					rbCoupon.setChecked(false);
					etCouponCode.requestFocus();
					GlobalUtil.showKeyboard(etCouponCode);
				}else {
					etCouponCode.setText(null);
					GlobalUtil.hideKeyboard(etCouponCode);
				}
			}
		});
		
		etCouponCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the code field switches to code mode; losing focus changes nothing.
				if (hasFocus) {
					rbCouponCode.setChecked(hasFocus);
					rbRedMoney.setChecked(false);
					rbCoupon.setChecked(false);
				}
			}
		});
		
		etCouponCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the field toggles exactly as a tap on its row does.
				rlCouponCodeContainer.performClick();
			}
		});
	}
	
	
	private void saveOrder(){
		leaveword = etLeaveMessage.getText().toString();
		// Every specification must have a value; the first unset one in map order is named in a
		// toast and submission stops.
		if (selectedSpecifics != null && selectedSpecifics.keySet() != null) {
			for (String specifKey : selectedSpecifics.keySet()) {
				if (selectedSpecifics.get(specifKey) == null) {
					GlobalUtil.shortToast(SaveOrderActivity.this, "请选择" + specifKey);
					return;
				}
			}
		}

		// A picked coupon sets the code to send; a non-empty typed code checked afterwards
		// overrides it.
		if (rbCoupon.isChecked() &&myCoupon != null) {//使用优惠券传优惠券码
			userCoupon = myCoupon.getCouponCode();
		}
		
		couponCodeByInput = etCouponCode.getText().toString();
		if (rbCouponCode.isChecked() && !StringUtil.isEmpty(couponCodeByInput)) {//使用优惠码传优惠码
			userCoupon = couponCodeByInput;
		}
		
		// An address is required; without one only a toast is shown.
		if (currAddress == null) {
			GlobalUtil.shortToast(SaveOrderActivity.this, "收货地址不能为空");
		}else {
			setProgressDialogMessage("保存订单中...");
			showProgressDialog();
			// Gift amount goes only if its toggle is checked, and the coupon code only if the
			// coupon or code toggle is checked.
			dataService.loadSaveOrderResult(currProduct.getProductId(), buyCount, currAddress.getAddressId(), leaveword,
					rbRedMoney.isChecked()?loginResult.mGiftAvailAmount : 0f,//是否使用礼金
					getOrderSpecifId(), 
					(rbCoupon.isChecked() || rbCouponCode.isChecked())? userCoupon : null);
		}
	}
	
	/**
	 * Sums the view's top offsets up the parent chain until the scroll view; the view must sit
	 * inside svRootContent.
	 */
	private void scrollToChild(View view){
		int scrollY = 0;
		ViewGroup parent = (ViewGroup) view.getParent();
		scrollY += view.getTop();
		while (parent != svRootContent) {
			scrollY += parent.getTop();
			parent = (ViewGroup) parent.getParent();
		}
		final int fScrollY = scrollY;
		// The short delay lets the resize settle; the 100-pixel margin leaves room above, e.g.
		// offset 640 scrolls to 540.
		svRootContent.postDelayed(new Runnable() {
			@Override
			public void run() {
				svRootContent.scrollTo(0, fScrollY - 100);
			}
		}, 10);
	}
	
	private void onBuyCountChanged(){
		String strBuyCount = etBuyCount.getText().toString();
		int count = 0;
		// Empty text gives a toast and falls through to count 1.
		if (StringUtil.isEmpty(strBuyCount)) {
			GlobalUtil.shortToast(SaveOrderActivity.this, "购买数量不能为空");
		}else {
			count = Integer.valueOf(strBuyCount);
		}
		if (count == 0) {
			count = 1;
		}
		// Clamped to the limit first, then to stock, e.g. limit 5, stock 3, input 8 becomes 5 then
		// 3 with two toasts.
		if (currProduct.getLimitedNumber() > 0 && (count > currProduct.getLimitedNumber())) {
			count = currProduct.getLimitedNumber();
			GlobalUtil.shortToast(SaveOrderActivity.this, TextHolder.get(R.string.save_order_buycount_limit_tip, currProduct.getLimitedNumber()).getText());
		}
		if (count > currProduct.getStockNum()) {
			count = currProduct.getStockNum();
			GlobalUtil.shortToast(SaveOrderActivity.this, R.string.save_order_exceed_stock_tip);
		}
		// Writing back fires the TextWatcher, clearing discounts before the reload.
		etBuyCount.setText(String.valueOf(count));
		computeRedMoneyAndCouponsCount(count);
	}
	
	protected void onCreateOtherViews() {
		getActivityHelper().setTitleBarTitle(getString(R.string.product_save_order));
		getActivityHelper().setTitleBarBackButton();
		
		// Products flagged for risk get a one-time notice dialog on open.
		if(currProduct.isNoticeRisk()){ // 跨国商品提示
			DialogUtil.alertDialog(this, getString(R.string.tip_risk_notice));
		}
		
		etLeaveMessage.requestFocus();
		
		//UI捕获点击事件——》隐藏软键盘
		svRootContent.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN 
						|| event.getAction() == MotionEvent.ACTION_MOVE) {
					GlobalUtil.hideKeyboard(SaveOrderActivity.this.getCurrentFocus());
				}
				return false;
			}
		});
		
		//布局高度改变
		rlRootContent.setOnSizeChangedListener(new CustomRelativeLayout.OnSizeChangedListener() {
		    @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                //有输入状态
				if (h < oldh) {
					hasKeyBoardShow = true;
					tvSaveOrder.post(new Runnable() {//更新UI为输入完成状态
						@Override
						public void run() {
							tvSaveOrder.setText(R.string.alert_dialog_ok);
						}
					});
                    
					// While the keyboard is up the button only hides the keyboard, so a tap cannot
					// submit mid-edit.
					tvSaveOrder.setOnClickListener(new View.OnClickListener() {//隐藏小键盘
                        @Override
                        public void onClick(View v) {
                            GlobalUtil.hideKeyboard(getCurrentFocus());
                        }
                    });

                    // The focused input is scrolled into view above the keyboard.
                    if (etLeaveMessage.isFocused()) {
                        scrollToChild(etLeaveMessage);
                    }
                    
                    if (etBuyCount.isFocused()) {
                        scrollToChild(etBuyCount);
                    }
                    
                    if (etCouponCode.isFocused()) {
                        scrollToChild(etCouponCode);
                    } 

                }else {
                    // An equal or taller layout is taken as the keyboard closing and restores the
                    // submit action.
                    hasKeyBoardShow = false;
                    tvSaveOrder.post(new Runnable() {//更新UI为下单状态
                        @Override
                        public void run() {
                            tvSaveOrder.setText(R.string.save_order_submit_button_tip);
                        }
                    });
                    
                    tvSaveOrder.setOnClickListener(new View.OnClickListener() {//下单
                      @Override
                      public void onClick(View v) {
                          saveOrder();
                      }
                  });
                    
                    // Closing the keyboard commits a typed count; in code mode an empty code rolls
                    // the discounts back.
                    if (etBuyCount.isFocused()) {
                        onBuyCountChanged();
                    }else if (etCouponCode.isFocused() && rbCouponCode.isChecked()) {
                        couponCodeByInput = etCouponCode.getText().toString();
                        if (StringUtil.isEmpty(couponCodeByInput)) {
                            showToast("优惠码输入不可为空");
                            orderPriceRollBack();
                        }
                    }
                }
		    }
		});
		
		//地址
		rlAddresses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle extras = new Bundle();
				// The picker receives the current list; its result returns through
				// onActivityResult.
				extras.putSerializable("extras://addresses", (Serializable) myAddresses);
				ActivityHelper.startActivityForResult(SaveOrderActivity.this, AddressActivity.class, REQUEST_CODE_CHANGE_ADDRESS, extras);
			}
		});
		
		TextView tvSaveOrderWarning = (TextView)findViewById(R.id.tvSaveOrderWarning);
		// The warning text shows the auto-cancel minutes from the config service.
		tvSaveOrderWarning.setText(getString(R.string.save_order_hint, configService.getOrderAutoCancelMinute()));
		
		//下单
		tvSaveOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveOrder();
			}
		});
	}
	
	/**
	 * Built once and reused; each row is one specification name with its own grid of values.
	 */
	private PlainListViewBinder getProductSpecificsBinder(){
		if (plvProductSpecifsBinder==null) {
			plvProductSpecifsBinder = new PlainListViewBinder(new IItemBinder() {
				@Override
				public View onCreateItemView(View convertView, Object item,IContainerBinder container) {
					final String specifkey = (String) item;
					if (convertView==null) {
						convertView = ViewHolder.create(SaveOrderActivity.this, R.layout.item_list_product_specifs).getView();
					}
					TextView tvSpecificName = (TextView) ViewHolder.get(convertView, R.id.tvSpecificName).getView();
					tvSpecificName.setText("商品"+specifkey);//小标签
					
					GridView gvSpecifItems = (GridView) ViewHolder.get(convertView, R.id.gvSpecifs).getView();
					final GridViewBinder gvBinder = new GridViewBinder(new IItemBinder() {
						@Override
						public View onCreateItemView(View convertView, Object item,IContainerBinder container) {
							String specifValue = (String) item;
							if (convertView==null) {
								convertView = ViewHolder.create(SaveOrderActivity.this, R.layout.item_grid_product_specific).getView();
							}
							TextView tvSpecifItem = (TextView) ViewHolder.get(convertView, R.id.tvSpecifItemName).getView();
							tvSpecifItem.setText(specifValue);
							// The value equal to the row's current selection is highlighted; all
							// others get the normal style.
							if (selectedSpecifics.get(specifkey) != null && selectedSpecifics.get(specifkey).equals(specifValue)) {
								tvSpecifItem.setBackgroundResource(R.drawable.item_specific_hilite_bg);
								tvSpecifItem.setTextColor(getResources().getColor(android.R.color.white));
							}else {
								tvSpecifItem.setBackgroundResource(R.drawable.item_specific_normal_bg);
								tvSpecifItem.setTextColor(getResources().getColor(R.color.text_color_normal_gary));
							}
							return convertView;
						}
					});


					gvBinder.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {
						@Override
						public void process(Object sender, ItemEventArgs args) {
							String specifValue = (String) args.getItem();
							// A tap records the value for this row's key and redraws only this
							// row's grid.
							selectedSpecifics.put(specifkey, specifValue);
							gvBinder.getAdapter().notifyDataSetChanged();
						}
					});
					
					gvBinder.bind(gvSpecifItems, specifService.getSpecificsOfProductValues(specifkey));
					return convertView;
				}
			});
		}
		return  plvProductSpecifsBinder;
	}

	//提交规格属性值ID
	private String getOrderSpecifId(){
		// Joins "key:value" pairs with commas in map order, e.g. Color=Red and Size=M give
		// "Color:Red,Size:M", which the service maps to a specification id.
		String orderSpecifKeyValue = "";
		if (selectedSpecifics != null) {
			for (String key : selectedSpecifics.keySet()) {
				String keyValue = key+":"+selectedSpecifics.get(key);
				orderSpecifKeyValue+=(orderSpecifKeyValue.length()==0?keyValue:","+keyValue);
			}
		}		
		
		return specifService.getSpecificIdByKeyValue(orderSpecifKeyValue);
	}
	
	private void onRefreshAllData() {
		// Detail and address loads run in parallel; each result arrives through its handler.
		dataService.loadProductDetailForSaveOrder(currProduct.getProductId());
		dataService.loadMyAddresses();
		
		// Because buyCount starts at 0, this always loads gift money and coupons for one item and
		// shows the one-item price.
		computeRedMoneyAndCouponsCount(1);
	}
		
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode==REQUEST_CODE_CHANGE_ADDRESS) {
			if (resultCode==RESULT_OK) {
				myAddresses = (ArrayList<Address>) data.getSerializableExtra("extras://addresses");
				// The picked index defaults to 0 when the extra is absent.
				int currAddressIndex = data.getIntExtra("extras://address_index", 0);
				if (myAddresses != null && !myAddresses.isEmpty()) {
					currAddress = myAddresses.get(currAddressIndex);
				}else {
					currAddress = null;
				}
				bindAddressInfo();
            }
		}else if (requestCode == 252) {//使用优惠券
			if (resultCode == RESULT_OK) {
                // A confirmed coupon is kept for saveOrder and its value is shown; a cancel
                // restores the count tip and unchecks the toggle.
                myCoupon = (MyCoupon) data.getSerializableExtra("coupon");
                tvCouponCodePicked.setText(myCoupon.getCouponValue());
            } else {
                tvCouponCodePicked.setText(getString(R.string.coupons_count_tip, loginResult.mCouponsCount));
                rbCoupon.setChecked(false);
            }
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
