/*
 * Dialog that asks for a coupon code and redeems it through SaveOrderManager. Once shown via
 * showDialog, onCreateDialog shapes a full-width, untitled window with the keyboard up,
 * onCreateView inflates the layout and binds the view fields, and onViewCreated wires the buttons.
 * Pressing OK with non-blank text starts exchangeCoupon, which shows a loading dialog and, on a
 * successful result, closes itself and passes the returned coupon codes to the listener set by
 * setOnExchangeSuccessCallBack. Any failure keeps the dialog open with a message in the error tip.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.manager.SaveOrderManager;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.ExchangeCoupon;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.utils.StringUtils;

import java.util.List;

public class ExchangeCouponCodeDialog extends DialogFragment {

    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.tv_errorTip)
    TextView tvErrorTip;
    @BindView(R.id.iv_include_titlebar_settings_back)
    ImageView ivIncludeTitlebarSettingsBack;

    View rootView;
    private LoadingDialog loadingDialog;
    /**
     * Optional listener; when it is null a successful exchange just closes the dialog.
     */
    OnExchangeSuccessCallBack exchangeSuccessCallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.include_check_coupon_code_layout, null);
        // Fills the @BindView fields from rootView; they are usable only after this, which is why
        // listener setup waits for onViewCreated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading dialog is built from the host activity, which is attached by this point.
        initLoadingDialog();
        setupListeners();
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(getActivity());
    }

    private void setupListeners() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String couponCode = editMessage.getText().toString();
                // Blank input, such as only spaces, is stopped here with a prompt in the error tip
                // and never starts a request.
                if (StringUtils.isBlank((couponCode))) {
                    tvErrorTip.setText("请输入优惠码");
                } else {
                    exchangeCoupon(couponCode);
                }
            }
        });

        ivIncludeTitlebarSettingsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Window.requestFeature must run before the dialog's content is set, which DialogFragment
        // does later, so the window is configured here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        configureWindow(window);
        // Taps outside the window do not dismiss it; the cancel text and the back icon call
        // dismiss() instead.
        dialog.setCanceledOnTouchOutside(false);
        // Keeps the soft keyboard open when the dialog appears so the code can be typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    private void configureWindow(Window window) {
        // Edits the attribute object returned by the window in place for full width and content
        // height.
        WindowManager.LayoutParams lapara = window.getAttributes();
        lapara.width = WindowManager.LayoutParams.MATCH_PARENT;
        lapara.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // An empty BitmapDrawable replaces the default dialog background, so only the inflated
        // layout's own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    public static ExchangeCouponCodeDialog newInstance() {
        return new ExchangeCouponCodeDialog();
    }

    public void showDialog(Context context) {
        // Only a FragmentActivity supplies the support FragmentManager that show() needs; any
        // other context fails fast.
        if (!(context instanceof FragmentActivity)) {
            throw new IllegalArgumentException("Need FragmentActivity");
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        // The activity's class name is used as the fragment tag.
        show(fm, context.getClass().getName());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setOnExchangeSuccessCallBack(OnExchangeSuccessCallBack callBack) {
        exchangeSuccessCallBack = callBack;
    }


    private void exchangeCoupon(String couponCode) {
        loadingDialog.setMessage("正在加载...");
        loadingDialog.show();
        // The old error text is cleared before the request so a stale message does not sit beside
        // the loading dialog.
        tvErrorTip.setText("");
        // The result arrives through BaseCallback; both branches dismiss the loading dialog first.
        SaveOrderManager.getInstance().exchangeCoupon(couponCode, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                loadingDialog.dismiss();
                ExchangeCoupon coupon = (ExchangeCoupon) obj;
                // A null result or success set to false counts as failure: the dialog stays open
                // with its input so the code can be corrected.
                if (coupon == null || !coupon.success) {
                    tvErrorTip.setText("兑换失败");
                    return;
                }
                // The dialog closes before the listener runs, and the field is cleared afterwards
                // so a reused instance starts empty.
                dismiss();

                if (exchangeSuccessCallBack != null) {
                    exchangeSuccessCallBack.onExchangeSuccess(coupon.couponCodes);
                }
                editMessage.getText().clear();
            }

            @Override
            public void onFailed(HttpError error) {
                loadingDialog.dismiss();
                // The message carried by HttpError is shown as-is, and the dialog remains open.
                tvErrorTip.setText(error.msg);
            }
        });
    }

    /**
     * Receives the coupon codes from a successful ExchangeCoupon result.
     */
    public interface OnExchangeSuccessCallBack {
        void onExchangeSuccess(List<String> couponCodes);
    }
}
