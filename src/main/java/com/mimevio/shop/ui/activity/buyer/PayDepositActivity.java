/*
 * Lets a buyer pay an order's deposit from account balance, an external payment app or both, while
 * counting down to the order's expiry. onCreate registers three message handlers, and onAttach
 * then sets up the views and asks dataService to load account info and the order's close time and
 * coupon. Those replies re-run refreshViewsAboutMoney and start the countdown. Pressing pay goes
 * through payWithLeftMoney (password prompt) or straight to justPayOrder. Its reply either ends in
 * onPaySucc or hands a string to the payment app, whose outcome returns in onActivityResult.
 */
package com.mimevio.shop.ui.activity.buyer;

import android.annotation.TargetApi;
import android.app.AlertDialog;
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

import com.google.gson.annotations.SerializedName;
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
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.activity.SetPayPasswordActivity;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.CountTimer;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.StringUtil;
import com.mimevio.shop.widgets.MySlipSwitch;

import java.lang.reflect.Field;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.InjectView;

public class PayDepositActivity extends BaseActivity {

    public static final String EXTRAS_ORDER_ID = "extras://userid";

	public static final String EXTRAS_TOTAL_NEED_PAY = "extras://total_need_pay";

	public static final String EXTRAS_RED_MONEY_USED = "extras://red_money_used";
    
	@Inject
    IDataService dataService;

	@Inject
	IMessageService messageService;

	@Inject
	IAccountService accountService;

	@Inject
	IConfigService configService;

	@InjectView(R.id.tvOrderPayLeftTime)
	TextView tvOrderPayLeftTime;

	@InjectView(R.id.tvOrderTotalPrice)
	TextView tvOrderTotalPrice;

	@InjectView(R.id.tvOrderUseBalance)
	TextView tvOrderUseBalance;

	@InjectView(R.id.tvOrderUseCoupon)
	TextView tvOrderUseCoupon;
	
	@InjectView(R.id.tvOrderUseUseRedMoney)
	TextView tvOrderUseUseRedMoney;

	@InjectView(R.id.rlPayOrderRoot)
	View rlPayOrderRoot;

	@InjectView(R.id.rlLeftMoneyRoot)
	View rlLeftMoneyRoot;

	@InjectView(R.id.rlUseCouponRoot)
	View rlUseCouponRoot;

	@InjectView(R.id.rlUseRedMoneyRoot)
	View rlUseRedMoneyRoot;

	@InjectView(R.id.tvOrderPayWarning)
	TextView tvOrderPayWarning;

	@InjectView(R.id.tvLeftMoney)
	TextView tvLeftMoney;

	@InjectView(R.id.tvUseLeftMoneyTip)
	TextView tvUseLeftMoneyTip;

	@InjectView(R.id.tvMoneyNeedPay)
	TextView tvMoneyNeedPay;

	@InjectView(R.id.swUseLeftMoney)
	MySlipSwitch swUseLeftMoney;

	@InjectView(R.id.ivAlipayTip)
	ImageView ivAlipayTip;

	@InjectView(R.id.tvPayOrder)
	TextView tvPayOrder;

	/**
	 * When false, onBackPressed asks for confirmation before leaving.
	 */
	boolean paidSucc;

    String orderId;

	/**
	 * Stays null until the close-time reply arrives, and refreshViewsAboutMoney falls back to the
	 * red-money branch until then.
	 */
	OrderCloseTimeAndCoupon orderInfo;
	
	float moneyOfTotalNeedPay;
	
	float moneyOfCoupons;
	
	float redMoneyOfUsed;

	/**
	 * The current countdown; it is replaced on each close-time reply and cancelled in onDestroy.
	 */
	CountTimer leftTimeTimer;

