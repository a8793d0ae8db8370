/*
 * Keeps one shared instance that does two jobs: it turns the version state in the global config
 * into a download dialog, and it posts a grade record and, for action type 1, then asks for a
 * grade discount. The grade flow writes its result to the "ConfigSettings" preference
 * "GRADE_SEND_RED_PACKAGE_STATE" and passes it on to the caller's callback when one is given.
 */
package com.mimevio.shop.reconstract.settings.manager;

import android.app.Activity;

import com.tortanix.framework.utils.PreferenceUtil;
import com.mimevio.shop.reconstract.global.manager.ConfigController;
import com.mimevio.shop.reconstract.global.model.CheckVersionEntity;
import com.mimevio.shop.reconstract.settings.model.GradeTipInfo;
import com.mimevio.shop.reconstract.settings.views.NewVersionDownloadDialog;
import com.mimevio.shop.reconstract.settings.views.SimpleAlertDialog;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

/**
 * 版本更新控制器
 */
public class SettingsController {

    public static SettingsController mSettingsController = null;
    /**
     * Fetched once when the singleton is built, so every call on this instance uses the same
     * manager.
     */
    SettingsManager mSettingsManager = SettingsManager.getInstance();

    SimpleAlertDialog mSimpleAlertDialog;

    private SettingsController() {

    }

    public static SettingsController getInstance() {

        // The lock is SettingsManager's class object, and it covers both the null check and the
        // creation, so two threads cannot build two instances.
        synchronized (SettingsManager.class) {
            if (mSettingsController == null) {
                mSettingsController = new SettingsController();
            }
            return mSettingsController;
        }
    }


    public void checkForUpdate(Activity currentActivity) {
        // Only states 2 and 3 open a dialog; a missing version, state 1 or any other value does
        // nothing. For example, state 3 reaches the forced branch and passes isForce true.
        if (ConfigController.getGlobalConfigEntity().version != null) {
            CheckVersionEntity version = ConfigController
                    .getGlobalConfigEntity().version;
            //检查版本
            if (version != null && version.state > 0) {
                switch (version.state) {
                    case 2://版本升级
                        this.showNewVersionDialog(false, version, currentActivity);
                        break;
                    case 3://版本强制升级
                        this.showNewVersionDialog(true, version, currentActivity);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void showNewVersionDialog(boolean isForce, CheckVersionEntity version, Activity
            mCurrentActivity) {
        if (mSimpleAlertDialog != null) {
            mSimpleAlertDialog = null;
        }
        // Hands the force flag and the version data to the shared download dialog instance, which
        // shows its view on the given activity.
        NewVersionDownloadDialog.getInstance().showDownloadView(mCurrentActivity, isForce,
                version);

    }

    public void postGradeRecordAndGetDiscount(final GradeTipInfo gradeTipInfo, final String
            versionName, final int actionType, final YMTApiCallback callback) {
        mSettingsManager.postGradeRecord(gradeTipInfo, actionType, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // The discount is requested only for action type 1; for any other type the flow
                // ends here and the caller's callback is not invoked.
                if (actionType == 1) {
                    mSettingsManager.sendDiscountForGrade(versionName, new YMTApiCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            // State 2 records that the discount request succeeded; a failed
                            // discount request leaves the stored state as it was.
                            PreferenceUtil.putInt("ConfigSettings",
                                    "GRADE_SEND_RED_PACKAGE_STATE", 2);
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        }

                        @Override
                        public void onFailed(YMTAPIStatus state) {
                            super.onFailed(state);
                            if (callback != null) {
                                callback.onFailed(state);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(YMTAPIStatus state) {
                super.onFailed(state);
                // State 1 records that the grade record itself failed, so the discount is never
                // requested.
                PreferenceUtil.putInt("ConfigSettings",
                        "GRADE_SEND_RED_PACKAGE_STATE", 1);
                if (callback != null) {
                    callback.onFailed(state);
                }
            }
        });
    }
}
