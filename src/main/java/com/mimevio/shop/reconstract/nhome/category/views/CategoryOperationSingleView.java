/*
 * Single operation tile that shows one category entity's picture and title. bindEntity stores the
 * entity and fills the image and text. The click listener installed in initViews reads that stored
 * entity at click time, opens the brand detail screen and logs the click with the entity's id and
 * position string. Until an entity is bound, clicks do nothing.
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
 * 类目下的运营单个视图 = 图片 + 文案
 */
public class CategoryOperationSingleView extends YMTLinearLayout {
    @BindView(R.id.asiv_category_operation_single_pic)
    AutoScaleImageView pic;

    @BindView(R.id.tv_category_operation_single_text)
    TextView text;

    /**
     * Last bound entity, read by the click listener; bindEntity overwrites it even with null,
     * which turns later clicks into no-ops.
     */
    private CategoryEntity entity;

    public CategoryOperationSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryOperationSingleView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_category_operation_single_view, this);
        ButterKnife.bind(this);
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (entity != null) {
                    // The entity is read when the click happens, so rebinding the tile changes
                    // where the next click goes without registering a new listener.
                    SearchLauncher.openBrandDetailById(mContext,entity.id,entity.title,entity.search,entity.type);
                    ClassificationLog.getInstance().trackEditListClick(entity.id,entity.getPosInViewStr());
                }
            }
        });
    }

    public void bindEntity(CategoryEntity categoryEntity) {
        entity = categoryEntity;
        if (entity != null) {
            ImageLoadUtils.displayImage2(entity.pic, pic);
            text.setText(String.valueOf(entity.title));
        }
    }
}
