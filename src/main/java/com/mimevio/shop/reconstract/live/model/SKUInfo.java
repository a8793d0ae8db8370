/*
 * Describes one SKU: price, stock, purchase limit, presale flags and its property list. Each
 * property is a Genre made of a key and value pair, such as Size and S. Genre defines equality by
 * key and value so that properties can be matched against WrapGenre objects from the cart model or
 * against other Genres.
 */
package com.mimevio.shop.reconstract.live.model;

import com.mimevio.shop.reconstract.cart.pay.model.WrapGenre;

import java.io.Serializable;
import java.util.List;

/**
 * featuresVaueMd覆盖属性： Day : style : Dress : --- 颜色 : 粉色 ---- 大小：{"key": "Size",
 * "value": "S", "isPic": false, "pic": "", "originalPic": ""}
 */
public class SKUInfo implements Serializable {

    public static class Genre implements Serializable {
        public String key;
        public String originalPic;
        public String pic; // --- 有图片url存在，才有图片 key标记
        public String value; // ----value

        /**
         * Returns true when o is a WrapGenre or a Genre whose value and key both equal this one's.
         * Otherwise it falls back to Object identity, so two Genres with different keys are never
         * equal.
         */
        @Override
        public boolean equals(Object o) {

            if (o != null) {
                if (o instanceof WrapGenre) {
                    WrapGenre genre = (WrapGenre) o;
                    if (genre.value.equals(value) && genre.key.equals(key)) {
                        return true;
                    }
                }
                if (o instanceof Genre) {
                    Genre genre = (Genre) o;
                    if (genre.value.equals(value) && genre.key.equals(key)) {
                        return true;
                    }
                }

            }
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            // Hashes the concatenated key and value. For key "Size" and value "S" it hashes
            // "SizeS". Equal Genres therefore share a hash.
            return (key + value).hashCode();
        }
    }

    public String id;
    public double price;
    public int limitedNumber;// 1.表示单次限量1件(单笔订单买家购买该SKU，购买数量不能超过limitedNum）2.表示单次限量不能叠加
    public int stock; // sku库存
    public String stockDesc; // 库存描述
    public List<Genre> properties; // 规格属性值
    public boolean isPreSale; // 是否为预售商品
    public int type; // 0-正常商品,1-免邮商品（即清仓）
    public String preSaleDesc; // 预售描述
}
