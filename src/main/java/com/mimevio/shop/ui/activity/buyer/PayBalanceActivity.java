package com.mimevio.shop.ui.activity.buyer;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.momock.app.App;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.holder.DialogHolder;
import com.momock.holder.TextHolder;
import com.momock.inject.ViewInjector;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IMessageService;
import com.momock.util.Logger;
import com.mimevio.shop.R;
import com.mimevio.shop.model.LoginResult;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.activity.SetPayPasswordActivity;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.StringUtil;
import com.mimevio.shop.widgets.MySlipSwitch;

import java.lang.reflect.Field;

import javax.inject.Inject;
import javax.inject.InjectView;

/***
 * 使用余额支付订单界面
 * 
 * <br>
 * 入参：orderId
 * 
 */
public class PayBalanceActivity extends BaseActivity {

	public static final String EXTRA_ORDER_ID = "extras://orderid";

	/**
	 * Set by the balance-info handler; refreshViewsAboutMoney, payWithLeftMoney and justPayOrder
	 * all read it, so they rely on a successful load having happened first.
	 */
	LoginResult loginResult;
	/**
	 * Recomputed on every refresh as the smaller of the amount left after gift money and the
	 * available balance; justPayOrder sends it only while the switch is on.
	 */
	float moneyOfAccount;

	/** 本界面只在第一次请求之后才显示 */
	@InjectView(R.id.llRoot)
	View llRoot;

	@InjectView(R.id.rlPayOrderRoot)
	View rlPayOrderRoot;

	/** 此布局根据情况可动态隐藏 */
	@InjectView(R.id.rlUseRedMoneyRoot)
	View rlUseRedMoneyRoot;

	@InjectView(R.id.rlLeftMoneyRoot)
	View rlLeftMoneyRoot;

	@InjectView(R.id.ivAlipayTip)
	ImageView ivAlipayTip;

	@InjectView(R.id.swUseLeftMoney)
	MySlipSwitch swUseLeftMoney;

	@InjectView(R.id.tvLeftMoney)
	TextView tvLeftMoney;

	@InjectView(R.id.tvUseLeftMoneyTip)
	TextView tvUseLeftMoneyTip;

	@InjectView(R.id.tvOrderTotalPrice)
	TextView tvOrderTotalPrice;

	@InjectView(R.id.tvMoneyNeedPay)
	TextView tvMoneyNeedPay;

	@InjectView(R.id.tvOrderUseUseRedMoney)
	TextView tvOrderUseUseRedMoney;

	@InjectView(R.id.tvPayOrder)
	TextView tvPayOrder;

	@InjectView(R.id.tvOrderUseBalance)
	TextView tvOrderUseBalance;

	@Inject
	IMessageService messageService;

	@Inject
	IDataService dataService;

	@Inject
	IConfigService configService;

	String orderId;
	/**
	 * Holds the trimmed text from the password dialog, and it is sent only while the switch is on.
	 */
	String tradingPasswrod;

	// 是否已经设置过默认使用余额=true
	boolean hasUseBalanceSetted;

