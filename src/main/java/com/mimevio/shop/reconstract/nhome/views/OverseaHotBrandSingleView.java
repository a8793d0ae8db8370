/*
 * Shows one brand tile: picture, title and description on a fixed background drawable. setData
 * fills the tile from a CategoryEntity, or hides it when given null. Tapping opens the brand
 * detail through SearchLauncher with the entity's id, title, search value and type, then logs the
 * click with the entity's position string. OverseaHotBrandView creates two of these and feeds them
 * list entries.
 */
package com.mimevio.shop.reconstract.nhome.views;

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
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTRelativeLayout;

public class OverseaHotBrandSingleView extends YMTRelativeLayout {

    @BindView(R.id.iv_oversea_hot_brand_pic)
    ImageView ivOverseaHotBrandPic;
    @BindView(R.id.tv_oversea_hot_brand_title)
    TextView tvOverseaHotBrandTitle;
    @BindView(R.id.tv_oversea_hot_brand_subtitle)
    TextView tvOverseaHotBrandSubtitle;

    /**
     * Kept from the last non-null setData; a null call hides the tile but leaves this value as it
     * was.
     */
    private CategoryEntity data;

    public OverseaHotBrandSingleView(Context context) {
        super(context);
    }

    public OverseaHotBrandSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_oversea_hot_brand_single, this);
        ButterKnife.bind(this);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_category_operation_big));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null before any entity has been set, so taps do nothing until then.
                if (data != null) {
                    SearchLauncher.openBrandDetailById(mContext, data.id, data.title, data.search, data.type);
                    HomePageLog.getInstance().trackBrandClick(data.id, data.getPosInViewStr(), pageId);
                }
            }
        });
    }

    public void setData(CategoryEntity data) {
        // A null entity only changes visibility; the pictures and texts from the last entity stay
        // in place.
        if (null != data) {
            this.data = data;
            ImageLoadUtils.displayWithFallback(data.pic, ivOverseaHotBrandPic);
            tvOverseaHotBrandTitle.setText(data.title);
            tvOverseaHotBrandSubtitle.setText(data.description);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

    }

}
