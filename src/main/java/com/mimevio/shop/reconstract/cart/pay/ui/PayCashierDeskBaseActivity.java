/*
 * Runs the cashier screen for paying one order. It reads the order id from the launching Intent
 * and fetches the user's account to learn the available balance, then leaves the next step to a
 * subclass through onAccountInfoLoaded. A PayTypeSelectorViewController combines the balance and
 * third-party choices and reports each selection back, which keeps the amount label, icon,
 * payTypeCode and pay button in step. The pay button either asks for a trading password (balance
 * checked) or calls the subclass's submitPay, and ToPayCallBack either finishes a balance payment
 * or hands the server payload to a PayAdapter whose result comes back as a broadcast.
 * finishAfterPay opens the subclass's result screen and records first-pay and analytics data.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.manager.PayInteractor;
import com.mimevio.shop.reconstract.cart.pay.manager.PayTypeSelectorViewController;
import com.mimevio.shop.reconstract.cart.pay.model.OrderPaymentDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultItem;
import com.mimevio.shop.reconstract.cart.pay.model.PayType;
import com.mimevio.shop.reconstract.cart.pay.model.TDFirstPayParm;
import com.mimevio.shop.reconstract.cart.pay.model.ThirdPayViewDataItem;
import com.mimevio.shop.reconstract.cart.pay.thirdpay.PayAdapter;
import com.mimevio.shop.reconstract.cart.pay.views.AccountPayTypeSelectorView;
import com.mimevio.shop.reconstract.cart.pay.views.FavorableInfoView;
import com.mimevio.shop.reconstract.cart.pay.views.PayCountDownTimeTextView;
import com.mimevio.shop.reconstract.cart.pay.views.PaySuccessDialog;
import com.mimevio.shop.reconstract.cart.pay.views.ThirdPayTypeSelectorView;
import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.settings.utils.AccountSecurityNav;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.util.TitleBarHelper;
import com.mimevio.shop.widgets.load_view.loadretry.RetryListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.model.Page;

import java.util.HashMap;

/**
 * 支付收银台Activity
 * 
 */
public abstract class PayCashierDeskBaseActivity extends BaseActivity {

  /**
   * These fields stay null until ButterKnife.bind in initViews, so nothing may read them before
   * initViews runs.
   */
  @BindView(R.id.sv_paydesk)
  ScrollView sv_paydesk;

  @BindView(R.id.titlebar_title_text)
  TextView titlebar_title_text;

  @BindView(R.id.tv_productsOrdernum)
  TextView tv_productsOrdernum;

  @BindView(R.id.tv_downPaymentLargePrice)
  TextView tv_downPaymentLargePrice;
  @BindView(R.id.tv_downPaymentLargePriceTip)
  public TextView tv_downPaymentLargePriceTip;

  @BindView(R.id.tv_downPaymentfreightTip)
  TextView tv_downPaymentfreightTip;

  @BindView(R.id.linear_downPaymentInfo)
  LinearLayout linear_downPaymentInfo;

  @BindView(R.id.tv_needPayPrices)
  TextView tv_needPayPrices;

  @BindView(R.id.tv_toPay)
  TextView tv_toPay;

  @BindView(R.id.img_thirdPayIcon)
  ImageView img_thirdPayIcon;

  @BindView(R.id.payCountDownTimeTextViewId)
  PayCountDownTimeTextView payCountDownTimeTextView;

  @BindView(R.id.linear_countDownTime)
  LinearLayout linear_countDownTime;

  @BindView(R.id.favorableInfoViewId)
  FavorableInfoView favorableInfoView;

  @BindView(R.id.account_payType_selector_view)
  AccountPayTypeSelectorView accountPayTypeSelectorView;

  @BindView(R.id.third_payType_selector_view)
  ThirdPayTypeSelectorView thirdPayTypeSelectorView;

  @BindView(R.id.linear_redPackage)
  LinearLayout linear_redPackage;

  @BindView(R.id.tv_redPackageMoneyValue)
  TextView tv_redPackageMoneyValue;

  @BindView(R.id.tv_redPackagePayPrice)
  TextView tv_redPackagePayPrice;

  @BindView(R.id.toggle_redPackage)
  ToggleButton toggle_redPackage;

