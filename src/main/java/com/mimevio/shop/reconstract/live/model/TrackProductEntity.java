/*
 * Stores a viewed product as an ORMLite row in table_track_product, keyed by product id, with the
 * time it was tracked. The title, price, picture and PSP fields carry no DatabaseField annotation,
 * so only id and trackTime map to columns. getFirstSmallImageUrl and getSmallPicList use the same
 * logic as ProductDetailEntity.
 */
package com.mimevio.shop.reconstract.live.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tortanix.framework.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "table_track_product")
public class TrackProductEntity implements Serializable {
  @DatabaseField(columnName = "trackProdId", id = true, canBeNull = false)
  public String id;
  @DatabaseField(columnName = "trackTime")
  public final long trackTime = TimeUtils.getServerTimeMillis();

  // 列表用
  public String title;
  public ProductDetailEntity.PriceInProduct price;
  public List<ProductDetailEntity.ProductPic> picList;
  public boolean isPspProduct;

  /**
   * Gives "" when picList is null or empty.
   */
  public String getFirstSmallImageUrl() {
    return getSmallPicList().size() > 0 ? picList.get(0).small : "";
  }

  public List<String> getSmallPicList() {
    List<String> sPicList = new ArrayList<String>();
    if (picList != null) {
      for (ProductDetailEntity.ProductPic productPic : picList) {
        sPicList.add(productPic.small);
      }
    }
    return sPicList;
  }

}
