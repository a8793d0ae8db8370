/*
 * Sends like requests and like-status queries for specials and order shows, and turns product
 * catalog strings into a map of keys to values. The network methods send a JSON body for POSTs or
 * a query map for GETs, and parse replies as AddToMyLoveResult. They hand only its Result to the
 * caller, and on failure they run the base handling before telling the caller. parseCatalogsToMap
 * passes each catalog string through getSpecifKeyValue to strip a prefix before splitting it into
 * key:value pairs. One shared instance is created lazily by getInstance.
 */
package com.mimevio.shop.reconstract.common.special.manager;

import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.common.special.model.AddToMyLoveResult;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专场相关的manager
 */
public class SpecialManager {
    /**
     * Holds the single shared SpecialManager, despite its name, and is set on the first
     * getInstance call.
     */
    public static SpecialManager messageManager;

    public static SpecialManager getInstance(){
        if (messageManager == null) {
            messageManager = new SpecialManager();
        }
        return messageManager;
    }

    /**
     * The body carries SpecialId, Type as given, and the current account's UserId. A JSON error is
     * logged, and the request is still sent.
     */
    public void addSpicalToMyLove(String SpecialId, int type, final YMTApiCallback callback){
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("SpecialId",SpecialId);
            jsonParams.put("Type", type);
            jsonParams.put("UserId", AccountController.getInstance().getUserId());
        } catch (JSONException e) {
            LogUtils.error(e);
        }

        YMTRequestUtil.post(UrlConstants.URL_PRAISE_SPECIAL, null, jsonParams, AddToMyLoveResult.class,
                new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(((AddToMyLoveResult) data).Result);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 	特卖是否已喜欢
     */
    public void getLikeStatusForSpical(String SpecialId, final YMTApiCallback callback){
        Map<String, String> paramsMap = new HashMap<String, String>();

        paramsMap.put("SpecialId",SpecialId);

        // When logged out, UserId "0" is sent; when logged in, this method adds no UserId at all.
        if(!AccountController.getInstance().isLogin()){
            paramsMap.put("UserId","0");
        }

        // This uses the same URL as getLikeStatusForShareOrder; only the parameter name differs
        // (SpecialId here, OrderShowId there).
        YMTRequestUtil.get(UrlConstants.URL_GET_SPECIAL_PRAISE_INFO, paramsMap, AddToMyLoveResult.class,
                new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(((AddToMyLoveResult) data).Result);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 添加喜欢晒单
     * @param orderShowTopId
     * @param callback
     */
    public void addShareOrderToMyLove(String orderShowTopId, final YMTApiCallback callback) {
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("OrderShowId", orderShowTopId);
            // As with the status queries, UserId "0" is added only when logged out, and the body
            // has no user id otherwise.
            if (!AccountController.getInstance().isLogin()) {
                jsonParams.put("UserId", "0");
            }
        } catch (JSONException e) {
            LogUtils.error(e);
        }

        YMTRequestUtil.post(UrlConstants.URL_ADD_ORDER_SHOWTOP, null, jsonParams, AddToMyLoveResult.class,
                new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(((AddToMyLoveResult) data).Result);
                    }

                    // The caller's callback is told of a failure after the base
                    // handling runs.
                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 	晒单是否已喜欢
     */
    public void getLikeStatusForShareOrder(String SpecialId, final YMTApiCallback callback){
        // The argument is named SpecialId but is sent as OrderShowId.
        Map<String, String> paramsMap = new HashMap<String, String>();

        paramsMap.put("OrderShowId",SpecialId);

        if(!AccountController.getInstance().isLogin()){
            paramsMap.put("UserId","0");
        }

        // This shares its URL with getLikeStatusForSpical.
        YMTRequestUtil.get(UrlConstants.URL_GET_SPECIAL_PRAISE_INFO, paramsMap, AddToMyLoveResult.class,
                new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(((AddToMyLoveResult) data).Result);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 转换接口的属性到map
     */
    public HashMap<String, List<String>> parseCatalogsToMap(List<ProductDataItem.Catalog> catalogsArray) {
        // A LinkedHashMap keeps keys in first-seen order, and each value list keeps first-seen
        // order without duplicates. catalogsArray must not be null. Example: catalogs
        // "a@Color:Red,Size:M" and "b@Color:Blue,Color:Red" give {Color=[Red, Blue], Size=[M]}.
        HashMap<String, List<String>> entityMap = new LinkedHashMap<>();
        for(ProductDataItem.Catalog catalog:catalogsArray){
            String catalogsKeyAndName = catalog.Catalog;
            catalogsKeyAndName = getSpecifKeyValue(catalogsKeyAndName);

            // Catalogs whose text is blank after stripping add nothing.
            if(StringUtils.isBlank(catalogsKeyAndName))
                continue;

            String []keysAndNamesArray = catalogsKeyAndName.split(",");
            for(int i = 0; i < keysAndNamesArray.length; i ++){
                // A pair without a colon, such as "Color" or "Color:", splits to one part and is
                // skipped. For "a:b:c" only "a" and "b" are used.
                String []entityKeyValue = keysAndNamesArray[i].split(":");
                if(entityKeyValue.length >= 2){
                    if(entityMap.get(entityKeyValue[0]) == null){
                        entityMap.put(entityKeyValue[0], new ArrayList<String>());
                    }
                    List<String> entityValueList = entityMap.get(entityKeyValue[0]);
                    if(!entityValueList.contains(entityKeyValue[1])){
                        entityValueList.add(entityKeyValue[1]);
                    }
                }
            }
        }
        return entityMap;
    }

    public String getSpecifKeyValue(String originKeyValue){
        return originKeyValue!=null?originKeyValue.replaceFirst("\\w*@+", ""):null;
    }



}
