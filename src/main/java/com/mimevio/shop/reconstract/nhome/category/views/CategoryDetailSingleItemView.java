/*
 * Shows one sub-brand cell with a picture and a title. A tap opens brand search results for the
 * stored entity and logs a group-list click with its position string. setEntity both stores the
 * entity the click listener reads and sets the cell's visibility, so a null entity gives a hidden
 * cell whose taps do nothing.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.content.Context;
import android.text.TextUtils;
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
import com.tortanix.framework.widget.YMTRelativeLayout;

/**
 * 描述：分类页-子品牌view
 */

public class CategoryDetailSingleItemView extends YMTRelativeLayout {
    
    @BindView(R.id.iv_category_detail_single_view_pic)
    AutoScaleImageView pic;
    
    @BindView(R.id.iv_category_detail_single_view_text)
    TextView text;
    
    private CategoryEntity entity;
    
    public CategoryDetailSingleItemView(Context context) {
        super(context);
    }
    
    public CategoryDetailSingleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.category_detail_single_item_view, this);
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.color_c12));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null) {
                    SearchLauncher.openBrandDetailById(mContext, entity.id, entity.title, entity.search, entity.type);
                    ClassificationLog.getInstance().trackGroupListClick(entity.id, entity.getPosInViewStr());
                }
            }
        });
    }
    
    public void setEntity(CategoryEntity entity) {
        // Stored before the null check, so passing null clears the brand a tap would open.
        this.entity = entity;
        if (entity != null) {
            ImageLoadUtils.displayImage2(entity.pic, pic);
            // An empty title clears the previous text.
            if (!TextUtils.isEmpty(entity.title)) {
                text.setText(entity.title);
            } else {
                text.setText("");
            }
            // CategoryDetailItemView sets visibility again right after calling this, to VISIBLE
            // for each cell it fills.
            setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the cell's space in its parent row.
            setVisibility(INVISIBLE);
        }
    }
}
