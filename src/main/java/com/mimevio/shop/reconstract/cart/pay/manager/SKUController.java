/*
 * Works out which SKU property values a shopper can still pick, and with what stock, given the
 * values already chosen. It also finds the SKU that matches a full choice. The constructor parses
 * all SKUs once, through ProductSKUUtil, into a map from property key to values.
 * getChoiceSKUResult then scans every SKU, using filterSKUGenreMap as scratch space that it clears
 * at the start of each call. A null or empty SKU list leaves the SKU list unset and the all-values
 * map empty.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.mimevio.shop.reconstract.base.utils.ProductSKUUtil;
import com.mimevio.shop.reconstract.cart.pay.model.ChoiceSKUResult;
import com.mimevio.shop.reconstract.cart.pay.model.WrapGenre;
import com.mimevio.shop.reconstract.live.model.SKUInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * SKU选择结果Ｍａｎａｇｅｒ
 *
 */
public class SKUController {

    private List<SKUInfo> SKUInfos;


    /**所有属性集合*/
    private HashMap<String, HashSet<WrapGenre>> AllSKUWrapGenreMap = new HashMap<>();

    /**过滤后的SKU属性集合*/
    HashMap<String, HashMap<String, WrapGenre>> filterSKUGenreMap = new HashMap<>();

    public SKUController(List<SKUInfo> skuInfos){
        if (skuInfos == null || skuInfos.isEmpty()){
            return;
        }
        SKUInfos = skuInfos;
        init();
    }


    private void init(){

        if (SKUInfos.size() == 0 && SKUInfos.get(0).properties.isEmpty()){
            //no SKU
        } else {
            AllSKUWrapGenreMap = ProductSKUUtil.getParseSKUInfoForMap(SKUInfos);
        }
    }


    /**
     * Recomputes from scratch on each call. The result maps each key to the values compatible with
     * the choices on other keys, each value carrying its summed stock.
     */
    public ChoiceSKUResult getChoiceSKUResult(WrapGenre thisChoiceGenre, List<WrapGenre> choicedGenres){
        filterSKUGenreMap.clear();
        ChoiceSKUResult choiceSKUResult = new ChoiceSKUResult();
        for (Iterator<SKUInfo> SKUIterator = SKUInfos.iterator(); SKUIterator.hasNext();){
            SKUInfo SKUInfo = SKUIterator.next();
            toPrarseGenresForMap(SKUInfo, choiceSKUResult.SKUGenreMap, choicedGenres);
        }

        return choiceSKUResult;
    }


    /**
     * For each property of the SKU, choices under the same key are dropped before the containment
     * test, so a key's values stay offered against choices on other keys. For example, with the
     * choice color:red and SKUs red/M stock 3, red/L stock 2 and blue/M stock 5: color gets red 5
     * and blue 5, while size gets M 3 and L 2, because blue/M fails the color test.
     */
    public void toPrarseGenresForMap(SKUInfo SKUInfo, HashMap<String, HashSet<WrapGenre>> wrapGenreMap,
                                            List<WrapGenre> choicedGenres){
        for (Iterator<SKUInfo.Genre> genreIterator = SKUInfo.properties.iterator(); genreIterator.hasNext(); ){
            SKUInfo.Genre skuGenre = genreIterator.next();
            List<WrapGenre> choicedWithoutCurGenre = new ArrayList<>();
            choicedWithoutCurGenre.addAll(choicedGenres);
            removeListWrapGenreByKey(skuGenre.key, choicedWithoutCurGenre);
            if (SKUInfo.properties.containsAll(choicedWithoutCurGenre)){
                if (filterSKUGenreMap.get(skuGenre.key) == null){
                    filterSKUGenreMap.put(skuGenre.key, new HashMap<String, WrapGenre>());
                }

                // One WrapGenre per key and value is reused across SKUs. Its totalStock therefore
                // adds up the stock of every compatible SKU, and that same object is what goes
                // into the result set.
                HashMap<String, WrapGenre> valueMap = filterSKUGenreMap.get(skuGenre.key);
                WrapGenre wrapGenre = valueMap.get(skuGenre.value);
                if (wrapGenre == null){
                    wrapGenre = new WrapGenre(skuGenre.key, skuGenre.value, skuGenre.pic);
                }

                wrapGenre.totalStock += SKUInfo.stock;
                valueMap.put(skuGenre.value, wrapGenre);


                if (wrapGenreMap.get(skuGenre.key) == null){
                    wrapGenreMap.put(skuGenre.key, new HashSet<WrapGenre>());
                }

                wrapGenreMap.get(skuGenre.key).add(wrapGenre);
            }
        }
    }


    /**
     * Removes through the iterator so the list can be changed while it is being walked.
     */
    private void removeListWrapGenreByKey(String key, List<WrapGenre> list){
        for (Iterator<WrapGenre> genreIterator = list.iterator(); genreIterator.hasNext(); ){
            WrapGenre wrapGenre = genreIterator.next();
            if (wrapGenre.key.equals(key)){
                genreIterator.remove();
            }

        }
    }



    /**
     * 获取选中的SKU
     * @return
     */
    public SKUInfo getChoicedSKUInfo(List<WrapGenre> choiceGenres){

        List<SKUInfo.Genre> choiceds = ProductSKUUtil.getListGenre(choiceGenres);

        for (Iterator<SKUInfo> SKUIterator = SKUInfos.iterator(); SKUIterator.hasNext(); ){
            SKUInfo info = SKUIterator.next();
            // Returns the first SKU whose every property is among the chosen values, matched by
            // equals, or null when none matches.
            if (choiceds.containsAll(info.properties)){
                return info;
            }
        }

        return null;
    }



    public HashMap<String, HashSet<WrapGenre>> getALLSKUGenreMap(){
        return AllSKUWrapGenreMap;
    }

    public String getGenreKeys(){
        StringBuffer genreKeys = new StringBuffer();
        Set<String> keys = AllSKUWrapGenreMap.keySet();
        for (String key : keys){
            genreKeys.append(key+"，");
        }

        if (genreKeys.length() == 0){
            return "";
        }
        // Each key is followed by a full-width comma and the trailing one is trimmed. The keys
        // color and size give "color，size", in the map's iteration order.
        return genreKeys.delete(genreKeys.length() - 1, genreKeys.length()).toString();
    }


    /**
     * Copies each value set into a new list so callers get index-based access; the order follows
     * the set's iteration order.
     */
    public HashMap<String, List<WrapGenre>> getALLSKUGenreListValueMap(){
        HashMap<String, List<WrapGenre>> map = new HashMap<>();
        for (Iterator<String> keys = AllSKUWrapGenreMap.keySet().iterator(); keys.hasNext();){
            String key = keys.next();
            List<WrapGenre> wrapGenres = new ArrayList<>();
            wrapGenres.addAll(AllSKUWrapGenreMap.get(key));
            map.put(key, wrapGenres);
        }

        return map;
    }
}
