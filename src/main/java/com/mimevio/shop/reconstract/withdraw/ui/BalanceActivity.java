/*
 * Shows the user's withdrawable balance and decides what the withdraw button does from the status
 * code that comes back with it. Each onResume calls loadBalance, which stores the Balance in
 * balanceInfo and shows it; when the code is 3 it also prefetches the account security entity into
 * securityEntity. A draw click reads balanceInfo: codes 1, 5 and 6 open WithDrawActivity with the
 * Balance as an extra, and code 2 shows the server message. Any other code offers binding, which
 * reuses securityEntity or fetches it first, then opens SecurityMainEntranceActivity. Back sends a
 * balance-updated local broadcast before finishing.
 */
package com.mimevio.shop.reconstract.withdraw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.settings.model.AccountSecurityEntity;
import com.mimevio.shop.reconstract.settings.ui.SecurityMainEntranceActivity;
import com.mimevio.shop.reconstract.withdraw.manager.WithdrawManager;
import com.mimevio.shop.reconstract.withdraw.model.Balance;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

import java.util.Locale;

public class BalanceActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_draw)
    Button    btnDraw;

    /**
     * Last Balance from loadBalance; it is null until the first successful response, and
     * onDrawRequested ignores clicks while it is null.
     */
    private Balance                 balanceInfo;
    /**
     * Filled only by loadAccountSecurity, so it stays null unless the code was 3 or the user
     * confirmed the bind dialog.
     */
    private AccountSecurityEntity   securityEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_balance_layout);
        // Binds views only; the balance is fetched in onResume, so it is refreshed each time the
        // screen comes back into view, such as after a withdrawal or binding.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.back)
    public void backClick() {
        // Tells local listeners that the balance may have changed, before the screen closes.
        LocalBroadcasts.sendAction("action_mine_balance_updated");
        finish();
    }

    @OnClick(R.id.btn_draw)
    public void drawClick() {
        onDrawRequested();
    }

    private void onDrawRequested() {
        if (balanceInfo == null){
            return;
        }
        // Codes 1, 5 and 6 allow a withdrawal; WithDrawActivity reads this Balance back from the
        // same extra key and later picks a password or verification step by the same code.
        if ((balanceInfo.code == 1)
                || (balanceInfo.code == 5)
                || (balanceInfo.code == 6)) {
                    Intent intent = new Intent(this, WithDrawActivity.class);
                    intent.putExtra("data://account//default//info", balanceInfo);
                    startActivity(intent);
         } else if (balanceInfo.code == 2) {
                    DialogCreator.createSingleButtonDialog(balanceInfo.msg,
                            "朕知道了", new DialogCreator.OnDialogClickListener() {
                                @Override
                                public void onClick(View view, DialogCreator.ClickType clickType) {
                                }
                            }).show(this);
        } else {//显示弹框
                    // Any other code, 3 included, offers the binding screen; only a CONFIRM click
                    // acts on it.
                    DialogCreator.createConfirmDialog(balanceInfo.msg,
                            "取消",
                            "去绑定",
                            new DialogCreator.OnDialogClickListener() {
                                @Override
                                public void onClick(View view, DialogCreator.ClickType clickType) {
                                    if (clickType == DialogCreator.ClickType.CONFIRM){
                                        //if security not located, load it
                                        if(securityEntity==null){
                                            // Passing true for both flags fetches the entity and
                                            // jumps once it arrives; a failed fetch leaves the
                                            // user where they are.
                                            loadAccountSecurity(true,true);
                                        }else {
                                            jumpToSecurity(securityEntity,true);
                                        }
                                    }
                                }
                            }).show(this);
        }
    }

    private void showBalance(Balance balance) {
        // The button is enabled only for a positive balance; 0 or a negative value disables it.
        btnDraw.setEnabled(balance.balance>0);
        // Two decimals after the currency symbol, so 12.5 shows as 12.50; Locale.CHINA keeps the
        // dot as the decimal separator.
        String balanceValue=getString(R.string.money_icon)+ String.format(Locale.CHINA,"%.2f",balance.balance);
        tvBalance.setText(balanceValue);
    }



    public void loadBalance() {
        showLoading();
        WithdrawManager.getInstance().getBalance(new LegacyCallback() {

            @Override
            public void onSuccess(final Object data) {
                super.onSuccess(data);
                // cancelLoading runs on both paths, so the indicator from showLoading is always
                // dismissed.
                cancelLoading();
                balanceInfo = (Balance) data;
                showBalance(balanceInfo);
                // Prefetches security data only for code 3 and does not navigate, so a later bind
                // confirmation can jump straight away.
                loadAccountSecurity(balanceInfo.code==3, false);
            }

            @Override
            public void onFailed(final HttpError error) {
                super.onFailed(error);
                cancelLoading();

                // A failed load leaves balanceInfo as it was and shows the error text as a toast.
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }



    /**
     * With needSecurity false this does nothing. The second flag is passed on and decides whether
     * the fetched entity opens the binding screen. Failures only reach the base callback.
     */
    private void loadAccountSecurity(boolean needSecurity, final boolean jumpToSecurity){
        if(needSecurity){
            AccountSettingsManager.getInstance().getAccountSecurity(new BaseCallback(){
                @Override
                public void onSuccess(Object model) {
                    super.onSuccess(model);
                    securityEntity =(AccountSecurityEntity)model;
                    jumpToSecurity(securityEntity,jumpToSecurity);
                }

                @Override
                public void onFailed(final HttpError error) {
                    super.onFailed(error);
                }
            });
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadBalance();
    }

    public void jumpToSecurity(AccountSecurityEntity data ,boolean jumpToSecurity) {
        if(jumpToSecurity) {
            // Bind type 3 when the cached securityEntity has no bound mobile, otherwise 4. Both
            // callers pass the cached entity, so securityEntity is set by the time this runs.
            int bindType = TextUtils.isEmpty(securityEntity.BindMobile)? 3: 4;
            Intent intent = new Intent();
            intent.putExtra("extra_to_account_security_bind_fragment_entity", data);
            intent.putExtra("extra_to_account_security_bind_fragment_type", bindType);
            intent.setClass(this, SecurityMainEntranceActivity.class);
            startActivity(intent);
        }
    }



}
