/*
 * Runs a two-step onboarding flow in one container. After the interest map loads from
 * InterestMapManager, it shows ChoiceSexFragment and then ChoiceInterestFragment, or only the
 * interest step, and sends the answers to the server through saveInterests. Both fragments are
 * created once in initViews and report back through listeners set in bindListeners. The activity
 * keeps the chosen sex and interest ids and submits them together. fromType, read from the
 * launching intent, decides whether the sex step and the previous label appear and whether
 * MainActivity opens after a successful submit.
 */
package com.mimevio.shop.reconstract.user.interest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.user.interest.manager.InterestMapManager;
import com.mimevio.shop.reconstract.user.interest.model.InterestMapResult;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.util.TitleBarHelper;
import com.mimevio.shop.widgets.load_view.toast.ToastPresenter;
import com.mimevio.shop.widgets.load_view.loadretry.RetryListener;
import com.mimevio.shop.widgets.load_view.loadretry.RetryPresenter;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 约定：
 * 1，Activity 管理多个子Fragment 并将实例缓存起来。
 * 2，Activity负责处理子Fragment回调的结果，然后提交给服务端。
 */
public class UserOutlineActivity extends BaseActivity {
    /**
     * Shown when loading the interest map fails. Its retry reloads the map and its exit closes the
     * activity.
     */
    private RetryPresenter retryView;
    /**
     * Shows the message of a failed submit.
     */
    private ToastPresenter errorView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.id_content)
    FrameLayout idContent;
    @BindView(R.id.tv_previous)
    TextView tv_previous;
    ChoiceSexFragment sexFragment;
    ChoiceInterestFragment interestFragment;
    InterestMapManager interestManager;

    /**
     * Holds 1 or 2 once a sex is picked. It stays 0 if the sex step is skipped, and 0 is then what
     * submitChoices sends.
     */
    private int selectedSex = 0;//选择的性别

    /**
     * 1 means the registration flow.
     */
    private int fromType = 1;

    /**
     * 保存用户选择的感兴趣的品类的id
     */
    private List<String> selectedInterests = new ArrayList<>();
    /**
     * 服务端返回的用户兴趣码表
     */
    InterestMapResult mapResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_outline_layout);
        ButterKnife.bind(this);

        // initViews creates the fragments and retryView that bindListeners attaches listeners to;
        // reversing the two calls would throw on null.
        initViews();
        bindListeners();
        beginPage("interest_collection", "interest_collection");
        trackPageShow();
    }

    private void initViews() {
        interestManager = InterestMapManager.getInstance();
        // A first value from the manager, which loadInterestMap's success replaces with the loaded
        // result.
        mapResult = interestManager.getInterestMap();
        sexFragment = new ChoiceSexFragment();
        interestFragment = new ChoiceInterestFragment();
        LoadViewManager loadViewManager = new LoadViewManager(this);
        retryView = loadViewManager.getRetryPresenter();
        errorView = loadViewManager.getToastPresenter();
        // A missing extra defaults to 1, so a plain launch counts as the registration flow.
        fromType = this.getIntent().getIntExtra("extra_from_type", 1);
        loadInterestMap();
    }

    private void bindListeners() {
        sexFragment.setOnChoiceSexListener(new ChoiceSexFragment.OnChoiceSexListener() {
            @Override
            public void onchoice(int sex) {
                UserOutlineActivity.this.selectedSex = sex;
                // Example: a map with checked true skips the interest step and submits at once
                // with this sex and selectedInterests, which is empty unless an interest choice
                // was reported earlier. A null map also submits at once.
                if(needsInterestChoice()) {
                    showInterestStep();
                } else {
                    submitChoices();
                }
            }
        });

        interestFragment.setOnChoiceInterestListener(new ChoiceInterestFragment.OnChoiceInterestListener() {
            @Override
            public void onChoiced(HashSet<String> selectedIds) {
                // Replaces the previous ids, so a retry after a failed submit sends only the current
                // selection.
                UserOutlineActivity.this.selectedInterests.clear();
                UserOutlineActivity.this.selectedInterests.addAll(selectedIds);
                submitChoices();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the interest step was pushed onto the back stack, back returns to the sex
                // step; otherwise it closes the activity. showInterestStep is the only place that
                // shows the title again.
                onBackPressed();
                title.setVisibility(View.GONE);
            }
        });

        retryView.setListener(new RetryListener() {
            @Override
            public void onRetry() {
                // Reloads the whole map and, on success, runs showNextStep again from the start.
                loadInterestMap();
            }

            @Override
            public void onExit() {
                finish();
            }
        });
    }

    /**
     * 显示下一步
     * @see UserOutlineActivity#showInterestStep()
     * @see UserOutlineActivity#showSexStep()
     */
    private void showNextStep() {
        // Decided from the loaded map; this runs only from loadInterestMap's success.
        if(shouldShowSexStep()) {
            showSexStep();
        } else {
            showInterestStep();
        }
        // The previous label shows only in the registration flow (fromType 1).
        tv_previous.setVisibility(isFromRegister() ? View.VISIBLE : View.GONE);
    }

    /**
     * 展示 性别 选择步骤
     */
    private void showSexStep() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.id_content, sexFragment);
        // commitAllowingStateLoss does not throw when called after the activity's state is saved,
        // but the change may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    private void showInterestStep() {
        // INVISIBLE keeps the title's layout space, unlike GONE.
        title.setVisibility(shouldShowSexStep() ? View.VISIBLE : View.INVISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.id_content, interestFragment);
        //性别可能已经走过，所以为了能回退，需要调用addToBackStack
        if(shouldShowSexStep()){
            // Otherwise the interest step is the first screen, and back leaves the activity.
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 开启此activity
     *
     * @param context  调用者
     */
    public static void start(Context context, int fromType) {
        Intent intent = new Intent();
        // Read back under the same key in initViews.
        intent.putExtra("extra_from_type", fromType);
        intent.setClass(context, UserOutlineActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取服务端返回的兴趣码表
     */
    private void loadInterestMap() {
        showLoading();
        interestManager.loadInterestMap(new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                cancelLoading();
                // Throws ClassCastException if the manager delivers any other type. From here on,
                // the new map drives shouldShowSexStep and needsInterestChoice.
                mapResult = (InterestMapResult) o;
                showNextStep();
            }

            @Override
            public void onFailed(HttpError error) {
                cancelLoading();
                retryView.showError(error.msg);
            }
        },fromType);
    }

    /**
     * 提交的时候，才统一调用。
     */
    private void submitChoices() {
        showLoading();
        interestManager.saveInterests(new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                cancelLoading();
                AndroidUtils.showAppToast("提交成功!");
               // Only the registration flow opens MainActivity; other flows just finish.
               if(isFromRegister()){
                   TitleBarHelper.startActivity(UserOutlineActivity.this,MainActivity.class);
               }
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                cancelLoading();
                // The step stays on screen and the choices are kept, so tapping again resubmits
                // them.
                errorView.showMessage(error.msg);
            }
        }, selectedInterests, selectedSex, fromType);
    }

    /**
     * 页面
     */
    private void trackPageShow() {
        // Logged once from onCreate. The first argument is empty here, unlike the fragments'
        // 'gender' and 'interest'.
        EventLogger.logShow("", null ,"interest_collection");
    }

    /**
     * 是否应该显示 性别 选择步骤
     */
    private boolean shouldShowSexStep() {
        // Example: fromType 2 never shows the sex step, and neither does a map whose sexChecked is
        // already true.
        return mapResult != null && !mapResult.sexChecked && isFromRegister();
    }

    /**
     * 是否有必要去选择 兴趣点
     */
    private boolean needsInterestChoice() {
        // A null map counts as no need, so the sex choice is submitted straight away.
        return mapResult != null && !mapResult.checked;
    }

    private boolean isFromRegister() {
        return fromType == 1;
    }
}
