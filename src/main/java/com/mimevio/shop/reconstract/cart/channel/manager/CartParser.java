/*
 * Turns a cart response into a flat list of typed adapter rows. The list has a warning row, then
 * for each seller a header row with its product rows, wrapped in promotion start and end rows
 * where a promotion has a type name, then the expired products, or a single empty row when there
 * is nothing to show. While building the rows it checks each product's checked state against the
 * store behind CartDaoWarp, inserting products it does not know, and sets each seller's checked
 * flag from its products. The rows, the per-seller product lists and the seller lookup live in one
 * shared instance, so later calls read the latest parse. Each parse also restarts a countdown
 * timer whose elapsed time is kept in expireTime.
 */
package com.mimevio.shop.reconstract.cart.channel.manager;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.cart.channel.model.CartProdData;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdItem;
import com.mimevio.shop.reconstract.cart.channel.model.CartRecData;
import com.mimevio.shop.reconstract.cart.channel.model.CartRecEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartRecNode;
import com.mimevio.shop.reconstract.cart.channel.model.CartSeller;
import com.mimevio.shop.reconstract.cart.channel.model.CartWarn;
import com.mimevio.shop.util.ListCheck;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartParser {

    /**
     * The same list object is cleared and refilled on every parse and reset, so a caller holding
     * the returned reference sees its contents change.
     */
    private List<YMTAdapterDataItem> dataItems = new ArrayList<>();
    /**
     * Maps each seller id to all of that seller's products across every promotion group; syncData
     * uses it to recompute a seller's checked state.
     */
    private HashMap<Integer, List<CartProdEntity>> prodMap = new HashMap<>();
    private Map<Integer, CartSeller> sellerMap = new HashMap<>();
    private List<CartProdEntity> invalidProdList = new ArrayList<>();
    /**
     * Rows from the last parserExpire call, or an empty list when the last parse had no invalid
     * products; null before the first parse.
     */
    private List<YMTAdapterDataItem> expireItems;
    public static CartParser parser;
    private CartDaoWarp daoWarp;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds elapsed since the timer last started, updated once per tick; it is set back to
     * 0 by a timer restart, by reset and by parserExpire.
     */
    private long expireTime;

    private CartParser(){
        daoWarp = CartDaoWarp.getInstance();
    }

    /**
     * Lazily creates the one shared parser; the null check is not synchronized.
     */
    public static CartParser newInstance(){
        if(parser == null){
            parser = new CartParser();
        }
        return parser;
    }

    // Item types: 0 warn, 1 seller, 2 product, 3 expired warn, 4 expired product,
    // 5 empty, 6 blank, 7 recommend header, 8 recommend row, 9 promotion start, 10 promotion end
    public List<YMTAdapterDataItem> parseProd(Object result){
        // The cast assumes result is a CartProdData; any other type throws ClassCastException.
        CartProdData prodData = (CartProdData) result;
        List<CartProdItem> list = prodData.list;
        List<YMTAdapterDataItem> detailItems = new ArrayList<>();
        // Rows and maps are built in temporaries and only swapped into the shared fields by
        // clearAndPut after the loop.
        HashMap<Integer, List<CartProdEntity>> tempProdMap = new HashMap<>();
        Map<Integer, CartSeller> tempSellerMap = new HashMap<>();
        if(ListCheck.noEmpty(list)) {
            YMTAdapterDataItem warnItem = new YMTAdapterDataItem(0, new CartWarn());
            detailItems.add(warnItem);
            for (CartProdItem item : list) {
                List<CartProdItem.ProductGroup> promotionGroup = item.promotionGroup;
                // A seller whose promotion group list is empty gets no header row and no map
                // entries.
                if(ListCheck.noEmpty(promotionGroup)) {
                    CartSeller sellerInfo = item.sellerInfo;
                    tempSellerMap.put(sellerInfo.id, sellerInfo);
                    YMTAdapterDataItem outerItem = new YMTAdapterDataItem(1, sellerInfo);
                    outerItem.attachId = sellerInfo.id;
                    detailItems.add(outerItem);
                    // Starts true and turns false for any product that is unchecked in the store
                    // or newly inserted; for example, stored states checked, checked, unchecked
                    // give the seller false.
                    boolean checkFlag = true;
                    List<CartProdEntity> prodSeller = new ArrayList<>();
                    for (CartProdItem.ProductGroup promotion : promotionGroup) {
                        List<CartProdEntity> prodList = promotion.prodList;
                        CartProdItem.Promotion promInfo = promotion.promotionInfo;
                        prodSeller.addAll(prodList);
                        // Start and end rows appear only when the promotion has a non-empty type
                        // name, so products without one sit directly under the seller header.
                        if(promInfo != null && !TextUtils.isEmpty(promInfo.typeName)) {
                            promInfo.sellerId = sellerInfo.id;
                            YMTAdapterDataItem promStart = new YMTAdapterDataItem(9, promInfo);
                            detailItems.add(promStart);
                        }
                        for (int i = 0; i < prodList.size(); i++) {
                            checkFlag = isCheckFlag(detailItems, checkFlag, prodList, i);
                        }
                        if(promInfo != null && !TextUtils.isEmpty(promInfo.typeName)) {
                            promInfo.sellerId = sellerInfo.id;
                            YMTAdapterDataItem promEnd = new YMTAdapterDataItem(10, promInfo);
                            detailItems.add(promEnd);
                        }
                    }
                    // Keyed by seller id, so if two items share a seller id, the later one
                    // replaces the earlier in both maps while the rows of both stay in the list.
                    tempProdMap.put(sellerInfo.id, prodSeller);
                    sellerInfo.checked = checkFlag;
                }
            }
        }
        // Expired rows are appended after this swap, into the same dataItems list.
        clearAndPut(detailItems, tempProdMap, tempSellerMap);
        invalidProdList = prodData.invalidProdList;
        if(ListCheck.noEmpty(invalidProdList)){
            dataItems.addAll(parserExpire(invalidProdList));
        } else {
            expireItems = new ArrayList<>();
        }
        // The empty row is added only when no rows exist; a non-empty product list always adds the
        // warn row, so it never gets one.
        if(!ListCheck.noEmpty(dataItems)){
            YMTAdapterDataItem emptyItem = new YMTAdapterDataItem(5, new Object());
            dataItems.add(emptyItem);
        }
        // one week in milliseconds
        start(604800000L);
        return dataItems;
    }

    private void clearAndPut(List<YMTAdapterDataItem> detailItems, HashMap<Integer, List<CartProdEntity>> tempProdMap, Map<Integer, CartSeller> tempSellerMap) {
        prodMap.clear();
        sellerMap.clear();
        dataItems.clear();
        prodMap.putAll(tempProdMap);
        sellerMap.putAll(tempSellerMap);
        dataItems.addAll(detailItems);
    }

    private boolean isCheckFlag(List<YMTAdapterDataItem> detailItems, boolean checkFlag, List<CartProdEntity> prodList, int i) {
        CartProdEntity prod = prodList.get(i);
        // The stored entity is looked up by scId, and its checked state overrides the incoming
        // product's.
        CartProdEntity entity = daoWarp.queryById(prod.scId);
        if(entity == null) {
            // A product not yet stored is inserted as received and counts as unchecked for its
            // seller, whatever its own checked value.
            daoWarp.insert(prod);
            checkFlag = false;
        } else {
            if(!entity.checked){
                checkFlag = false;
            }
            prod.checked = entity.checked;
        }
        YMTAdapterDataItem innerItem = new YMTAdapterDataItem(2, prod);
        // Product rows carry prod.sellerId, while the seller header uses sellerInfo.id.
        innerItem.attachId = prod.sellerId;
        detailItems.add(innerItem);
        return checkFlag;
    }

    public List<YMTAdapterDataItem> parserExpire(List<CartProdEntity> invalidList){
        // This local list shadows the field and is assigned to it at the end.
        List<YMTAdapterDataItem> expireItems = new ArrayList<>();
        YMTAdapterDataItem warnItem = new YMTAdapterDataItem(3, new CartWarn());
        expireItems.add(warnItem);
        for(CartProdEntity entity : invalidList){
            YMTAdapterDataItem dataItem = new YMTAdapterDataItem(4, entity);
            expireItems.add(dataItem);
        }
        expireItems.add(new YMTAdapterDataItem(6, new Object()));
        // Parsing expired items resets the elapsed time; parseProd then restarts the timer anyway.
        expireTime = 0;
        this.expireItems = expireItems;
        return expireItems;
    }

    public List<CartProdEntity> getInvalidate() {
        return invalidProdList;
    }

    public List<YMTAdapterDataItem> getExpireData(){
        return expireItems;
    }

    public HashMap<Integer, List<CartProdEntity>> getMap(){
        return prodMap;
    }

    public CartSeller getSeller(int sellerId){
        return sellerMap.get(sellerId);
    }

    public List<CartProdEntity> getSellerProds(int sellerId){
        return prodMap.get(sellerId);
    }

    /**
     * Removes en from its seller's list by equality. It then sets the seller flag to true only if
     * every remaining product is checked, which includes the case where none remain. The seller id
     * must be present in both maps from the last parse.
     */
    public void syncData(CartProdEntity en){

        List<CartProdEntity> entities = prodMap.get(en.sellerId);
        entities.remove(en);
        boolean checked = true;
        for(CartProdEntity entity : entities){
            if (!entity.checked) {
                checked = false;
                break;
            }
        }
        CartSeller seller = getSeller(en.sellerId);
        seller.checked = checked;

    }

    public void syncData(List<CartProdEntity> entities){
        for(CartProdEntity en:entities){
            syncData(en);
        }
    }

    /**
     * Returns true when every seller is checked, and also when there are no sellers.
     */
    public boolean isAllCheck(){
        boolean checked = true;
        for(CartSeller seller:sellerMap.values()){
            if(!seller.checked){
                checked = false;
            }
        }
        return checked;
    }

    /**
     * Only the first call's duration is used. Later calls restart the existing timer, which keeps
     * the millisInFuture it captured. Ticks come every 1000 ms.
     */
    public void start(final long millisInFuture){
        if(countDownTimer == null){
            countDownTimer = new CountDownTimer(millisInFuture, 1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, with a one-week duration and 604799000 ms left, expireTime
                    // becomes 1000.
                    expireTime = millisInFuture - millisUntilFinished;
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();
        } else {
            // With the timer already running, this restarts the countdown and sets expireTime to 0.
            countDownTimer.cancel();
            expireTime = 0;
            countDownTimer.start();
        }
    }

    public long getExpireTime(){
        return expireTime;
    }

    /**
     * Leaves expireItems and invalidProdList as they are. Because the timer field is set to null,
     * the next start creates a new timer with a fresh duration.
     */
    public void reset(){
        dataItems.clear();
        prodMap.clear();
        expireTime = 0;
        sellerMap.clear();
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Input that is not a CartRecData, or that has an empty list, yields an empty result.
     */
    public List<YMTAdapterDataItem> parseRecommend(Object data) {
        List<YMTAdapterDataItem> items = new ArrayList<>();
        if(data instanceof CartRecData){
            CartRecData recData = (CartRecData) data;
            List<CartRecEntity> list = recData.list;
            if(ListCheck.noEmpty(list)) {
                YMTAdapterDataItem item = new YMTAdapterDataItem(7, new Object());
                items.add(item);
                int i = 0;
                CartRecNode node = null;
                for (CartRecEntity entity : list) {
                    // Even positions start a new row holding the left entry, and odd positions
                    // fill the right side of the row just added. For example, five entries give a
                    // header plus three rows.
                    if (i % 2 == 0) {
                        node = new CartRecNode();
                        node.leftNode = entity;
                        YMTAdapterDataItem dataItem = new YMTAdapterDataItem(8, node);
                        items.add(dataItem);
                    } else {
                        node.rightNode = entity;
                    }
                    ++i;
                }
                // With an odd count, the last row holds only a left entry, and its right side is
                // set to null.
                if (list.size() % 2 == 1) {
                    YMTAdapterDataItem lastItem = items.get(items.size() - 1);
                    ((CartRecNode) lastItem.getData()).rightNode = null;
                }
            }
        }
        return items;
    }
}
