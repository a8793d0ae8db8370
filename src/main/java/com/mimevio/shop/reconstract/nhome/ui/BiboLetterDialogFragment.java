/*
 * Shows a centered, full-width dialog with a go button and a cancel button. Go passes the
 * parameter given to newInstance to WebNavigator.openUrlWithTitle with an empty title, and both
 * buttons then dismiss the dialog. The parameter travels in the fragment arguments, so onCreate
 * reads it back when the fragment is recreated.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;

public class BiboLetterDialogFragment extends DialogFragment {

    public String letterParams;
    private View rootView;

    public static BiboLetterDialogFragment newInstance(String params) {
        BiboLetterDialogFragment biboLetterDialogFragment = new BiboLetterDialogFragment();
        Bundle bundle = new Bundle();
        // An empty or null parameter is not stored, so letterParams ends up null and the go button
        // only dismisses.
        if (!TextUtils.isEmpty(params)) {
            bundle.putString("bibo_letter_params", params);
        }
        biboLetterDialogFragment.setArguments(bundle);
        return biboLetterDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            letterParams = bundle.getString("bibo_letter_params");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bibo_letter_layout, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Window settings are applied while the dialog is being built, since requestFeature has to
        // run before any content is set on the window.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        applyDialogWindow(dialog.getWindow());
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void applyDialogWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // An empty BitmapDrawable replaces the default window background, so only the inflated
        // layout is drawn.
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    @OnClick(R.id.tv_home_boss_dialog_go)
    public void onGoClick(View view) {
        if (!TextUtils.isEmpty(letterParams)) {
            WebNavigator.getInstance().openUrlWithTitle(getActivity(), letterParams, "");
        }
        // dismissAllowingStateLoss still dismisses after the host has saved its state, where
        // dismiss would throw.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_home_boss_dialog_cancel)
    public void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