  @BindView(R.id.noScroll_paygate_listView)
  ListView payListView;

  /**
   * Set by getUserAccountInfoCallBack from the parsed available amount, and passed with orderTotal
   * to the selector by refreshPayTypeSelector.
   */
  double accountBalance;

  String orderId;

  /**
   * Read only by finishAfterPay, which reports it as a string through reportPayAmount; this class
   * never assigns it.
   */
  double payAmount;

  /**
   * Code of the chosen third-party PayType, or 0 when only the balance is used; saved as the
   * recent pay type after payment and used to name the pay type for first-pay statistics.
   */
  int payTypeCode;

  double selectedAmount;

  PayInteractor payAccountManager;

  AccountSettingsManager settingsManager;

  /**
   * Set only by the password dialog, trimmed, just before submitPay is called.
   */
  String payPassword;

  PayTypeSelectorViewController payTypeController;

  /**
   * Passed to the result screen under the "Platform" extra.
   */
  int platform = 1;

  /**
   * Drives whether the pay button is enabled, the amounts given to the selector, and the first-pay
   * amount in cents.
   */
  double orderTotal = 0;// 需要支付的金额

  OrderPaymentDataItem orderPayment = new OrderPaymentDataItem();

  PayAdapter payAdapter;

  DialogFactory dialogFactory;

  private Page page;

