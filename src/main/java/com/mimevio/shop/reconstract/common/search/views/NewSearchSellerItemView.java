/*
 * One seller row in search results. setData hands the seller part of the entity to the info view,
 * and the whole entity with the keyword to the products strip. A tap on the content area logs a
 * seller note click with the seller id.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 搜索列表卖家Item
 *
 */
public class NewSearchSellerItemView extends YMTLinearLayout {

  @BindView(R.id.ssiv_adapter_item_search_seller_info)
  NewSearchSellerInfoView seller_SSIV;
  @BindView(R.id.sslpv_adapter_item_search_seller_products)
  SearchSellerListProductsView products_SSLPV;
  @BindView(R.id.ll_adapter_item_search_seller_content)
  LinearLayout content_LL;

  /**
   * Kept so onClick can read the seller id of the row currently shown.
   */
  private SearchSellerItemEntity sellerItem;
  private String keyword;
  private int position;

  public NewSearchSellerItemView(Context context) {
    super(context);
  }

  public NewSearchSellerItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initViews() {
    contentView =
        inflate(mContext, R.layout.layout_search_seller_item_view, this);
    ButterKnife.bind(this);
  }

  public void setData(SearchSellerItemEntity item, String keyword, int position) {
    sellerItem = item;
    this.keyword = keyword;
    this.position = position;
    // A null item is still stored in the fields, but the child views keep their previous data.
    if (item != null) {
      seller_SSIV.setData(item.sellerInfo);
      products_SSLPV.bindProducts(item, keyword);
    }
  }

  @OnClick(R.id.ll_adapter_item_search_seller_content)
  public void onClick() {
    // Relies on setData having stored an item whose sellerInfo is set; the id is turned into text
    // by concatenation with "".
    SearchTracker.getInstance().trackSellerNoteClick(
        "" + sellerItem.sellerInfo.id);
  }

}
