package com.mimevio.shop.reconstract.settings.views;

import android.app.Activity;
import android.view.View;

import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.user.login.model.UserSecurityResult;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.wheelview.SimpleItemListener;
import com.tortanix.framework.ui.wheelview.WheelPopupWindow;
import com.tortanix.framework.ui.wheelview.item.WheelItem;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a security question from the server's list in a wheel pop-up; questions already picked for
 * another row are left out. The chosen question goes to the callback.
 */
public class SecurityQuestionPicker {

    private final Activity activity;
    private Callback2 callback;
    private List<UserSecurityResult.SecurityQuestion> questions;

    public SecurityQuestionPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void show(final View anchor, final List<Integer> pickedIds) {
        if (questions != null) {
            showWheel(anchor, pickedIds);
            return;
        }
        AccountSettingsManager.getInstance().getSecurityQuestions(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                questions = ((UserSecurityResult.SecurityQuestionResult) result).list;
                if (questions != null) {
                    showWheel(anchor, pickedIds);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }

    private void showWheel(View anchor, List<Integer> pickedIds) {
        final List<UserSecurityResult.SecurityQuestion> choices = new ArrayList<>();
        List<WheelItem> items = new ArrayList<>();
        for (UserSecurityResult.SecurityQuestion question : questions) {
            if (!pickedIds.contains(question.qid)) {
                choices.add(question);
                items.add(new WheelItem(question.title, String.valueOf(question.qid)));
            }
        }
        new WheelPopupWindow(activity, new SimpleItemListener() {
            @Override
            public void onItemResult(WheelItem selected) {
                for (UserSecurityResult.SecurityQuestion question : choices) {
                    if (String.valueOf(question.qid).equals(selected.value) && callback != null) {
                        callback.call(question);
                    }
                }
            }
        }, items).showAt(anchor);
    }
}
