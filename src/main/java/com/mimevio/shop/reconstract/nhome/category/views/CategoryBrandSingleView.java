/*
 * Shows one brand cell with an image and a title. Tapping it opens brand search results for the
 * stored entity and logs a brand-list click with the entity's position string. setEntity and the
 * click listener share the entity field.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

public class CategoryBrandSingleView extends YMTLinearLayout {

    @BindView(R.id.asiv_category_brand_single_pic)
    ImageView pic;
    @BindView(R.id.tv_category_brand_single_text)
    TextView text;

    private CategoryEntity entity;

    public CategoryBrandSingleView(Context context) {
        super(context);
    }

    public CategoryBrandSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.category_brand_single_view, this);
        ButterKnife.bind(this);
        // The listener checks for null because entity stays unset until setEntity is called with a
        // non-null value.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null) {
                    SearchLauncher.openBrandDetailById(mContext, entity.id, entity.title, entity.search, entity.type);
                    ClassificationLog.getInstance().trackBrandListClick(entity.id, entity.getPosInViewStr());
                }
            }
        });
    }

    public void setEntity(CategoryEntity entity) {
        // A null entity is ignored, so the cell keeps showing, and opening, the previous brand.
        if (entity != null) {
            this.entity = entity;
            ImageLoadUtils.displayImage2(entity.pic, pic);
            // String.valueOf turns a null title into the text "null".
            text.setText(String.valueOf(entity.title));
        }
    }
}
