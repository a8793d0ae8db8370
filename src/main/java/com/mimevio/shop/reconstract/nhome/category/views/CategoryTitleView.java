/*
 * Section title row in the category view: it inflates its layout, binds a background container and
 * a name text view, and shows the title of a home title data item.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.tortanix.framework.widget.YMTLinearLayout;

public class CategoryTitleView extends YMTLinearLayout {

    @BindView(R.id.ll_home_title_bg)
    RelativeLayout bg;
    @BindView(R.id.tv_home_title_name)
    TextView title;

    public CategoryTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryTitleView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.category_title_view, this);
        ButterKnife.bind(this);
    }

    public void bindItem(HomeTitleDataItem item) {
        // The item must be non-null; its title goes straight to the text view, and the bound
        // background is left unchanged.
        title.setText(item.title);
    }

}
