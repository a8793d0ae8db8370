/*
 * Single topic entry in the category view with a text label and a left icon. A click listener
 * installed in initViews opens the default topic screen for the stored product's id and logs a
 * topic-list click with its position string; it does nothing while no product is stored.
 * measureTextWidth supplies text widths to TextTruncateRunnable, which shortens the label to fit.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineLauncher;
import com.mimevio.shop.reconstract.nhome.model.HomeTopicDataItem;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 类目下单个专题view
 */
public class CategoryTopicSingleView extends YMTLinearLayout {
    @BindView(R.id.tv_category_topic_single_text)
    TextView text;

    @BindView(R.id.iv_category_topic_left)
    ImageView left;

    /**
     * Read only by the click listener, which navigates and logs only when this is non-null.
     */
    private HomeTopicDataItem.SelectProduct product;

    public CategoryTopicSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryTopicSingleView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_category_topic_single_view, this);
        ButterKnife.bind(this);
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (product != null) {
                    TopicCombineLauncher.openTopicDefault(mContext, product.id);
                 ClassificationLog.getInstance().trackSpecialTopicListClick(product.id, product.getPosInViewStr());
                }
            }
        });
    }

    /**
     * 文本测量尺寸宽度，空画笔或空文本时为0
     */
    final float measureTextWidth(Paint tp, String val) {
        if (tp == null || val == null || val.equals("")) {
            return 0;
        }
        return tp.measureText(val);// tp的measureText方法
    }
}
