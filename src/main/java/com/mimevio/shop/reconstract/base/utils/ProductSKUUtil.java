/*
 * Groups SKU property values by property key and sums stock per value. groupSkus drops null SKUs
 * and, if asked, rewrites pre-sale SKUs through appendPreSaleInfo. It then feeds each SKU to
 * accumulateSku, which shares one WrapGenre per key and value across all SKUs and files it into a
 * TreeSet ordered by value. joinSkuValues uses that grouping to build one comma-joined string per
 * key; the other helpers join, copy or test genres.
 */
package com.mimevio.shop.reconstract.base.utils;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.cart.pay.model.WrapGenre;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.SKUInfo;
import com.tortanix.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * @描述 商品sku相关的公共计算
 */
public class ProductSKUUtil {
    /**
     * 每种属性key对应的属性值拼接
     */
    public static HashMap<String, String> joinSkuValues(List<SKUInfo> skuInfo) {
        // Pre-sale handling is off here, so values are grouped as they stand, and the result map's
        // key order is not kept.
        HashMap<String, TreeSet<WrapGenre>> map = groupSkus(skuInfo, false);
        HashMap<String, List<String>> keyValuePairs = new HashMap<>();
        HashMap<String, String> resultMap = new HashMap<>();

        Set<String> ite = map.keySet();
        for (String s : ite) {
            TreeSet<WrapGenre> treeSet = map.get(s);
            List<String> valueList = new ArrayList<>();
            Iterator<WrapGenre> it = treeSet.iterator();

            while (it.hasNext()) {
                WrapGenre wrapGenre = it.next();
                valueList.add(wrapGenre.value);
            }

            keyValuePairs.put(s, valueList);
        }

        Set<String> keys = keyValuePairs.keySet();
        for (String s : keys) {
            StringBuilder str = new StringBuilder();
            List<String> list = keyValuePairs.get(s);
            for (String s2 : list) {
                str.append(s2);
                str.append(", ");
            }

            // Removes the last comma but keeps the space after it: values Blue and Red give "Blue,
            // Red ". A list is never empty here, because a set is only created when a value is
            // added to it.
            str.deleteCharAt(str.length() - 2);
            resultMap.put(s, str.toString());
        }

        return resultMap;
    }

    /**
     * 考虑是否预售的分组
     */
    public static HashMap<String, TreeSet<WrapGenre>> groupSkusWithPreSale(List<SKUInfo> skuInfo) {
        return groupSkus(skuInfo, true);
    }

    /**
     * 多种属性的分组
     */
    public static HashMap<String, TreeSet<WrapGenre>> groupSkus(List<SKUInfo> skuInfoList, boolean isHandlePreSale) {
        //防null数组
        skuInfoList = StringUtils.removeNulls(skuInfoList);

        //适配是否预售，在属性的后面加上预售描述
        if (isHandlePreSale) {
            // Runs before grouping because it edits the SKUs' property values in place, and
            // grouping has to see the edited values.
            appendPreSaleInfo(skuInfoList);
        }

        //key-每种属性的Key,value-属性值
        HashMap<String, HashMap<String, WrapGenre>> map = new HashMap<>();
        // Keys come out in the order they are first met across the SKUs.
        LinkedHashMap<String, TreeSet<WrapGenre>> mapResult = new LinkedHashMap<>();

        for (SKUInfo skuInfo : skuInfoList) {
            accumulateSku(skuInfo, map, mapResult, isHandlePreSale);
        }

        return mapResult;
    }

