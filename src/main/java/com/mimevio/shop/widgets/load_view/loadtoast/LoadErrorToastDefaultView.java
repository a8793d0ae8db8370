/*
 * Default error toast: a short, centered Toast whose content is inflated from
 * networe_fails_toast_layout, with the message placed in its tv_toast text view. show(String)
 * replaces the text only when the message is not blank. A blank message therefore shows the
 * layout's own text or the last message set.
 */
package com.mimevio.shop.widgets.load_view.loadtoast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.StringUtils;

/**
 * 出错提示View
 */
public class LoadErrorToastDefaultView extends Toast implements LoadErrorToastUIHandler {

    TextView tvToast;


    public LoadErrorToastDefaultView(Context context) {
        super(context);
        initView(context);
    }

    void initView(Context mContext) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.networe_fails_toast_layout, null);
        setView(contentView);
        tvToast = (TextView) contentView.findViewById(R.id.tv_toast);
        setDuration(LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);

    }


    @Override
    public void show(String errMsg) {
        if (StringUtils.isNotBlank(errMsg))
            tvToast.setText(errMsg);
        show();
    }


}
