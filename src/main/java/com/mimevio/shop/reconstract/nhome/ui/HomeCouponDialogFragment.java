/*
 * Shows one banner entity as a centered, full-width popup image with a go button and a cancel
 * button. The entity is stored in the fragment arguments, read back in onCreate and drawn into the
 * image once the view exists. Tapping the image either opens the entity's share link as a web page
 * or hands the entity to the entry dispatcher, and both buttons then dismiss the popup.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.EntryNavigator;
import com.mimevio.shop.reconstract.nhome.model.HomeBannerDataItem;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.tortanix.framework.utils.ImageLoadUtils;

public class HomeCouponDialogFragment extends DialogFragment {

    /**
     * Stays null when no arguments were set, so onViewCreated skips the image and the go button
     * only dismisses.
     */
    private HomeBannerDataItem.HomeBannerDataEntity coupon;
    private View rootView;
    /**
     * The image view is also the go button: the same id is bound here and to onGoClick.
     */
    @BindView(R.id.tv_home_coupon_dialog_go) ImageView pic;

    public static HomeCouponDialogFragment newInstance(HomeBannerDataItem.HomeBannerDataEntity coupon) {
        HomeCouponDialogFragment fragment = new HomeCouponDialogFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate. Keeping the entity in the arguments lets it
        // survive the system recreating the fragment.
        args.putSerializable("user_coupon_entity", coupon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            coupon = (HomeBannerDataItem.HomeBannerDataEntity) bundle.getSerializable("user_coupon_entity");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.new_user_coupon_dialog_layout, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The image loads only when there is a non-empty popup picture URL. Otherwise the view
        // keeps what the layout defines.
        if (coupon != null && !TextUtils.isEmpty(coupon.popuppic)) {
            ImageLoadUtils.displayImage2(coupon.popuppic, pic);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        applyWindowStyle(dialog.getWindow());
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void applyWindowStyle(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        // requestFeature must run before the dialog's content view is set. That is why the window
        // is styled here, right after super builds the dialog, and not in onViewCreated.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // An empty drawable replaces the default dialog background, so only the inflated layout is
        // visible.
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    @OnClick(R.id.tv_home_coupon_dialog_go)
    public void onGoClick(View view) {
        // A non-empty share link wins and opens as a web page with an empty title. Only without
        // one does the entity go to the entry dispatcher. A null entity navigates nowhere, and the
        // popup is dismissed in every case.
        if (coupon != null) {
            if (!TextUtils.isEmpty(coupon.getShareLink())) {
                WebNavigator.getInstance().openUrlWithTitle(getActivity(), coupon.getShareLink(), "");
            }else{
                EntryNavigator.dispatchEntryClick(getActivity(), coupon);
            }
        }
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host's
        // state has been saved.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_home_coupon_dialog_cancel)
    public void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
