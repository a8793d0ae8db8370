/*
 * Header bar for the category detail page. It inflates its layout into itself, binds the title
 * text view through ButterKnife and paints a fixed background colour. Callers can replace the
 * title text; null or empty input is ignored.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTRelativeLayout;

/**
 * 分类详情页头部标题
 */
public class CategoryDetailTitleView extends YMTRelativeLayout {

    @BindView(R.id.tv_category_detail_title)
    TextView tvTitle;

    public CategoryDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryDetailTitleView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        contentView =
                inflate(mContext, R.layout.category_detail_title_view, this);
        // Binding has to follow the inflate call, because the title view only exists once the
        // layout has been added to this view.
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.color_c12));
    }

    /**
     * 设置title，空文本时不更新
     */
    public void setTitleText(String titleText) {
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }
    }

}
