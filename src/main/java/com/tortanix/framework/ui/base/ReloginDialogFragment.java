/*
 * Dialog fragment shown by BaseActivity when a relogin is needed. Its layout holds a login button;
 * clicking it calls App.onInit with the button's context and dismisses the dialog. The activity
 * sets reloginShowing after adding the fragment and dismiss clears it, which keeps the activity
 * from adding it twice.
 */
package com.tortanix.framework.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortanix.framework.app.App;
import com.tortanix.framework.ui.R;
import com.tortanix.framework.utils.DensityUtils;

public class ReloginDialogFragment extends DialogFragment implements View.OnClickListener{

    View rootView;
    TextView loginButton;
    LinearLayout mainView;
    public boolean reloginShowing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.relogin_layout, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        loginButton = (TextView) rootView.findViewById(R.id.login_btn);
        mainView = (LinearLayout) rootView.findViewById(R.id.main_view);
        loginButton.setOnClickListener(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        Window window = d.getWindow();
        window.setWindowAnimations(R.style.anim_push_bottom);
        // requestFeature must run before content is set. Here it runs in onCreateDialog, before
        // DialogFragment attaches the view.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // An empty BitmapDrawable draws nothing, so only the inflated layout is visible.
        window.setBackgroundDrawable(new BitmapDrawable());
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Sized in onShow, once mainView has a measured height. At density 3 with mainView
                // 300px tall and a 1080px screen, the result is height 300+36=336 and width 648.
                // The null guard covers the case where onCreateView hasn't run.
                if (mainView != null && rootView != null) {
                    ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                    layoutParams.height = mainView.getHeight() + DensityUtils.dp2px(12.0F);
                    layoutParams.width = (int) (DensityUtils.getScreenWidth(getActivity()) * 0.6);
                    rootView.setLayoutParams(layoutParams);
                }
            }
        });
        return d;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        App.getInstance().onInit(view.getContext());
        dismiss();
    }

    @Override
    public void dismiss() {
        // The flag is cleared before dismissing, so BaseActivity may add the fragment again later.
        reloginShowing = false;
        super.dismiss();
    }

    public boolean isReloginShowing() {
        return reloginShowing;
    }

    public void setReloginShowing(boolean reloginShowing) {
        this.reloginShowing = reloginShowing;
    }
}
