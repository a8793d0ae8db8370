/*
 * Bottom-anchored dialog listing coupons for a product. newInstance stores the caller's bundle as
 * arguments, and onCreate reads the coupon list and product id from it into a
 * ProductCouponAdapter. onCreateView inflates and binds the layout, and onViewCreated attaches the
 * adapter to the list. onCreateDialog sets up the window, and an on-show listener sizes the
 * content. The OK button dismisses the dialog, and onDestroyView releases the bindings.
 */
package com.mimevio.shop.reconstract.live.views;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.adapter.ProductCouponAdapter;
import com.mimevio.shop.reconstract.live.model.CouponItem;
import com.tortanix.framework.utils.DensityUtils;

import java.util.List;

public class CouponFragment extends DialogFragment {
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.content_view)
    RelativeLayout contentView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.coupons_list)
    ListView couponsList;

    private ProductCouponAdapter couponAdapter;

    private Unbinder unbinder;

    /**
     * Coupon list read from the arguments; it is null when no arguments were given.
     */
    List<CouponItem> coupons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponAdapter = new ProductCouponAdapter(getActivity());

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The list must be stored under this key as a Serializable; the cast checks only the
            // List type, not the element types.
            coupons = (List<CouponItem>) arguments.getSerializable("dialog://coupon_list");
            String productId = arguments.getString("dialog://product_id");
            couponAdapter.setSourceTag(productId);
            couponAdapter.setCoupons(coupons);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not applied; the on-show
        // listener sets the content size instead.
        View view = inflater.inflate(R.layout.fragment_seller_coupons_layout, null);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so couponsList is set by now.
        couponsList.setAdapter(couponAdapter);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the dialog are ignored; the OK button dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);

        // The window is configured here, before DialogFragment sets the content view, because
        // requestFeature must come before any content is added.
        configureWindow(window);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The content is sized on show to 55% of screen height and full width; on a
                // 1920-pixel-high screen that is 1056 pixels. The changed params are set back on
                // the view so a new layout pass applies them.
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                layoutParams.height = Math.round(DensityUtils.getScreenHeight(getActivity()) * 0.55f);
                layoutParams.width = DensityUtils.getScreenWidth(getActivity());
                contentView.setLayoutParams(layoutParams);
            }
        });
        return dialog;
    }

    public void showIn(Activity activity) {
        // The simple class name serves as the fragment tag.
        show(activity.getFragmentManager(), this.getClass().getSimpleName());
    }

    /**
     * The bundle set here is what onCreate reads back through getArguments.
     */
    public static CouponFragment newInstance(Bundle bundle) {
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    private void configureWindow(Window window) {
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Full width, height from the content, pinned to the bottom edge.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // An empty BitmapDrawable replaces the default dialog background, so only the layout's own
        // background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view is gone; a second unbind would throw.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_ok)
    public void okClick(View view) {
        dismiss();
    }
}
