/*
 * Compound view showing a current index and a total as two text fields, inflated from a layout and
 * bound with Butter Knife.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 适配器计数器
 */
public class AdapterCounterView extends YMTLinearLayout {

    @BindView(R.id.tv_adapter_counter_current)
    TextView counterCur_TV;      //计数器 当前索引 显示
    @BindView(R.id.tv_adapter_counter_total)
    TextView counterTotal_TV;    //计数器 总的索引 显示

    /**
     * Last index shown by setCurrent; it starts at 0, so setCurrent(0) on a fresh view leaves the
     * current text as the layout set it.
     */
    int currentValue = 0;

    public AdapterCounterView(Context context) {
        super(context);
    }

    public AdapterCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_adapter_counter, this);
        ButterKnife.bind(this);
    }

    public void setTotal(int total) {
        counterTotal_TV.setText(String.valueOf(total));
    }

    public void setCurrent(int currentIndex) {
        // The text is rewritten only when the index changes; setTotal has no such check.
        if (currentValue != currentIndex) {
            currentValue = currentIndex;
            counterCur_TV.setText(String.valueOf(currentIndex));
        }
    }
}