  // 支付是否完成
  boolean paymentFinished;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.new_activity_pay_cashier_desk);

    this.payAccountManager = PayInteractor.getInstance();
    this.settingsManager = AccountSettingsManager.getInstance();
    this.dialogFactory = new DialogFactory(this);

    // initViews must run first because the later loading and callback steps touch bound views and
    // payTypeController.
    this.initViews();
    this.readOrderId();
    loadOrderInfo();

    UmengEventUtil.onEvent(getBaseContext(), "b_pg_checkout_counter");

    // The first-pay flag arrives asynchronously; until it does, firstPay keeps its earlier value.
    loadFirstPayStatus();

    // Created once here; onResume and onPause start and end it around each visible period.
    page = YLogger.newPage("order_paid", "order_paid");
  }

  @Override
  protected void onResume() {
    if (page != null) {
      YLogger.startPage(page);
    }
    super.onResume();
    // Logs a confirm show event on every resume, including when the user returns from a payment
    // app.
    confirmOrder(orderId);
  }

  @Override
  protected void onPause() {
    if (page != null) {
      YLogger.endPage(page);
    }
    super.onPause();
  }

  abstract void initChildViews();

  protected void initViews() {
    ButterKnife.bind(this);

    getHelper().setTitle(getString(R.string.product_pay_order));
    getHelper().showBackButton(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PayCashierDeskBaseActivity.this.onBackPressed();
      }
    });

    // The controller owns both selector views and keeps the balance and third-party choices
    // consistent.
    this.payTypeController =
        new PayTypeSelectorViewController(this.thirdPayTypeSelectorView,
            this.accountPayTypeSelectorView);

    this.payTypeController
        .setOnPayTypeSelectListener(new PayTypeSelectorViewController.OnPayTypeSelectListenner() {

          @Override
          public void onPayTypeSelected(ThirdPayViewDataItem selectedPayType, double amount) {
            updatePayTypeView(selectedPayType, amount);
          }
        });

    this.tv_toPay.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // With the balance checked, submitPay is reached only through the password dialog after a
        // non-blank entry; otherwise it is called directly.
        if (PayCashierDeskBaseActivity.this.payTypeController.isAccountChecked()) {
          showPasswordInput();
        } else {
          PayCashierDeskBaseActivity.this.submitPay();
        }

      }
    });
  }

  protected void readOrderId() {
    // Expects the Intent to carry extras with this key; if the key is absent, orderId is null.
    this.orderId = this.getIntent().getExtras().getString("extras://orderid");
  }

  abstract protected void onAccountInfoLoaded();

  protected void selectAlipay() {
    // The code is set before selecting, so payTypeCode is Alipay even if the controller reports no
    // selection back.
    this.payTypeCode = PayType.Alipay.getCode();

    this.payTypeController.selectPayType(this.payTypeCode);
  }

  private void updatePayTypeView(ThirdPayViewDataItem selectedPayType, double amount) {
    // A null selectedPayType means the balance alone pays, so the third-party amount shows zero
    // and payTypeCode becomes 0.
    if (selectedPayType != null) {
      this.img_thirdPayIcon.setVisibility(View.VISIBLE);
      this.tv_needPayPrices.setText(NumberUtils.formatPrice(selectedPayType.needPayMoneyValue));
      this.img_thirdPayIcon.setImageResource(selectedPayType.iconResoceId);
      this.payTypeCode = selectedPayType.paymentTypeCode;
    } else {// 使用余额支付
      this.tv_needPayPrices.setText(NumberUtils.formatPriceText("0"));
      this.img_thirdPayIcon.setVisibility(View.GONE);
      this.payTypeCode = 0;
    }

    this.selectedAmount = amount;

    // The button is disabled only when the balance alone cannot cover the order: with orderTotal
    // 100 and amount 60, a null type disables it, while any third-party type enables it.
    if (amount < orderTotal && selectedPayType == null) {
      this.tv_toPay.setEnabled(false);
    } else {
      this.tv_toPay.setEnabled(true);
    }

    String text = (selectedPayType == null ? "完成支付" : "去支付");
    this.tv_toPay.setText(text);
  }

  protected void refreshPayTypeSelector() {
    // Call only once both accountBalance and orderTotal are known, since the controller splits the
    // payment using them.
    this.payTypeController.setAmounts(accountBalance, orderTotal);
  }

  abstract protected void submitPay();

  protected abstract Class<? extends Activity> getResultActivity();

  /**
   * 正常加载订单
   */
  private void loadOrderInfo() {
    this.setLoadingMessage("正在加载订单信息...");
    // The success path does not cancel the loading view here; the failure path cancels it in
    // showLoadError.
    showLoading();

    this.payAccountManager.fetchAccountInfo(new getUserAccountInfoCallBack());
  }

  /**
   * 获取用户账户数据
   */
  class getUserAccountInfoCallBack extends BaseCallback {

    @Override
    public void onSuccess(Object obj) {
      // Takes the balance from AccountController's cached value rather than from obj, so the fetch
      // must have refreshed that cache.
      accountBalance =
          NumberUtils.parseAmount(AccountController.getInstance().getAvailAmountOrDefault());

      onAccountInfoLoaded();
    }

    @Override
    public void onFailed(HttpError error) {
      super.onFailed(error);

      // Replaces the loading view with an error view whose retry reruns loadOrderInfo.
      showLoadError(error.msg);
    }
  }

  @TargetApi(11)
  protected void showPasswordInput() {
    // Only accounts with a trading password get the input dialog; others are offered a jump to
    // security settings to create one.
    if (AccountController.getInstance().getAccount().isExistsTradingPassword()) {
      this.dialogFactory.showPasswordDialog("输入支付密码",
          new DialogFactory.OnClickInputDialogListener() {

            @Override
            public void onClick(EditText editText) {
              // The blank check uses the raw text, then the trimmed copy is stored: " 123 "
              // becomes "123".
              if (StringUtils.isBlank((Object) editText.getText().toString())) {
                AndroidUtils.showToastText(getBaseContext(), "密码不能为空");
              } else {
                PayCashierDeskBaseActivity.this.payPassword = editText.getText().toString();

                PayCashierDeskBaseActivity.this.payPassword =
                    PayCashierDeskBaseActivity.this.payPassword.trim();

                PayCashierDeskBaseActivity.this.submitPay();
              }
            }
          });
    } else {
      this.dialogFactory.showConfirmDialog(
          getResources().getString(R.string.pay_order_by_balance_tip), "取消", "立即设置",
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              openSecuritySettings();
            }
          });
    }
  }

  protected void showLoadError(String message) {
    cancelLoading();

    LoadViewManager manager = new LoadViewManager(this);

    manager.getRetryPresenter().setListener(new RetryListener() {

      @Override
      public void onRetry() {
        PayCashierDeskBaseActivity.this.loadOrderInfo();
      }

      @Override
      public void onExit() {
        // Exiting leaves the cashier the same way as abandoning payment in onBackPressed.
        TitleBarHelper.openWebViewActivity();

        PayCashierDeskBaseActivity.this.finish();
      }
    });

    manager.getRetryPresenter().showError(message);
  }

  @Override
  public void onBackPressed() {
    // 支付已经完成，直接返回
    if (paymentFinished) {
      super.onBackPressed();
    }
    // 如果未完成支付，弹框提示
    else {
      // The first listener leaves the screen; the second is empty, so that choice only closes the
      // dialog.
      dialogFactory
          .showCancelableDialog("确定放弃本次付款吗？限定时间内不支付可能导致订单取消哦~",
              "放弃支付",
              "继续支付", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  TitleBarHelper.openWebViewActivity();
                  PayCashierDeskBaseActivity.this.finish();
                }
              }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {}
              });
    }
  }

  protected void showPasswordError() {
    // The first listener reopens the password input for another try; the second opens security
    // settings.
    this.dialogFactory.showCancelableDialog("交易密码不正确", "重新输入", "忘记密码",
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            showPasswordInput();
          }
        }, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            openSecuritySettings();
          }
        });

  }

  /**
   * Handles the server's answer to a pay submission and starts the matching payment channel.
   */
  class ToPayCallBack extends BaseCallback {
    @Override
    public void onSuccess(Object obj) {

      UmengEventUtil.onEvent(getBaseContext(), "b_btn_checkout_counter_pay_click");
      cancelLoading();

      PayResultDataItem payResultItem = (PayResultDataItem) obj;
      // Balance and any type outside the three named cases finish at once; each third-party type
      // gets a new adapter fed with the payload field that type uses.
      PayType type = PayType.getByCode(payResultItem.PaymentType);
      switch (type) {
        case Banlance:
          finishAfterPay();
          break;
        case Alipay:
          // Kept in a field because the PayPal result broadcast is routed back to this same
          // adapter.
          payAdapter = PayAdapter.cerate(PayType.Alipay, PayCashierDeskBaseActivity.this);
          payAdapter.pay2(payResultItem.EncryptStr);
          break;
        case WeiXin:
          payAdapter = PayAdapter.cerate(PayType.WeiXin, PayCashierDeskBaseActivity.this);
          payAdapter.pay2(payResultItem.WeixinRst);
          break;
        case PayPal:
          payAdapter = PayAdapter.cerate(PayType.PayPal, PayCashierDeskBaseActivity.this);
          payAdapter.pay2(payResultItem);
          break;
        default:
          finishAfterPay();
      }

    }

    @Override
    public void onFailed(HttpError error) {
      cancelLoading();

      // Status 701 counts as a wrong password only when the balance is checked; every other
      // failure just shows the server message.
      if (error.status == 701 && PayCashierDeskBaseActivity.this.payTypeController.isAccountChecked()) {
        showPasswordError();
      } else {
        showToast(error.msg);
      }
    }

  }

  // 监听支付动作的结果
  @Override
  protected String[] getBroadcastActions() {
    // Each of these actions is handled in onBroadcastIntent: PayPal returns data to the adapter,
    // and WeChat and Alipay signal success.
    return new String[] {"action_paypal_pay_result_callback",
        "action_weixin_pay_suc_callback", "action_alipay_pay_suc_callback"};
  }

  @Override
  protected void onBroadcastIntent(String action, Intent intent) {
    if (action.equals("action_paypal_pay_result_callback")) {
      PayResultItem data =
          (PayResultItem) intent
              .getSerializableExtra("extra_paypal_pay_result");
      // Depends on ToPayCallBack having created payAdapter for PayPal before this broadcast
      // arrives.
      payAdapter.onPayResult(data);
    }
    else if (action.equals("action_weixin_pay_suc_callback")
             || action.equals("action_alipay_pay_suc_callback")) {
      showPaySuccessDialog();
    }
  }

  private void showPaySuccessDialog() {
    PaySuccessDialog dialog = new PaySuccessDialog(this);
    dialog.setClickButtonListener(new PaySuccessDialog.OnClickButtonListener() {

      @Override
      public void onClick(View view, PaySuccessDialog.ClickType clickType) {
        // Every button of the success dialog ends the same way, through finishAfterPay.
        finishAfterPay();
      }
    });
    dialog.show();
  }

  private void finishAfterPay() {
    // finish only schedules closing, so the statistics, the result screen launch and the
    // preference write below still run.
    this.finish();
    recordFirstPay();
    Bundle extra = new Bundle();
    extra.putString("extras://order_id", orderId);
    extra.putInt("Platform", platform);
    TitleBarHelper.startActivityWithExtras(this, getResultActivity(), extra);
    // Stores 0 when the balance alone paid.
    PreferenceUtil.putInt("pay_recently_payType", payTypeCode);
    // The double is joined into text, so 12.5 is reported as "12.5".
    reportPayAmount(orderId, "" + payAmount);
  }

  private void reportPayAmount(String orderId, String money) {
    HashMap<String, String> values = new HashMap<>();
    values.put("orderid", orderId);
    values.put("amount", money);

    EventLogger.logAchieve("", values, "order_paid");
  }

  private void confirmOrder(String orderId) {
    HashMap<String, String> values = new HashMap<>();
    values.put("orderid", orderId);
    EventLogger.logShow("confirm", values, "order_paid");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  // 首次付款统计
  boolean firstPay = false;

  private void loadFirstPayStatus() {
    String userId = AccountController.getInstance().getUserId();

    // Known users get firstPay false here, but a successful fetch below overwrites it with the
    // server's value either way.
    if (isFirstPayUser(userId)) {
      firstPay = false;
    }
    payAccountManager.fetchNegatedFlag(new BaseCallback() {

      @Override
      public void onSuccess(Object obj) {
        // The result is cast to Boolean; a failed fetch leaves firstPay as it was.
        firstPay = (Boolean) obj;
      }
    });
  }

  private boolean isFirstPayUser(String userId) {
    boolean find = false;
    String completedUserList =
        PreferenceUtil.getString("complete_first_pay_user_id_list", "");
    // The stored form is "a,b," and split drops trailing empty strings, giving ["a","b"]; matching
    // is exact, so "12" does not match "123".
    String arr[] = completedUserList.split(",");
    for (String u : arr) {
      if (u.equals(userId)) {
        find = true;
        break;
      }
    }
    return find;
  }

  /**
   * 把当前用户已付款的数据存到缓存里
   */
  private void recordFirstPay() {
    String userId = AccountController.getInstance().getUserId();
    // TalkingData gets an order-paid event only when firstPay is true, while the local list is
    // updated for every user.
    if (firstPay) {
      TDFirstPayParm param = buildFirstPayParam();
      TalkingDataAppCpa.onOrderPaySucc(userId, param.orderId, param.amount, param.currencyType,
          param.paytype);
    }
    // Appends the current user followed by a comma to the stored list, unless already present.
    if (!isFirstPayUser(userId)) {
      PreferenceUtil.putString("complete_first_pay_user_id_list",
          PreferenceUtil.getString("complete_first_pay_user_id_list", "") + userId + ",");
    }

  }

  /**
   * 构造首次付款数据
   */
  private TDFirstPayParm buildFirstPayParam() {
    TDFirstPayParm param = new TDFirstPayParm();
    // Converts to integer cents by rounding, e.g. 12.34 becomes 1234, and 0.29 * 100 (28.999…)
    // becomes 29.
    param.amount = (int) Math.round(this.orderTotal * 100);
    // currencyType is not set here, so the call above sends TDFirstPayParm's default for it.
    param.orderId = orderId;
    param.paytype = getPayTypeName();
    return param;
  }

  /**
   * 描述付款方式
   */
  private String getPayTypeName() {
    // Builds a comma-joined label: with the balance checked and Alipay chosen it gives "余额,支付宝";
    // types other than Alipay and WeChat add no name.
    String payType = "";
    if (payTypeController.isAccountChecked()) {
      payType = "余额";
    }
    PayType item = PayType.getByCode(this.payTypeCode);
    switch (item) {
      case Alipay:
        if (payType.length() == 0) {
          payType = "支付宝";
        } else {
          payType += ",支付宝";
        }
        break;
      case WeiXin:
        if (payType.length() == 0) {
          payType = "微信";
        } else {
          payType += ",微信";
        }
        break;
      default:
        break;
    }
    return payType;
  }

  public void openSecuritySettings() {
    // Used both when no trading password exists and from the forgot-password choice.
    AccountSecurityNav.openAccountSecurity(this);
  }

}
