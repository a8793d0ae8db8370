/*
 * Renders one large category tile with a title, up to three subtitle entries and a picture, and
 * makes the whole tile the click target. setEntity stores the entity that the click listener reads
 * later. On a tap, the tile opens a category detail page when the AB flag allows it and the entity
 * has a usable pageId. Otherwise it opens brand search results and logs the click with the
 * entity's position string.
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
import com.mimevio.shop.reconstract.nhome.category.ui.CategoryDetailActivity;
import com.mimevio.shop.reconstract.nhome.manager.HomeAbConfig;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTRelativeLayout;

/**
 * 首页-二级品牌，大图块表现
 */

public class CategoryBigSingleView extends YMTRelativeLayout {

    @BindView(R.id.tv_category_big_title)
    TextView tvTitle;
    @BindView(R.id.tv_category_big_subtitle)
    TextView tvSubTitle;
    @BindView(R.id.asiv_category_big_pic)
    AutoScaleImageView pic;
    /**
     * Overwritten by every setEntity call, null included; a null entity makes taps do nothing.
     */
    private CategoryEntity entity;

    public CategoryBigSingleView(Context context) {
        super(context);
    }

    public CategoryBigSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_category_big_single_view, this);
        ButterKnife.bind(this);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_category_operation_big));
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (entity != null) {
                    // The detail page needs three things: the flag on, a non-empty pageId, and a
                    // pageId other than "-1". For example, pageId "-1" falls through to the search
                    // branch even when the flag is on.
                    if (HomeAbConfig.getInstance().isDetailShown() && !TextUtils.isEmpty(entity.pageId) && !entity.pageId.equals("-1")) {
                        CategoryDetailActivity.launch(mContext, entity.title, entity.pageId);
                    } else {
                        SearchLauncher.openBrandDetailById(mContext, entity.id, entity.title, entity.search, entity.type);
                        // Only the search branch records a click log; opening the detail page logs
                        // nothing here.
                        ClassificationLog.getInstance().trackBigListClick(entity.id, entity.getPosInViewStr());
                    }
                }
            }
        });
    }

    public void setEntity(CategoryEntity entity) {
        this.entity = entity;
        // A null entity leaves the title, subtitle and picture showing their previous values.
        if (entity != null) {
            tvTitle.setText(entity.title);
            StringBuilder sb = new StringBuilder();
            if (entity.subTitle != null) {
                for (int i = 0; i < entity.subTitle.size(); i++) {
                    sb.append(entity.subTitle.get(i)).append(" ");
                    // The break comes after the append, so indices 0, 1 and 2 are kept. For
                    // ["a","b","c","d"] the text is "a b c " with a trailing space.
                    if (i >= 2) {
                        break;
                    }
                }
            }
            String txt = sb.toString();
            // txt is never null here, and it is empty only when subTitle is null or empty.
            // INVISIBLE rather than GONE keeps the subtitle's space in the layout.
            if (txt != null && !txt.equals("")) {
                tvSubTitle.setText(txt);
                tvSubTitle.setVisibility(View.VISIBLE);
            } else {
                tvSubTitle.setVisibility(View.INVISIBLE);
            }
            ImageLoadUtils.displayImage2(entity.pic, pic);
        }
    }
}
