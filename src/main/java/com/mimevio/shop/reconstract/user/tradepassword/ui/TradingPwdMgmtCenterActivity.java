/*
 * Hosts the trading-password flow in the R.id.content container and keeps the title bar in step
 * with the page shown. On first creation an intent extra chooses the starting fragment. Each child
 * fragment then reports its page through switchFragment, which records currentPage and sets the
 * title text and back icon. currentPage is saved with the instance state and re-applied on
 * recreation. Depending on currentPage, the back icon either finishes the activity or defers to
 * onBackPressed.
 */
package com.mimevio.shop.reconstract.user.tradepassword.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.tradepassword.manager.FragmentSwitchListener;
import com.mimevio.shop.reconstract.user.tradepassword.model.TPMFragmentEnum;
import com.mimevio.shop.ui.activity.BaseActivity;

import java.util.HashMap;

public class TradingPwdMgmtCenterActivity extends BaseActivity implements FragmentSwitchListener{

    /**
     * Last page reported through switchFragment; it stays null until a fragment or the restore
     * path reports one.
     */
    TPMFragmentEnum currentPage;

    public static HashMap<String, Long> requestTimestamps = new HashMap<>();
    @BindView(R.id.iv_include_titlebar_settings_back)
    ImageView ivBack;
    @BindView(R.id.tv_titleName_tradingPWDCenterLayout)
    TextView tvTitleNameTradingPWDCenterLayout;
    FragmentTransaction fragmentTransaction;
    SetBindPhoneStatusInfoFragment bindPhoneFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_pwd_manager_center);
        ButterKnife.bind(this);
        // Only a fresh start adds a fragment. After recreation the FragmentManager restores the
        // existing fragments, so adding again would swap the restored fragment for a new one.
        if (savedInstanceState == null) {
            initFragmentByType();
        } else {
            TPMFragmentEnum savedPage = (TPMFragmentEnum) savedInstanceState.getSerializable("currentPage");
            if (savedPage != null) {
                // Re-applies the title and back icon for the saved page; a null saved page leaves
                // them as the layout sets them.
                switchFragment(savedPage);
            }
        }
        setupBackButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("currentPage", currentPage);
    }

    /**
     * 显示子fragment
     */
    private void initFragmentByType() {
        // A missing extra defaults to 3. Values 1 and 3 both open the bind-phone step and 2 opens
        // the reset screen. Any other value adds no fragment: 4, for example, leaves the container
        // empty.
        int to_password_mgmt_type = getIntent().getIntExtra("extras://to_password_mgmt_type",3);
        switch(to_password_mgmt_type){
            case 1:
                showBindPhoneFragment();
                break;
            case 2:
                // 重置交易密码
                showResetPwdFragment();
                break;
            case 3:
                showBindPhoneFragment();
                break;
        }
    }

    /**
     * 返回键设置
     */
    private void setupBackButton(){
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the set-password page the activity closes outright instead of going back to
                // the verification step. On every other page, onBackPressed pops the back stack,
                // for example from the verification-code screen back to the bind-phone screen, or
                // finishes the activity when the stack is empty.
                if(currentPage == TPMFragmentEnum.SetTPF){
                    TradingPwdMgmtCenterActivity.this.finish();
                }else {
                    TradingPwdMgmtCenterActivity.this.onBackPressed();
                }
            }
        });
    }



    private void showBindPhoneFragment() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        bindPhoneFragment= new SetBindPhoneStatusInfoFragment();
        // No back stack entry is added, because this is the root page: Back from it leaves the
        // activity.
        fragmentTransaction.replace(R.id.content, bindPhoneFragment, "one");
        fragmentTransaction.commit();
    }
    private void showResetPwdFragment() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ResetTradingPwdFragment fragment = new ResetTradingPwdFragment();
        fragmentTransaction.replace(R.id.content, fragment, "one");
        fragmentTransaction.commit();
    }

    @Override
    public void switchFragment(TPMFragmentEnum fragmentEnum) {
        // The reset and bind pages use the close icon. Every other page, SetTPF included, gets the
        // back arrow and keeps whatever title was set before.
        currentPage = fragmentEnum;
        switch (fragmentEnum){
            case ResetPWD:
                tvTitleNameTradingPWDCenterLayout.setText("修改交易密码");
                ivBack.setImageResource(R.drawable.close_30_30);
                break;
            case BindPhoneF:
            case ShowBindPhoneF:
                // Same existsTradingPassword test as the fragment's tip: forgot-password title
                // when a trading password exists, set-password title otherwise.
                if(AccountController.getInstance().existsTradingPassword)
                    tvTitleNameTradingPWDCenterLayout.setText("忘记交易密码");
                else
                    tvTitleNameTradingPWDCenterLayout.setText("设置交易密码");
                ivBack.setImageResource(R.drawable.close_30_30);
                break;
            default:
                ivBack.setImageResource(R.drawable.back_icon);
                break;
        }

    }
}