	/**
	 * Set from the password dialog and sent with every pay request; it stays null if no password
	 * was ever entered.
	 */
	String tradingPasswrod;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_deposit);
        // Service injection runs before onAttach, which reads accountService and configService.
        App.get().inject(this);
        ViewInjector.injectView(this);

        // Intent data is read first because onAttach displays moneyOfTotalNeedPay and loads data
        // by orderId.
        getIntentData();
        onCreate();
        onAttach();
    }

	private void getIntentData() {
		this.orderId = this.getIntent().getExtras().getString(EXTRAS_ORDER_ID);
		// Missing float extras read as 0, so the total or red money would be zero.
		this.moneyOfTotalNeedPay = this.getIntent().getExtras().getFloat(EXTRAS_TOTAL_NEED_PAY);
		this.redMoneyOfUsed=this.getIntent().getExtras().getFloat(EXTRAS_RED_MONEY_USED);
	}

    private void onCreate() {

		// Handlers are registered here, ahead of the load requests made at the end of onAttach; in
		// all three, null message data means success.
		messageService.addOnlyOneHandler("msg://account_info_for_pay_deposit_loaded",
				new IMessageHandler() {

					@Override
					public void process(Object sender, Message msg) {
						// On success only the money views are redrawn, since the balance read from
						// accountService may have changed.
						if (msg.getData() == null) {
							refreshViewsAboutMoney();
						}
					}
				});

		messageService.addOnlyOneHandler("msg://order_close_time_and_coupons_loaded", new IMessageHandler() {

			@Override
			public void process(Object sender, Message msg) {
				cancelProgressDialog();
				if (msg.getData() == null) {
					// On success the sender is the parsed order info, kept so that later refreshes
					// use its coupon and expiry.
					PayDepositActivity.this.orderInfo = (OrderCloseTimeAndCoupon) sender;
					PayDepositActivity.this.onCreateOrderLeftTimeViews(orderInfo.currentTime, orderInfo.closeTime);
					PayDepositActivity.this.refreshViewsAboutMoney();
				} else {
					String err = (String) msg.getData();
					GlobalUtil.shortToast(PayDepositActivity.this, err);
				}
			}
		});

		messageService.addOnlyOneHandler("msg://pay_deposit_loaded", new IMessageHandler() {

			@Override
			public void process(Object sender, Message msg) {
				cancelProgressDialog();
				
				if (msg.getData() == null) {
					// On success the sender is a string for the external payment app; an empty one
					// means nothing remains to pay there, so the order is treated as paid.
					String alipaySecretkey = (String) sender;
					if (TextUtils.isEmpty(alipaySecretkey)) {
						onPaySucc();
					} else {
						payOrderByAlipayQuick(alipaySecretkey);
					}
				} else {
					// On failure the sender is an integer code. Codes above 200 while paying with
					// balance are shown as a wrong trading password, with options to re-enter it
					// through payWithLeftMoney or to reset it. Any other failure shows the data as
					// a toast.
					if ((Integer) sender > 200 && swUseLeftMoney.getSwitchState()) {
						DialogHolder.create(null, TextHolder.get("交易密码不正确"), TextHolder.get("重新输入"), new IEventHandler<EventArgs>() {
							
							@Override
							public void process(Object sender, EventArgs args) {
								payWithLeftMoney();
							}
						}, TextHolder.get("忘记密码"), new IEventHandler<EventArgs>() {
							
							@Override
							public void process(Object sender, EventArgs args) {
								Bundle b=new Bundle();
								b.putBoolean("extras://has_trading_password", true);
								ActivityHelper.startActivity(PayDepositActivity.this, SetPayPasswordActivity.class,b);
							}
						}).show(PayDepositActivity.this);
					} else {
						String err =(String) msg.getData();
						GlobalUtil.shortToast(PayDepositActivity.this, err);
					}

				}
			}
		});

    }

	/**
	 * Recomputes what the buyer owes after coupon or red money and balance, then updates the
	 * labels and the pay button. Example with no coupon: total 100, red money 10, balance 50,
	 * switch on. The owed 90 exceeds 50, so 50 of balance is used, the button reads pay-by-alipay,
	 * and 40 is shown as still to pay. With a balance of 200, the whole 90 comes from balance and
	 * the button reads pay-by-balance.
	 */
	private void refreshViewsAboutMoney() {
		
		float moneyNeedPayByAccountOrAlipay;
	
		float myBalance = Float.parseFloat(accountService.getBalance());
		
		float useBalanceMoney;
		
		// A used coupon replaces the red-money row, and its value is subtracted from the total
		// instead of redMoneyOfUsed.
		if (orderInfo != null && orderInfo.usedCoupon) {
			rlUseRedMoneyRoot.setVisibility(View.GONE);
			rlUseCouponRoot.setVisibility(View.VISIBLE);

			// A positive couponValue is shown as an amount; otherwise the couponInfo text is
			// shown.
			if (orderInfo.couponValue > 0) {
				tvOrderUseCoupon.setText("￥" + String.valueOf(orderInfo.couponValue));
			} else {
				tvOrderUseCoupon.setText(orderInfo.couponInfo);
			}

			moneyNeedPayByAccountOrAlipay = moneyOfTotalNeedPay - orderInfo.couponValue;
			if (moneyNeedPayByAccountOrAlipay <= myBalance) {
				useBalanceMoney = moneyNeedPayByAccountOrAlipay;
			}else{
				useBalanceMoney=myBalance;
			}

		} else {
			
			if (redMoneyOfUsed > 0) {
				rlUseRedMoneyRoot.setVisibility(View.VISIBLE);
				rlUseCouponRoot.setVisibility(View.GONE);

				tvOrderUseUseRedMoney.setText("￥" + String.valueOf(redMoneyOfUsed));
			} else {
				rlUseRedMoneyRoot.setVisibility(View.GONE);
				rlUseCouponRoot.setVisibility(View.GONE);
			}

			moneyNeedPayByAccountOrAlipay = moneyOfTotalNeedPay - redMoneyOfUsed;
			if (moneyNeedPayByAccountOrAlipay <= myBalance) {
				useBalanceMoney = moneyNeedPayByAccountOrAlipay;
			}else{
				useBalanceMoney=myBalance;
			}

		}

		// The button names balance only when the balance covers everything and the switch is on;
		// otherwise the external payment tip is shown.
		if (moneyNeedPayByAccountOrAlipay <= myBalance && swUseLeftMoney.getSwitchState()) {
			ivAlipayTip.setVisibility(View.GONE);
			tvPayOrder.setText(R.string.pay_order_by_balance);
		} else {
			ivAlipayTip.setVisibility(View.VISIBLE);
			tvPayOrder.setText(R.string.pay_order_by_alipay);
		}

		if (swUseLeftMoney.getSwitchState()) {
			this.tvOrderUseBalance.setText("￥" + ((useBalanceMoney)));
			// The subtraction applies only when balance falls short, leaving the part the other
			// payment must cover.
			if (moneyNeedPayByAccountOrAlipay > myBalance) {
				moneyNeedPayByAccountOrAlipay -= useBalanceMoney;
			}
		}else{
			this.tvOrderUseBalance.setText("￥0");
		}

		this.tvMoneyNeedPay.setText(String.valueOf(moneyNeedPayByAccountOrAlipay));
	}

    private void onAttach() {
        this.getActivityHelper().setTitleBarTitle(this.getString(R.string.product_pay_order));
        this.getActivityHelper().setTitleBarBackButton(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

		// A zero or negative balance hides the switch and turns it off, so payment goes straight
		// to justPayOrder without a password. Any positive balance turns the switch on by default.
		if (Float.parseFloat(accountService.getBalance()) <= 0) {
			swUseLeftMoney.setVisibility(View.GONE);
			this.swUseLeftMoney.setSwitchState(false);
			this.tvLeftMoney.setTextColor(this.getResources().getColor(R.color.text_color_light_gary));
			this.tvUseLeftMoneyTip.setTextColor(this.getResources().getColor(R.color.text_color_light_gary));
		} else {
			swUseLeftMoney.setVisibility(View.VISIBLE);
			this.swUseLeftMoney.setSwitchState(true);
			this.tvLeftMoney.setTextColor(this.getResources().getColor(R.color.text_color_dark_gary));
			this.tvUseLeftMoneyTip.setTextColor(this.getResources().getColor(R.color.text_color_dark_gary));
		}
        this.tvLeftMoney.setText("￥"+accountService.getBalance());
        this.swUseLeftMoney.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            
            @Override
            public void onSwitched(boolean isSwitchOn) {
				refreshViewsAboutMoney();
            }
        });
        
        this.rlPayOrderRoot.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
				// The switch decides the path; paying with balance asks for the trading password
				// first.
				if (PayDepositActivity.this.swUseLeftMoney.getSwitchState()) {
					payWithLeftMoney();
                } else {
					justPayOrder();
                }
            }
        });

        this.tvOrderTotalPrice.setText("￥"+this.moneyOfTotalNeedPay);
		// This first pass runs before orderInfo exists, so it uses red money only; the close-time
		// reply redraws the views with the coupon.
		refreshViewsAboutMoney();

		this.tvOrderPayWarning.setText(TextHolder
				.get(R.string.pay_deposit_warning, configService.getOrderAutoCancelMinute()).getText());

		setProgressDialogMessage("加载订单信息中..");
		// The close-time handler closes this progress dialog, whether the load succeeds or fails.
		showProgressDialog();

		dataService.loadMyAccountInfoForPayDeposit();
        dataService.loadOrderCloseTimeAndCouponsInfo(orderId);
    }

	/**
	 * Formats milliseconds as zero-padded hours:minutes:seconds, with hours not wrapped at 24.
	 * Example: 3725000 ms gives 1 h, 2 min and 5 s, so "01:02:05". Negative input returns the
	 * fixed fallback string.
	 */
	private String getLiveLeftTime(long distanceOfTime) {
		String leftTime = "00 : 00 : 00";
		if (distanceOfTime < 0) {
			return leftTime;
		}

		long longOfHours = distanceOfTime / 3600000;
		long longOfMins = (distanceOfTime % 3600000) / 60000;
		long longOfSec = ((distanceOfTime % 3600000) % 60000) / 1000;

		String hoursStr = longOfHours < 10 ? "0" + longOfHours : "" + longOfHours;
		String minsStr = longOfMins < 10 ? "0" + longOfMins : "" + longOfMins;
		String secStr = longOfSec < 10 ? "0" + longOfSec : "" + longOfSec;

		leftTime = hoursStr + ":" + minsStr + ":" + secStr;

		return leftTime;
	}

	private void onCreateOrderLeftTimeViews(Date currentTime, Date closeTime) {
		// The previous timer is cancelled so a repeated reply does not leave two countdowns
		// writing the label or raising two expiry dialogs.
		if (leftTimeTimer != null) {
			leftTimeTimer.cancel();
			leftTimeTimer = null;
		}

		// The duration comes from the two server-supplied times, not the device clock. For
		// example, an expiry 30 minutes after server time gives 1800000 ms, ticking every second.
		leftTimeTimer = new CountTimer(closeTime.getTime() - currentTime.getTime(), 1000);
		leftTimeTimer.getOnTickEvent().addEventHandler(new IEventHandler<EventArgs>() {

			@Override
			public void process(Object sender, EventArgs args) {
				// The tick sender carries the remaining milliseconds as a Long.
				long millisUntilFinished = (Long) sender;
				tvOrderPayLeftTime.setText(getLiveLeftTime(millisUntilFinished));
			}
		});

		leftTimeTimer.getOnFinishEvent().addEventHandler(new IEventHandler<EventArgs>() {

			@Override
			public void process(Object sender, EventArgs args) {
				// On expiry the buyer is told the order must be placed again, and confirming
				// closes this screen.
				DialogHolder.create(null, TextHolder.get("讨厌,为啥不早点付款呢?你要重新拍啦!"), TextHolder.get(R.string.alert_dialog_ok),
						new IEventHandler<EventArgs>() {

							@Override
							public void process(Object sender, EventArgs args) {
								finish();
							}
						}).show(PayDepositActivity.this);
			}
		});

		leftTimeTimer.start();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void payWithLeftMoney() {
		// Without a trading password, the buyer is offered SetPayPasswordActivity with
		// has_trading_password false.
		if (accountService.isExistsTradingPassword()) {
			final FrameLayout fl = new FrameLayout(this);
			final EditText mEditText = new EditText(this);
			mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			// The field is placed in the frame used as the dialog view, and styled and given 20 px
			// margins only on API 11 and above.
			fl.addView(mEditText);
			if(Build.VERSION.SDK_INT >= 11){
				mEditText.setBackgroundResource(R.drawable.box_item_bg);
				((FrameLayout.LayoutParams) mEditText.getLayoutParams()).setMargins(20, 20, 20, 0);
			}

			AlertDialog.Builder builder = null;
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
			} else {
				builder = new AlertDialog.Builder(this);
			}

			builder.setTitle(R.string.pay_password_text).setView(fl).setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// The trimmed text is stored in tradingPasswrod, which justPayOrder
							// then sends.
							tradingPasswrod = mEditText.getText().toString();
							tradingPasswrod = tradingPasswrod.trim();

							if (StringUtil.isEmpty(tradingPasswrod)) {
								GlobalUtil.shortToast(mEditText.getContext(), "密码不能为空");
								try {
									// Reflection writes the mShowing field of the dialog's
									// superclass. An empty password sets it false, and a non-empty
									// one sets it true before paying. Failures such as a missing
									// field are only logged.
									Field field = dialog.getClass().getSuperclass()
											.getDeclaredField("mShowing");
									field.setAccessible(true);
									// 将mShowing变量设为false，表示对话框已关闭
									field.set(dialog, false);
								} catch (Exception e) {
									Logger.error(e);
								}
							} else {
								try {
									Field field = dialog.getClass().getSuperclass()
											.getDeclaredField("mShowing");
									field.setAccessible(true);
									// 将mShowing变量设为true，表示对话框已打开
									field.set(dialog, true);
								} catch (Exception e) {
									Logger.error(e);
								}
								justPayOrder();
							}
						}
					}).setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {
					try {
						Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
						field.setAccessible(true);
						// 将mShowing变量设为true，表示对话框已打开
						field.set(dialog, true);
					} catch (Exception e) {
						Logger.error(e);
					}
				}
			}).show();
		} else {
			DialogHolder.create(null, TextHolder.get("为了您的资金安全，首次使用余额支付时需先设置交易密码"), TextHolder.get("立即设置"),
					new IEventHandler<EventArgs>() {

						@Override
						public void process(Object sender, EventArgs args) {
							Bundle b = new Bundle();
							b.putBoolean("extras://has_trading_password", false);
							ActivityHelper.startActivity(PayDepositActivity.this, SetPayPasswordActivity.class, b);
						}

					}, TextHolder.get(R.string.alert_dialog_cancel), null).show(PayDepositActivity.this);

		}
	}

	/**
	 * Sends the order id, whether balance is used, and the password if any. The reply arrives in
	 * the pay_deposit_loaded handler, which also closes this progress dialog.
	 */
	private void justPayOrder() {
		setProgressDialogMessage(R.string.pay_order_paying_tip);
		showProgressDialog();
		dataService.loadPayDepositResult(orderId, swUseLeftMoney.getSwitchState(), tradingPasswrod);
	}

	private void payOrderByAlipayQuick(String encryptStr) {
		Intent intent = new Intent();
		// The intent is limited to this app's own package, and request code 250 is matched in
		// onActivityResult.
		intent.setPackage(this.getPackageName());
		intent.setAction("com.alipay.mobilepay.android");
		intent.putExtra("order_info", encryptStr);
		startActivityForResult(intent, 250);
	}

	private void onPaySucc() {
		// The success screen gets the order id under its own key, and this screen finishes so that
		// back does not return to payment.
		Bundle b = new Bundle();
		b.putString(PayDepositSuccActivity.EXTRAS_ORDER_ID, orderId);
		ActivityHelper.startActivity(this, PayDepositSuccActivity.class, b);
		finish();
	}

    @Override
    public void onBackPressed() {
		// Unless paidSucc is set, leaving asks for confirmation. Only the first button finishes;
		// the continue button has no handler.
		if (paidSucc) {
			super.onBackPressed();
		} else {
			DialogHolder.create(null, TextHolder.get("确定暂不付款 ?"), TextHolder.get("暂不付款"),
					new IEventHandler<EventArgs>() {

						@Override
						public void process(Object sender, EventArgs args) {
							finish();
						}
					}, TextHolder.get("继续付款"), null).show(this);
		}

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

		// Stopping the timer keeps its tick and expiry handlers from running after the activity is
		// destroyed.
		if (leftTimeTimer != null) {
			leftTimeTimer.cancel();
			leftTimeTimer = null;
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 250: {
			// For request 250, a resultStatus of 9000 counts as paid; any other status shows memo
			// if it is present.
			String resultStatus = data.getStringExtra("resultStatus");
			String memo = data.getStringExtra("memo");

			if (Integer.parseInt(resultStatus) == 9000) {
				onPaySucc();
			} else if (!TextUtils.isEmpty(memo)) {
				GlobalUtil.shortToast(this, memo);
			}
			break;
		}
		}
	}

	/**
	 * Gson maps the server's JSON names onto these fields through SerializedName, and couponValue
	 * is an int.
	 */
	public static class OrderCloseTimeAndCoupon {
		@SerializedName("CurrentServerTime")
		public Date currentTime;

		@SerializedName("ExpireTime")
		public Date closeTime;

		@SerializedName("UsedCoupon")
		public boolean usedCoupon;

		@SerializedName("CouponInfo")
		public String couponInfo;

		@SerializedName("CouponValue")
		public int couponValue;

	}
}
