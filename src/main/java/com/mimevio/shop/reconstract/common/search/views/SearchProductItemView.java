/*
 * Shows one product in search or category results. initViews inflates the item layout into this
 * view, binds its widgets and sets the product image to a 1.0 scale ratio. A click on the content
 * area records an analytics event, logs a tracking record chosen by the entity's page type, and
 * then opens the product detail screen. The entity, refKeyword and position fields must be set
 * before a click arrives.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

public class SearchProductItemView extends YMTLinearLayout {

  @BindView(R.id.ptiv_search_item_product)
  ProductTagImageView image_PTIV;

  @BindView(R.id.lhtv_search_item_product_describe)
  LabelHeaderTextView desc_LHTV;

  @BindView(R.id.tv_search_product_item_price)
  TextView price_TV;

  @BindView(R.id.ll_search_product_price_time)
  RelativeLayout llSearchProductPriceTime;

  @BindView(R.id.fciv_search_product_item_country_flag)
  FrameCircleImageView countryFlag_FCIV;

  @BindView(R.id.tv_search_item_product_country_name)
  TextView countryName_TV;

  @BindView(R.id.ll_search_product_item_country)
  LinearLayout llSearchProductItemCountry;

  @BindView(R.id.tv_search_product_item_seller_DSRScore)
  TextView DSRScore_TV;

  @BindView(R.id.tv_search_product_item_seller_DSRLevel)
  TextView DSRLevel_TV;

  @BindView(R.id.tv_search_product_stock_tip)
  TextView stockTips_TV;

  @BindView(R.id.ll_search_item_product_content)
  LinearLayout content_LL;

  @Override
  protected void initViews() {
    contentView =
        inflate(mContext, R.layout.adapter_item_search_product_item_view, this);
    // Binding must follow the inflate call, because it looks up the bound views inside the layout
    // just attached to this.
    ButterKnife.bind(this);

    image_PTIV.setScaleRatio(1.0F);
  }

  /**
   * Product shown by this row; clicEvent reads its id and curNPageType.
   */
  SearchProductBasicEntity.SearchProductEntity entity;
  String refKeyword;
  /**
   * Row index sent to the trackers as a string; for example, 3 is sent as "3".
   */
  int position;


  @OnClick(R.id.ll_search_item_product_content)
  public void clicEvent() {
    UmengEventUtil.onEvent(mContext, "b_btn_commodity_f_s_r_click");

    // A null or empty page type skips tracking. The two search page types go to SearchTracker, the
    // two classification types go to ClassificationLog, and any other value logs nothing. The
    // detail page opens in every case.
    if (!TextUtils.isEmpty(entity.curNPageType)) {
      if ("qqyh_search_page".equals(entity.curNPageType) || "search_seller_result".equals(entity.curNPageType)) {
        SearchTracker.getInstance().trackProductClick(0, entity.id, String.valueOf(position), refKeyword, entity.curNPageType);
      } else if ("classification_child".equals(entity.curNPageType) || "classification_child_brand".equals(entity.curNPageType)) {
        ClassificationLog.getInstance().trackProductListClick(entity.id, String.valueOf(position), refKeyword, entity.curNPageType);
      }
    }

    ProductActions.openProductDetail(mContext, entity.id);

  }

  public SearchProductItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}
