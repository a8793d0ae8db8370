/*
 * Short, centred toast with a custom layout for network failures. showMessage replaces the text
 * only when the message is not blank; otherwise it shows whatever text the view already holds. The
 * error-toast handler's show(String) takes the same path.
 */
package com.mimevio.shop.widgets.load_view.toast;

import com.mimevio.shop.widgets.load_view.loadtoast.LoadErrorToastUIHandler;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.StringUtils;

/**
 * 网络失败的Toast
 *
 */
public class NetworkFailToast extends Toast implements ToastView, LoadErrorToastUIHandler {

    TextView tvToast;

    public NetworkFailToast(Context context) {
        super(context);
        initView(context);
    }

    void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.networe_fails_toast_layout, null);
        setView(rootView);
        // Kept so later messages can replace the layout's default text.
        tvToast = ((TextView) rootView.findViewById(R.id.tv_toast));

        setDuration(Toast.LENGTH_SHORT);
        // CENTER with zero offsets puts the toast in the middle of the screen.
        setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public void showMessage(String message) {
        if (StringUtils.isNotBlank((Object) message))
            tvToast.setText(message);
        show();
    }

    @Override
    public void show(String errMsg) {
        showMessage(errMsg);
    }
}
