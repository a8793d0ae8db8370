/*
 * A tappable row with a check icon and a tip text. Each tap flips a private checked flag, swaps
 * the icon and reports the new state to the callback when one is present.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.tortanix.framework.callback.Callback2;

public class CollectProductReduceView extends LinearLayout {
    @BindView(R.id.iv_collect_product_check)
    ImageView ivCheck;
    @BindView(R.id.tv_mine_recude_product_tip)
    TextView tvTip;

    /**
     * Starts as false, so the first tap sets it to true and shows the checked drawable.
     */
    private boolean checked;

    private Callback2 callback;

    public CollectProductReduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public void inflateView(Context context) {
        inflate(context, R.layout.v_collect_reduce_product, this);
        ButterKnife.bind(this);
    }

    public void setTip(String tips) {
        // Null or empty tips become an empty string, which clears the text.
        if (TextUtils.isEmpty(tips)) {
            tips = "";
        }
        tvTip.setText(tips);
    }

    @OnClick({R.id.ll_collect_product_reduce})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_collect_product_reduce:
                // The flip comes before the drawable swap and the callback, so both of them see
                // the new state.
                checked = !checked;
                if (checked) {
                    ivCheck.setBackgroundResource(R.drawable.abc_btn_check_to_on_mtrl_015);
                } else {
                    ivCheck.setBackgroundResource(R.drawable.abc_btn_check_to_on_mtrl_000);
                }
                if (callback != null) {
                    callback.call(checked);
                }
                break;
        }
    }
}