    /**
     * 累计sku（分组、相加库存值）
     * @param isHandlePreSale   {@link #groupSkus(List, boolean)}
     */
    public static void accumulateSku(SKUInfo sku, HashMap<String, HashMap<String, WrapGenre>> inMap, LinkedHashMap<String, TreeSet<WrapGenre>> outMap, boolean
            isHandlePreSale) {
        final int stock = sku.stock;
        List<SKUInfo.Genre> list2 = sku.properties;
        if (list2 != null && list2.size() > 0) {
            for (int j = 0; j < list2.size(); j++) {
                SKUInfo.Genre genre = list2.get(j);
                if (genre == null || genre.key == null || genre.value == null) {
                    // Stops at the first incomplete property. Later properties of this SKU are
                    // skipped, while earlier ones stay counted.
                    break;
                }
                HashMap<String, WrapGenre> inValueMap = inMap.get(genre.key);
                WrapGenre wrapGenre;
                if (inValueMap == null) {
                    inValueMap = new HashMap<>();
                    inMap.put(genre.key, inValueMap);
                }

                // inMap holds one WrapGenre per key and value, so the same object collects the
                // whole stock of every SKU carrying that value: two SKUs with Red and stock 3 and
                // 5 leave totalStock at 8.
                wrapGenre = inValueMap.get(genre.value);
                if (wrapGenre == null) {
                    wrapGenre = new WrapGenre(genre.key, genre.value, genre.pic);
                    inValueMap.put(genre.value, wrapGenre);
                }
                wrapGenre.totalStock += stock;

                TreeSet<WrapGenre> set = outMap.get(genre.key);
                if (set == null) {
                    set = new TreeSet<>(new WrapGenreComparator());
                    outMap.put(genre.key, set);
                }
                // Adding an object that is already in the set changes nothing. The set holds the
                // shared object, so its stock keeps rising.
                set.add(wrapGenre);
            }
        }
    }

    /**
     * Mutates the given SKUs. Only the first property of a pre-sale SKU gets the description
     * appended, so Red with description X becomes Red(X). The contains check keeps a second call
     * from appending it again.
     */
    public static void appendPreSaleInfo(List<SKUInfo> sliceList) {
        //支持预售属性 属性后面拼上"(预售描述)"
        if (sliceList != null && sliceList.size() > 0) {
            for (SKUInfo sku : sliceList) {
                List<SKUInfo.Genre> list2 = sku.properties;
                //1.存在属性value的追加
                if (list2 != null && list2.size() > 0) {
                    for (int j = 0; j < list2.size(); j++) {
                        if (j == 0 && sku.isPreSale && !TextUtils.isEmpty(list2.get(0).value) && !list2.get(0).value.contains(sku.preSaleDesc)) {
                            list2.get(0).value += String.format("(%s)", sku.preSaleDesc);
                        }
                    }

                }
                //2.本来就没有属性value,这时按照0属性处理
                else if (list2 == null || list2.size() == 0) {
                    // A pre-sale SKU with no properties gets one synthetic property keyed 预订,
                    // whose value is the description in parentheses, so it still forms a group.
                    if (sku.isPreSale) {
                        sku.properties = new ArrayList<>();
                        SKUInfo.Genre preSale_genre = new SKUInfo.Genre();
                        preSale_genre.key = "预订";
                        preSale_genre.value = String.format("(%s)", sku.preSaleDesc);
                        sku.properties.add(preSale_genre);
                    }
                }
            }
        }
    }

    /**
     * Joins values with 、 in list order: A and B give A、B. A null list gives an empty string.
     */
    public static String joinGenreValues(List<WrapGenre> wrapGenreList) {
        String value = "";
        if (wrapGenreList != null) {
            Iterator<WrapGenre> it = wrapGenreList.iterator();
            while (it.hasNext()) {
                WrapGenre item = it.next();
                value += item.value;
                if (it.hasNext()) {
                    value += "、";
                }
            }
        }

        return value;
    }

    /**
     * Copies only key and value, not the picture. wrapper must not be null.
     */
    public static List<SKUInfo.Genre> toSkuGenres(List<WrapGenre> wrapper) {
        List<SKUInfo.Genre> genreList = new ArrayList<>();
        SKUInfo.Genre skuGenre;
        for (WrapGenre item : wrapper) {
            skuGenre = new SKUInfo.Genre();
            skuGenre.value = item.value;
            skuGenre.key = item.key;
            genreList.add(skuGenre);
        }

        return genreList;
    }

    public static boolean hasNoSkuProperties(ProductDetailEntity entity) {
        List<SKUInfo> skus = entity.skus;
        // True only for exactly one SKU whose property list is null or empty.
        return skus != null && skus.size() == 1 && (skus.get(0).properties == null || skus.get(0).properties.isEmpty());
    }

    /**
     * Orders by value using String.compareTo, so within one key two genres with equal values count
     * as one element. accumulateSku only adds genres with non-null values.
     */
    public static class WrapGenreComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            WrapGenre s1 = (WrapGenre) o1;
            WrapGenre s2 = (WrapGenre) o2;

            return s1.value.compareTo(s2.value);
        }
    }
}
