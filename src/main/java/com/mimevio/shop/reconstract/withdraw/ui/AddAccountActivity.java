/*
 * Activity that hosts one of three account forms in a single container: the type chooser, the
 * Alipay form or the bank card form. The form is chosen by the simple class name passed in the
 * intent extra. On create it reads that name, sets the title, then adds or reuses the matching
 * fragment and shows it. showLoading and dismissLoading are public wrappers over the base
 * activity's loading calls, and a FinishEvent from EventBus closes the activity.
 */
package com.mimevio.shop.reconstract.withdraw.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.withdraw.model.FinishEvent;
import com.mimevio.shop.reconstract.withdraw.ui.fragment.AccountTypeFragment;
import com.mimevio.shop.reconstract.withdraw.ui.fragment.AlipayFragment;
import com.mimevio.shop.reconstract.withdraw.ui.fragment.BankCardFragment;
import com.mimevio.shop.ui.activity.BaseActivity;

import de.greenrobot.event.EventBus;

public class AddAccountActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @BindView(R.id.title_rl)
    RelativeLayout titleRl;

    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * Simple class name of the fragment to show; null when the extra is missing.
     */
    private String accountType;

    /**
     * Cached fragment instances, filled in showFragment either by a tag lookup in the fragment
     * manager or by creating a new fragment.
     */
    private Fragment accountTypeFragment;
    private Fragment alipayFragment;
    private Fragment bankCardFragment;

    /**
     * The fragment shown by the last showFragment call.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_account_act_layout);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // readAccountType must run before setupView, since both the title and the fragment depend
        // on accountType.
        readAccountType();
        setupView();
    }


    private void setupView() {

        updateTitle();
        showFragment();
    }

    private void updateTitle() {

        // Any other value, including BankCardFragment's name or null, gets the bank card title.
        if (TextUtils.equals(accountType, AccountTypeFragment.class.getSimpleName())) {

            titleName.setText("添加新账户");

        } else if (TextUtils.equals(accountType, AlipayFragment.class.getSimpleName())) {

            titleName.setText("添加支付宝");

        } else {

            titleName.setText("添加银行卡");
        }

    }

    private void readAccountType() {

        accountType = getIntent().getStringExtra("data://account//fragment");
    }


    private void showFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // After recreation the fragment manager may already hold the fragments under their tags.
        if (accountTypeFragment == null) accountTypeFragment = fragmentManager.findFragmentByTag(AccountTypeFragment.class.getSimpleName());
        if (alipayFragment == null) alipayFragment = fragmentManager.findFragmentByTag(AlipayFragment.class.getSimpleName());
        if (bankCardFragment == null) bankCardFragment = fragmentManager.findFragmentByTag(BankCardFragment.class.getSimpleName());

        // At most one of the three checks matches a given accountType; each new fragment is added
        // with its simple class name as its tag, so the lookups above find it after recreation.
        if (TextUtils.equals(accountType, AccountTypeFragment.class.getSimpleName())) {

            if (accountTypeFragment == null) {
                accountTypeFragment = new AccountTypeFragment();
                transaction.add(R.id.fragment_container, accountTypeFragment, accountTypeFragment.getClass().getSimpleName());
            }

            currentFragment = accountTypeFragment;
        }

        if (TextUtils.equals(accountType, AlipayFragment.class.getSimpleName())) {

            if (alipayFragment == null) {
                alipayFragment = new AlipayFragment();
                transaction.add(R.id.fragment_container, alipayFragment, alipayFragment.getClass().getSimpleName());
            }

            currentFragment = alipayFragment;
        }

        if (TextUtils.equals(accountType, BankCardFragment.class.getSimpleName())) {

            if (bankCardFragment == null) {
                bankCardFragment = new BankCardFragment();
                transaction.add(R.id.fragment_container, bankCardFragment, bankCardFragment.getClass().getSimpleName());
            }

            currentFragment = bankCardFragment;
        }

        transaction.show(currentFragment);
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved, at the cost of losing it if that state is later restored.
        transaction.commitAllowingStateLoss();
    }


    @OnClick(R.id.back)
    public void backClick() {

        finish();
    }

    /**
     * Public wrapper over the base class's cancelLoading.
     */
    public void dismissLoading() {

        cancelLoading();
    }

    /**
     * Overrides only to call the base implementation.
     */
    public void showLoading() {

        super.showLoading();
    }

    /**
     * Closes the activity when a FinishEvent is delivered on the main thread.
     */
    public void onEventMainThread(FinishEvent event) {

        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Pairs with the register call in onCreate, so EventBus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
