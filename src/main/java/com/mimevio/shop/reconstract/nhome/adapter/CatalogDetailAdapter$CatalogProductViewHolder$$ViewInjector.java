/*
 * Fills the five view fields of a CatalogDetailAdapter.CatalogProductViewHolder from a product
 * row, and reset nulls them again. No listeners are set here; the adapter's getView handles row
 * clicks.
 */
package com.mimevio.shop.reconstract.nhome.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class CatalogDetailAdapter$CatalogProductViewHolder$$ViewInjector<T extends CatalogDetailAdapter.CatalogProductViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a row layout missing any of these ids fails at injection, and
    // the quoted field name appears in the error.
    view = finder.findRequiredView(source, R.id.ptiv_catalog_detail_product, "field 'productTagImageView'");
    // castView casts to the field's declared type, so the widget in the layout must be a
    // ProductTagImageView or injection fails.
    target.productTagImageView = finder.castView(view, R.id.ptiv_catalog_detail_product, "field 'productTagImageView'");
    view = finder.findRequiredView(source, R.id.tv_catalog_product_description, "field 'productDes_TV'");
    target.productDes_TV = finder.castView(view, R.id.tv_catalog_product_description, "field 'productDes_TV'");
    view = finder.findRequiredView(source, R.id.civ_catalog_product_country_flag, "field 'flag_FCIV'");
    target.flag_FCIV = finder.castView(view, R.id.civ_catalog_product_country_flag, "field 'flag_FCIV'");
    view = finder.findRequiredView(source, R.id.tv_catalog_product_country, "field 'productCountry_TV'");
    target.productCountry_TV = finder.castView(view, R.id.tv_catalog_product_country, "field 'productCountry_TV'");
    view = finder.findRequiredView(source, R.id.tv_catalog_product_price, "field 'productPrice_TV'");
    target.productPrice_TV = finder.castView(view, R.id.tv_catalog_product_price, "field 'productPrice_TV'");
  }

  /**
   * Clears every field that inject set, so the holder stops referencing the row's views.
   */
  @Override public void reset(T target) {
    target.productTagImageView = null;
    target.productDes_TV = null;
    target.flag_FCIV = null;
    target.productCountry_TV = null;
    target.productPrice_TV = null;
  }
}
