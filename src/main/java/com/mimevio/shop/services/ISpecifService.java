/*
 * Declares spec configuration in two groups, garment and shoes, each with checks for default and
 * custom key-value pairs and add and delete members, plus a product spec map of keys to value
 * lists. The parse overloads, by product id or from a list of SpecificItemOfProduct, are the entry
 * points for that map, which the map, key and value getters expose. getSpecificIdByKeyValue maps a
 * value back to its id.
 */
package com.mimevio.shop.services;

import com.google.gson.annotations.SerializedName;
import com.momock.data.DataList;
import com.momock.data.IDataList;
import com.momock.service.IService;
import com.mimevio.shop.models.SpecifsGather;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/***
 * 获取规格配置页面中的一些数据(控件的分组与默认类)
 */
public interface ISpecifService extends IService {
    /**
     * 服装类型的key
     */
    final static String TYPE_GARMENT_KEY = "服装";
    /**
     * 鞋子类型的key
     */
    final static String TYPE_SHOES_KEY = "鞋子";

    /**
     * 保存提交订单所需要求的产品规格等数据
     * @param productId
     */
    void parseSpecificsOfProductToMap(String productId);

    /**
     * 实施化产品的多个规格到map中
     * @param items
     */
    void parseSpecificsOfProductToMap(List<SpecificItemOfProduct> items);

    /**
     * 获取服装类的配置
     * @return
     */
    IDataList<SpecifsGather> getGarmentSpecifs();

    /**
     * 获取鞋子类的配置
     * @return
     */
    IDataList<SpecifsGather> getShoesSpecifs();

    /**
     * 获取产品规格字典
     * @return
     */
    public Map<String,List<String>> getSpecificsOfProductMap();

    /**
     * 获取特定类型的规格数据
     * @return
     */
    DataList<String> getSpecificsOfProductKeys();

    /**
     * 获取指定的规格数据键值
     * @param key
     * @return
     */
    DataList<String> getSpecificsOfProductValues(String key);

    /**
     * 判断指定的规格键值是否为默认的规格键值
     * @param key         规格键·
     * @param keyValue    规格键值
     * @return
     */
    boolean isGarmentDefSpecif(String key,String keyValue);

    /**
     * 判断指定的规格键值是否为默认的规格键值
     * @param key         规格键·
     * @param keyValue    规格键值
     * @return
     */
    boolean isShoesDefSpecif(String key,String keyValue);

    /**
     * 判断指定的规格键值是否在自定义规格组合中
     * @param key         规格键·
     * @param keyValue    规格键值
     * @return
     */
    boolean isGarmentSpecif(String key,String keyValue);

    /**
     * 判断指定的规格键值是否在自定义规格组合中
     * @param key         规格键·
     * @param keyValue    规格键值
     * @return
     */
    boolean isShoesSpecif(String key,String keyValue);

    /**
     * 给服装分组中添加自定义的规格组合
     * @param key         键
     * @param keyValue    键值
     */
    void addGarmentSpecif(String key,String keyValue);

    /**
     * 去掉服装规格组合中指定的规格键值
     * @param key           键
     * @param keyValue      键值
     */
    void delGarmentSpecif(String key,String keyValue);


    /**
     * 给鞋子分组中添加自定义的规格组合
     * @param key         键
     * @param keyValue    键值
     */
    void addShoesSpecif(String key,String keyValue);

    /**
     * 去掉鞋子规格组合中指定的规格键值
     * @param key           键
     * @param keyValue      键值
     */
    void delShoesSpecif(String key,String keyValue);

    /**
     * 保存主播选择的默认键
     * @param key
     */
    void setDefaultSpecif(String key);

    /**
     * 根据规格键值转换为对应的id
     * @param keyValue
     * @return
     */
    String getSpecificIdByKeyValue(String keyValue);

    /**
     * 产品规格结构
     */
    public class SpecificItemOfProduct implements Serializable{

        /**
         * Fixed so Java serialization keeps reading stored or passed instances while the fields
         * stay compatible.
         */
        private static final long serialVersionUID = 2872463096183281985L;
        /**
         * These constants double as the Gson keys below, so changing a constant's value changes
         * which JSON key fills the field.
         */
        public static final String CatalogId = "CatalogId";
        public static final String Catalog = "Catalog";

        /**
         * Filled by Gson from CatalogId; no setter or constructor exists, so it stays null when
         * the key is missing.
         */
        @SerializedName(CatalogId)
        private String catalogId;

        @SerializedName(Catalog)
        private String catalog;

        /**
         * 选择Id编号
         *
         * @return
         */
        public String getCatalogId() {
            // Returns the raw id as parsed, with no conversion or null check applied.
            return catalogId;
        }

        /**
         * 选择的值
         *
         * @return
         */
        public String getCatalog() {
            // Returns the catalog value as parsed, the partner of getCatalogId.
            return catalog;
        }
    }
}
