/*
 * Inflates the single-column guess-product item and binds its picture, country flag and name,
 * description, time and price views, then sets the tag image's scale ratio to 1.0. The view has no
 * data-binding method of its own. Other code fills its package-visible fields, and
 * RecommendClickListener reads its pageId and context.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 首页猜您喜欢 单列视图
 * <p/>
 */
public class HomeGuessSingleView extends YMTLinearLayout {

    /**
     * ButterKnife.bind in initViews fills these fields, and the setScaleRatio call relies on that
     * binding having happened first.
     */
    @BindView(R.id.ptiv_item_guess_product)
    ProductTagImageView guessProductTagImageView;
    @BindView(R.id.fciv_item_guess_product_country_flag)
    FrameCircleImageView guessProductCountryImg_FCIV;
    @BindView(R.id.tv_item_guess_product_country_name)
    TextView guessProductCountryName_TV;
    @BindView(R.id.tv_item_guess_product_describe)
    TextView guessProductContent_TV;
    @BindView(R.id.tv_home_main_guess_item_time)
    TextView guessProductEndUpTime_TV;
    @BindView(R.id.tv_item_guess_product_price)
    TextView guessProductPrice_TV;

    public HomeGuessSingleView(Context context) {
        super(context);
    }

    public HomeGuessSingleView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.item_home_main_guess_product, this);
        ButterKnife.bind(this);
        guessProductTagImageView.setScaleRatio(1.0f);
    }
}