	// 是否付款成功
	boolean paidSucc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_balance);
		App.get().inject(this);
		// Fills the @InjectView fields from the layout, so it must follow setContentView.
		ViewInjector.injectView(this);
		getIntentData();
		onCreate();
		onAttach();
	}

	private void getIntentData() {
		orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
		// finish() does not stop this call chain, so onCreate() and onAttach() still run after
		// this method returns.
		if (orderId == null) {
			finish();
		}
	}

	private void onCreate() {
		// X 获取 账户剩余可用余额的总和
		messageService.addOnlyOneHandler(
				"msg://balance_info_by_orderid_loaded",
				new IMessageHandler() {
					@Override
					public void process(Object sender, Message msg) {
						// Closes the progress dialog opened by loadBalanceInfoByOrderId, whatever
						// the outcome.
						cancelProgressDialog();
						if (msg.getData() == null) {
							// On success the LoginResult arrives as the sender, not as the message
							// data.
							loginResult = (LoginResult) sender;
							llRoot.setVisibility(View.VISIBLE);

							// mAvailAmount is a string; when it is zero or less, the switch is
							// hidden and both balance texts are greyed.
							float leftMoney = Float.parseFloat(loginResult
									.mAvailAmount);
							if (leftMoney <= 0.0f) {
								swUseLeftMoney.setVisibility(View.GONE);
								tvLeftMoney
										.setTextColor(getResources()
												.getColor(
														R.color.text_color_light_gary));
								tvUseLeftMoneyTip
										.setTextColor(getResources()
												.getColor(
														R.color.text_color_light_gary));
							} else {
								swUseLeftMoney.setVisibility(View.VISIBLE);
								// The switch is turned on automatically only on the first load
								// with a positive balance, so later onStart reloads keep whatever
								// the user chose.
								if (!hasUseBalanceSetted) {
									hasUseBalanceSetted = true;
									swUseLeftMoney.setSwitchState(true);
								}
								tvLeftMoney
										.setTextColor(getResources()
												.getColor(
														R.color.text_color_dark_gary));
								tvUseLeftMoneyTip
										.setTextColor(getResources()
												.getColor(
														R.color.text_color_dark_gary));
							}
							tvLeftMoney.setText("￥" + leftMoney);
							refreshViewsAboutMoney();
						} else {
							GlobalUtil.shortToast(PayBalanceActivity.this,
									(String) msg.getData());
						}

					}
				});

		// Y 在不使用余额付款或余额足够直接付款情况下，返回支付宝极速支付的秘钥
		messageService.addOnlyOneHandler(
				"msg://pay_balance_loaded", new IMessageHandler() {
					@Override
					public void process(Object sender, Message msg) {
						// Closes the progress dialog opened by justPayOrder.
						cancelProgressDialog();
						if (msg.getData() == null) {
							// On success the sender is the Alipay key string, and an empty key
							// means balance and gift money covered everything.
							final String alipaySecretkey = (String) sender;
							if (TextUtils.isEmpty(alipaySecretkey)) {
								onPaySucc();
							} else {// 只使用支付宝极速支付
								payOrderByAlipayQuick(alipaySecretkey);
							}
						} else if((Integer)sender >200 && swUseLeftMoney.getSwitchState()){
								DialogHolder
								.create(null,
										TextHolder.get("交易密码不正确"),
										TextHolder.get("重新输入"),
										new IEventHandler<EventArgs>() {
											@Override
											public void process(
													Object sender,
													EventArgs e) {
												// Reopens the password prompt.
												payWithLeftMoney();
											}
										}, TextHolder.get("忘记密码"),
										new IEventHandler<EventArgs>() {

											@Override
											public void process(
													Object sender,
													EventArgs e) {
												// Passes true under this key, while the first-time
												// path in payWithLeftMoney passes false.
												Bundle bd = new Bundle();
												bd.putBoolean(
														"extras://has_trading_password",
														true);
												ActivityHelper
														.startActivity(
																PayBalanceActivity.this,
																SetPayPasswordActivity.class,
																bd);

											}
										}).show(PayBalanceActivity.this);
							
						}else {
							GlobalUtil.shortToast(PayBalanceActivity.this,
									(String) msg.getData());
						}
					}
				});
	}

	private void onAttach() {
		// 设置标题
		getActivityHelper().setTitleBarTitle(
				getString(R.string.product_pay_order));
		getActivityHelper().setTitleBarBackButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Routes through onBackPressed so the leave confirmation also applies to the
				// title-bar button.
				PayBalanceActivity.this.onBackPressed();
			}
		});
		swUseLeftMoney
				.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
					@Override
					public void onSwitched(boolean isSwitchOn) {
						// Each toggle recomputes the split, so the amounts and button label follow
						// the switch.
						refreshViewsAboutMoney();
					}
				});

		// 支付
		rlPayOrderRoot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (swUseLeftMoney.getSwitchState()) {
					payWithLeftMoney();

				} else {
					justPayOrder();
				}
			}
		});
	}

	// 金额变更刷新界面
	@SuppressWarnings("deprecation")
	private void refreshViewsAboutMoney() {

		final float leftMoney = Float.parseFloat(loginResult.mAvailAmount);

		// 订单总价
		tvOrderTotalPrice.setText("￥"
				+ String.valueOf(loginResult.mPostPayAmount));
		moneyOfAccount = 0.0f;

		if (loginResult.mGiftAvailAmount > 0.0f) {
			rlUseRedMoneyRoot.setVisibility(View.VISIBLE);
			tvOrderUseUseRedMoney.setText("￥"
					+ String.valueOf(loginResult.mGiftAvailAmount));
		} else {
			rlUseRedMoneyRoot.setVisibility(View.GONE);
		}

		// Example: price 100, gift 20 and balance 50 give 80 to pay and 50 from balance; with the
		// switch on, 30 is left for Alipay under the Alipay label. With a balance of 100, the
		// balance covers all 80, 0 is left and the label is pay by balance.
		float totalPriceNeedPay = loginResult.mPostPayAmount
				- loginResult.mGiftAvailAmount;

		// 余额支付部分
		moneyOfAccount = totalPriceNeedPay <= leftMoney ? totalPriceNeedPay
				: leftMoney;

		// The balance label is shown only when the balance covers the whole remainder and the
		// switch is on.
		if (totalPriceNeedPay <= leftMoney && swUseLeftMoney.getSwitchState()) {
			ivAlipayTip.setVisibility(View.GONE);
			tvPayOrder.setText(R.string.pay_order_by_balance);
		} else {
			ivAlipayTip.setVisibility(View.VISIBLE);
			tvPayOrder.setText(R.string.pay_order_by_alipay);
		}
		if (swUseLeftMoney.getSwitchState()) {
			tvOrderUseBalance.setText("￥" + moneyOfAccount);
			// 需要支付宝支付金额
			if (totalPriceNeedPay > leftMoney) {
				totalPriceNeedPay = totalPriceNeedPay - moneyOfAccount;
			} else {
				totalPriceNeedPay = 0.0f;
			}
		} else {
			// With the switch off, the whole amount after gift money stays in totalPriceNeedPay.
			tvOrderUseBalance.setText("￥0");
		}

		tvMoneyNeedPay.setText(String.valueOf(totalPriceNeedPay));

	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, including a return from SetPayPasswordActivity, so
		// mExistsTradingPassword and the amounts are reloaded.
		loadBalanceInfoByOrderId();
	}

	// X获取 账户剩余可用余额的总和
	private void loadBalanceInfoByOrderId() {
		// 先隐藏
		llRoot.setVisibility(View.GONE);
		setProgressDialogMessage("加载订单信息中...");
		showProgressDialog();
		dataService.loadBalanceInfoByOrderId(orderId);
	}

	// 使用余额支付订单
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void payWithLeftMoney() {
		// Without a trading password, this only offers to open SetPayPasswordActivity and pays
		// nothing.
		if (loginResult.mExistsTradingPassword) {// 已经设置过交易密码
			// The FrameLayout wraps the EditText so that its margins can be set through
			// FrameLayout.LayoutParams after addView.
			final FrameLayout fl = new FrameLayout(this);
			final EditText mEditText = new EditText(this);
			mEditText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);

			fl.addView(mEditText);
			// The background and margins are set only on API 11 and up, the same condition that
			// picks the holo-themed builder below.
			if (Build.VERSION.SDK_INT >= 11) {
				mEditText.setBackgroundResource(R.drawable.box_item_bg);
				((FrameLayout.LayoutParams) mEditText
						.getLayoutParams()).setMargins(20, 20, 20, 0);
			}
			android.app.AlertDialog.Builder builder;
			if (Build.VERSION.SDK_INT >= 11) {
				builder = new android.app.AlertDialog.Builder(this,
						android.app.AlertDialog.THEME_HOLO_LIGHT);
			} else {
				builder = new android.app.AlertDialog.Builder(this);
			}
			builder.setTitle(R.string.pay_password_text)
					.setView(fl)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									tradingPasswrod = mEditText.getText()
											.toString();
									tradingPasswrod = tradingPasswrod.trim();
									if (StringUtil.isEmpty(tradingPasswrod)) {
										GlobalUtil.shortToast(
												mEditText.getContext(), "密码不能为空");
										// 通过反射修改mShowing，使对话框在密码为空时不关闭
										try {
											Field f = dialog.getClass()
													.getSuperclass()
													.getDeclaredField(
															"mShowing");
											f.setAccessible(true);
											f.set(dialog, false);
										} catch (Exception e) {
											Logger.error(e);
										}
									} else {
										// With a password entered, mShowing goes back to true so
										// the click closes the dialog, and payment then starts
										// with the stored password.
										try {
											Field f = dialog.getClass()
													.getSuperclass()
													.getDeclaredField(
															"mShowing");
											f.setAccessible(true);
											f.set(dialog, true);
										} catch (Exception e) {
											Logger.error(e);
										}
										justPayOrder();
									}
									
								}
							}).setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Restores mShowing as well, so cancel closes the dialog even
									// after an earlier empty attempt.
									try {
										Field f = dialog.getClass().getSuperclass()
												.getDeclaredField("mShowing");
										f.setAccessible(true);
										f.set(dialog, true);
									} catch (Exception e) {
										Logger.error(e);
									}
									
								}
							}).show();
		} else {
			DialogHolder
					.create(null,
							TextHolder.get("为了您的资金安全，首次使用余额支付时需先设置交易密码"),
							TextHolder.get("立即设置"),
							new IEventHandler<EventArgs>() {
								@Override
								public void process(Object sender, EventArgs e) {
									Bundle bd = new Bundle();
									bd.putBoolean(
											"extras://has_trading_password",
											false);
									ActivityHelper.startActivity(
											PayBalanceActivity.this,
											SetPayPasswordActivity.class, bd);
								}
							},
							TextHolder.get(R.string.alert_dialog_cancel),
							null).show(this);
		}
	}

	// Y 订单支付操作
	private void justPayOrder() {
		setProgressDialogMessage(R.string.pay_order_paying_tip);
		showProgressDialog();
		// Gift money is always sent; the balance amount and password are sent only with the switch
		// on, otherwise 0 and null.
		dataService
				.loadPayBalanceResult(
						orderId,
						loginResult.mGiftAvailAmount,
						swUseLeftMoney.getSwitchState() ? moneyOfAccount : 0,
						swUseLeftMoney.getSwitchState() ? tradingPasswrod
								: null);
	}

	@Override
	public void onBackPressed() {
		// Until payment succeeds, back asks for confirmation, and only the first button finishes
		// the screen.
		if (paidSucc) {
			super.onBackPressed();
		} else {
			DialogHolder.create(null, TextHolder.get("确定暂不付款 ?"),
					TextHolder.get("暂不付款"),
					new IEventHandler<EventArgs>() {
						public void process(Object sender, EventArgs e) {
							finish();
						}
					}, TextHolder.get("继续付款"), null).show(this);
		}
	}

	// 极速支付
	private void payOrderByAlipayQuick(String secretKey) {
		// The package is set to this app, the key goes in order_info, and request code 250 ties
		// the reply to onActivityResult.
		Intent intent = new Intent();
		intent.setPackage(getPackageName());
		intent.setAction("com.alipay.mobilepay.android");
		intent.putExtra("order_info", secretKey);
		startActivityForResult(intent, 250);
	}
	
	private void onPaySucc(){
		//交易成功的界面
		Bundle bundle=new Bundle();
		// Passes the order id to the success screen, then finishes so back does not return to
		// payment.
		bundle.putString("extras://order_id",orderId);
		ActivityHelper.startActivity(PayBalanceActivity.this, PayBalanceSuccActivity.class, bundle);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only replies with request code 250 and non-null data are handled; other status values
		// toast the memo when there is one.
		if (requestCode == 250 && data != null) {
			final String resultStatus = data.getStringExtra("resultStatus");
			final String memo = data.getStringExtra("memo");
			final int iResultStatus = Integer.parseInt(resultStatus);
			// 9000 支付完成
			if (iResultStatus == 9000) {
				onPaySucc();
			} else {
				if (!TextUtils.isEmpty(memo)) {
					GlobalUtil.shortToast(this, memo);
				}
			}
		}

	}

}
