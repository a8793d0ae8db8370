/*
 * Lets the user withdraw the balance passed in by BalanceActivity and shows the full balance as
 * the amount. onCreate registers with EventBus, reads that Balance, takes the account and amount
 * from it and shows them. The account row opens AddAccountActivity or AccountActivity, and an
 * Intent arriving through onNewIntent replaces the account. The draw button checks the account on
 * the server. It then, by balance code, adds a password fragment or sends a verification code and
 * adds a verification fragment. A FinishEvent closes the screen.
 */
package com.mimevio.shop.reconstract.withdraw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.withdraw.manager.WithdrawManager;
import com.mimevio.shop.reconstract.withdraw.model.Account;
import com.mimevio.shop.reconstract.withdraw.model.AccountCheck;
import com.mimevio.shop.reconstract.withdraw.model.Balance;
import com.mimevio.shop.reconstract.withdraw.model.FinishEvent;
import com.mimevio.shop.reconstract.withdraw.ui.fragment.AccountTypeFragment;
import com.mimevio.shop.reconstract.withdraw.ui.fragment.PasswordFragment;
import com.mimevio.shop.reconstract.withdraw.ui.fragment.VerificationFragment;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.AndroidUtils;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class WithDrawActivity extends BaseActivity   {

    @BindView(R.id.back)
    ImageView       back;
    @BindView(R.id.tv_hint)
    TextView        tvHint;
    @BindView(R.id.tv_account)
    TextView        tvAccount;
    @BindView(R.id.account_rl)
    RelativeLayout  accountRl;
    @BindView(R.id.tv_amount)
    TextView        etAmount;
    @BindView(R.id.btn_draw)
    Button          btnDraw;

    /**
     * Null when the balance carries no account id; refreshView disables the draw button in that
     * case, so drawClick only runs with an account.
     */
    private Account         account;
    /**
     * Copied from balance.balance once in loadArguments and not changed afterwards.
     */
    private double          amount;
    private Balance balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        loadArguments();
        refreshView();
    }

    private void loadArguments() {
        // The extra must be present with a non-null balanceAccount, since both are dereferenced
        // right away.
        balance=(Balance)getIntent().getSerializableExtra("data://account//default//info");
        account = balance.balanceAccount;
        // An account with an empty id counts as no account, which switches the row to the
        // add-account path.
        if (TextUtils.isEmpty(balance.balanceAccount.accountId)){
            account=null;
        }
        amount = balance.balance;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Here the same key carries an Account, not a Balance as in onCreate; a missing extra sets
        // account to null and the row goes back to the add prompt.
        account = (Account) intent.getSerializableExtra("data://account//default//info");
        refreshView();
    }


    @OnClick(R.id.btn_draw)
    public void drawClick() {
        // Progress stays up until the check fails, the password fragment is added, or the
        // verification-code request returns.
        showProgress();

        final FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        String accountId = account.accountId;

        // The bundle carries the account id and the balance code to whichever fragment
        // openVerification adds.
        final Bundle bundle = new Bundle();
        bundle.putString("data://account//balance//id", accountId);
        bundle.putInt("data://account//balance//account", balance.code);
        WithdrawManager.getInstance().checkAccount(accountId, new LegacyCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                AccountCheck check = (AccountCheck) data;
                // A failed check shows the server message and stops; only a successful one goes on
                // to openVerification.
                if (check.success) {
                    openVerification(transaction, bundle);
                } else {
                    hideProgress();
                    showMessage(check.msg);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                hideProgress();
                showMessage(error.msg);
            }
        });

    }

    private void showMessage(String message) {
        DialogCreator.createSingleButtonDialog(
                message,
                "朕知道了",
                new DialogCreator.OnDialogClickListener() {
                    @Override
                    public void onClick(View view, DialogCreator.ClickType clickType) {
                    }
                }).show(this);
    }

    /**
     * Codes 1 and 5 add PasswordFragment at once. Code 6 first requests a verification code and
     * adds VerificationFragment only after that succeeds. BalanceActivity opens this screen only
     * for these three codes.
     */
    private void openVerification(final FragmentTransaction transaction, final Bundle bundle) {
        if (balance.code == 1
                || balance.code == 5) {
            hideProgress();
            // The fragment's simple class name is used as its tag.
            String key = PasswordFragment.class.getSimpleName();
            // The transaction was created before the network call and is committed here, allowing
            // state loss in case the activity was backgrounded meanwhile.
            transaction.add(PasswordFragment.newInstance(bundle), key).commitAllowingStateLoss();
        } else if (balance.code == 6) {
            //身份验证
            final String key = VerificationFragment.class.getSimpleName();
            // If the code request fails, a toast shows the error and no fragment is added.
            WithdrawManager.getInstance().sendVerifyCode(new LegacyCallback() {

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    hideProgress();
                    AndroidUtils.showAppToast(error.msg);
                }

                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    hideProgress();
                    transaction.add(VerificationFragment.newInstance(bundle), key).commitAllowingStateLoss();

                }
            });
        }
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        cancelLoading();
    }

    @OnClick(R.id.back)
    public void backClick() {
        finish();
    }

    private void refreshView() {

        // Two decimals after the currency symbol, so an amount of 100 shows as 100.00.
        String balanceValue = getString(R.string.money_icon) + String.format(Locale.CHINA, "%.2f", amount);
        etAmount.setText(balanceValue);

        // With no usable account the row shows the add-account prompt and the draw button is
        // disabled.
        if (account == null || TextUtils.isEmpty(account.accountId)) {
            tvAccount.setText("添加新账户");
            btnDraw.setEnabled(false);
        } else {
            btnDraw.setEnabled(true);
            String account_desc =account.bankName + "(" + account.accountNo + ")";
            tvAccount.setText(account_desc);
        }
    }

    @OnClick(R.id.account_rl)
    public void toAccount() {
        Intent intent = null;
        // No account opens AddAccountActivity at AccountTypeFragment; otherwise AccountActivity
        // receives the current account id.
        if (account == null) {
            intent = new Intent(WithDrawActivity.this, AddAccountActivity.class);
            intent.putExtra("data://account//fragment", AccountTypeFragment.class.getSimpleName());
        } else {
            intent = new Intent(WithDrawActivity.this, AccountActivity.class);
            if (account != null)
                intent.putExtra("data://account//balance//id", account.accountId);
        }
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread for each FinishEvent, such as the one
     * DrawDetailActivity posts, closing this screen.
     */
    public void onEventMainThread(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
