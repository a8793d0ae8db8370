/*
 * Small image tile that shows one category entity's picture and title. On click it opens the brand
 * detail screen for that entity and logs a small-list click with the entity's id and position
 * string. The click listener set in initViews reads whatever entity bindEntity last stored.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 类目下的单个小视图 = 图片 + 文案
 */
public class CategorySmallSingleView extends YMTLinearLayout {
    @BindView(R.id.asiv_category_small_pic)
    AutoScaleImageView pic;

    @BindView(R.id.tv_category_small_text)
    TextView text;

    /**
     * Unlike the operation tile, a null passed to bindEntity is ignored here, so this field keeps
     * the previous entity and clicks still act on it.
     */
    private CategoryEntity entity;

    public CategorySmallSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategorySmallSingleView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_category_small_single_view, this);
        ButterKnife.bind(this);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null) {
                     SearchLauncher.openBrandDetailById(mContext,entity.id,entity.title,entity.search,entity.type);
                    ClassificationLog.getInstance().trackSmallListClick(entity.id,entity.getPosInViewStr());
                }
            }
        });
    }

    public void bindEntity(CategoryEntity categoryEntity) {
        // Null input changes neither the stored entity nor the image and text already shown.
        if (categoryEntity != null) {
            entity = categoryEntity;
            ImageLoadUtils.displayImage2(entity.pic, pic);
            text.setText(String.valueOf(entity.title));
        }
    }

}
