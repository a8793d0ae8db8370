/*
 * Holds a product's SKUs and answers spec-selection queries. The constructor groups the SKUs by
 * spec key through ProductSKUUtil.groupSkusWithPreSale. chooseSku rebuilds, for the currently
 * clicked specs, each key's selectable values with stock summed over compatible SKUs.
 * findMatchingSku returns a SKU whose properties the clicked specs cover. genreCache is shared by
 * chooseSku and collectGenres and is cleared on each chooseSku call.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.mimevio.shop.reconstract.base.utils.ProductSKUUtil;
import com.mimevio.shop.reconstract.cart.pay.model.ChoiceSKUResult;
import com.mimevio.shop.reconstract.cart.pay.model.WrapGenre;
import com.mimevio.shop.reconstract.live.model.SKUInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;

public class SkuChoiceManager {

    /**
     * Starts as an empty map, so the getters still work when the constructor returns early on a
     * null or empty list; skuList then stays null.
     */
    private HashMap<String, TreeSet<WrapGenre>> skuGenres = new HashMap<>();
    private List<SKUInfo> skuList;

    public SkuChoiceManager(List<SKUInfo> skuList) {
        if (skuList == null || skuList.isEmpty()) return;

        this.skuList = skuList;
        buildSkuGenres();
    }

    //分组规格
    private void buildSkuGenres() {
        if (skuList.size() == 0 && skuList.get(0).properties.isEmpty())
            return;

        skuGenres = ProductSKUUtil.groupSkusWithPreSale(skuList);
    }

    // 根据已选规格 计算对于其它规格的 点击结果
    public ChoiceSKUResult chooseSku(WrapGenre genre, List<WrapGenre> clickGenres) {
        // Clearing first keeps stock totals from an earlier selection from being added again. The
        // loop needs a non-empty list at construction; otherwise skuList is null and a
        // NullPointerException is thrown.
        genreCache.clear();
        ChoiceSKUResult result = new ChoiceSKUResult();
        for (SKUInfo sku : skuList) {
            collectGenres(sku, result.SKUGenreMap, clickGenres);
        }
        return result;
    }

    /**
     * 根据用户点击的规格组合，计算出sku 组合
     */
    HashMap<String, HashMap<String, WrapGenre>> genreCache = new HashMap<>();

    /**
     * genreCache maps a spec key to value to one WrapGenre, so a value's totalStock accumulates
     * across SKUs. For each spec of the SKU, clicked specs with the same key are ignored, and the
     * spec counts only if the SKU has all the other clicked specs. Example: with color red and
     * size M clicked, a SKU's size spec needs only red to match, so every size sold in red is
     * listed.
     */
    public void collectGenres(SKUInfo sku, HashMap<String, TreeSet<WrapGenre>> result, List<WrapGenre> clickGenres) {
        for (SKUInfo.Genre orgGenre : sku.properties) {
            List<WrapGenre> tempClickGenres = new ArrayList<>();
            // A fresh copy for each spec, because removeGenre mutates the list and clickGenres
            // must stay whole for the next spec.
            tempClickGenres.addAll(clickGenres);
            //去除当前点击的同key规格
            removeGenre(orgGenre.key, tempClickGenres);


            if (sku.properties.containsAll(tempClickGenres)) {
                //和缓存合并计算
                if (genreCache.get(orgGenre.key) == null) genreCache.put(orgGenre.key, new HashMap<String, WrapGenre>());
                HashMap<String, WrapGenre> tempgenreCache = genreCache.get(orgGenre.key);

                WrapGenre item = tempgenreCache.get(orgGenre.value);
                if (item == null) {
                    item = new WrapGenre(orgGenre.key, orgGenre.value, orgGenre.pic);
                }
                // Stock is summed: two compatible SKUs in red with stock 3 and 5 give red a
                // totalStock of 8.
                item.totalStock += sku.stock;

                tempgenreCache.put(orgGenre.value, item);

                // Each key's set is ordered by WrapGenreComparator, and as a TreeSet it also uses
                // that comparator to decide duplicates.
                if (result.get(orgGenre.key) == null)
                    result.put(orgGenre.key, new TreeSet<WrapGenre>(new ProductSKUUtil.WrapGenreComparator()));

                result.get(orgGenre.key).add(item);
            }
        }
    }

    private void removeGenre(String removeKey, List<WrapGenre> clickGenres) {
        // Removing through the iterator allows deletion while looping without a
        // ConcurrentModificationException.
        Iterator<WrapGenre> it = clickGenres.iterator();
        while (it.hasNext()) {
            if (it.next().key.equals(removeKey)) {
                it.remove();
            }
        }
    }

    //匹配查找对应的sku
    public SKUInfo findMatchingSku(List<WrapGenre> clickGenres) {
        // Returns the first SKU in list order whose every property is among the clicked specs, or
        // null when none match or no specs are clicked against SKUs that have properties.
        List<SKUInfo.Genre> tempG = ProductSKUUtil.toSkuGenres(clickGenres);
        for (SKUInfo sku : skuList) {
            if (tempG.containsAll(sku.properties))
                return sku;
        }
        return null;
    }

    public HashMap<String, TreeSet<WrapGenre>> getSkuGenres() {
        return skuGenres;
    }

    /**
     * Keys follow skuGenres iteration order and are joined with a full-width comma, whose last
     * copy is deleted; an empty map gives an empty string.
     */
    public String joinGenreKeys() {
        StringBuilder sb = new StringBuilder();
        for (String key : skuGenres.keySet()) {
            sb.append(key).append("，");
        }
        return sb.length() == 0 ? "" : sb.delete(sb.length() - 1, sb.length()).toString();
    }

    public HashMap<String, List<WrapGenre>> copyGenreLists() {
        // Each key's set is copied into a list in comparator order, inside a LinkedHashMap that
        // keeps skuGenres' key order; the WrapGenre objects themselves are shared, not copied.
        HashMap<String, List<WrapGenre>> temp = new LinkedHashMap<>();
        for (String key : skuGenres.keySet()) {
            List<WrapGenre> list = new ArrayList<>();
            list.addAll(skuGenres.get(key));
            temp.put(key, list);
        }
        return temp;
    }
}
