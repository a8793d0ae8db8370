/*
 * Keeps the cart screen's row list and coordinates it with cart network calls, local storage and
 * events. The single shared instance comes from newInstance, gets weak references to the activity
 * and adapter through setAdapter, subscribes to events with register, and is filled by
 * getCartProd, which chains into getRecommend; reset unsubscribes and empties the list. Most
 * requests pass the CartManager result to the caller's callback, then either edit dataItems
 * directly or ask the activity to reload. Checked state lives on the entities inside dataItems,
 * changes through CartEvent posts, and is copied to the database by updateDB.
 */
package com.mimevio.shop.reconstract.cart.channel.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.cart.channel.adapter.CartAdapter;
import com.mimevio.shop.reconstract.cart.channel.model.AddToCartEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartClearData;
import com.mimevio.shop.reconstract.cart.channel.model.CartEvent;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdData;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartSeller;
import com.mimevio.shop.reconstract.cart.channel.model.CartWarn;
import com.mimevio.shop.reconstract.cart.channel.model.SimpleEntity;
import com.mimevio.shop.reconstract.cart.channel.ui.CartActivity;
import com.mimevio.shop.reconstract.live.manager.ProductManager;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CartController {
    //商品
    private List<YMTAdapterDataItem> dataItems = new ArrayList<>();
    /**
     * Local store into which updateDB writes every valid product.
     */
    private CartDaoWarp daoWarp = CartDaoWarp.getInstance();

    //adapter
    private WeakReference<CartAdapter> adapter ;
    /**
     * Lazily created single instance returned by newInstance; it keeps dataItems and the weak
     * references across screens until reset clears the list.
     */
    public static CartController controller;

    /**
     * Held weakly so the controller does not keep a finished activity alive; the request callbacks
     * check get() before calling refreshData.
     */
    private WeakReference<CartActivity> cartActivity ;

    private CartController(){
    }

    /**
     * Creates the instance under the class lock only while none exists. Callers then call
     * setAdapter before any method that notifies the adapter.
     */
    public static CartController newInstance(){
        if(controller ==null){
            synchronized (CartController.class){
                if(controller==null){
                    controller = new CartController();
                }
            }
        }
        return controller;
    }

    /**
     * Must run before getRecommend, clearExpire, deleteLocal or onEventMainThread, since they all
     * call adapter.get().
     */
    public void setAdapter(WeakReference cartActivity,WeakReference<CartAdapter> adapter){
       this.adapter = adapter;
        this.cartActivity =cartActivity;
    }

    public void getCheckedPrice(final YMTNewApiCallback callback){
        // Only checked type-2 products are sent, each as a pair of catalogId and purchaseNum.
        CartManager.newInstance().requestPrice(getCheckedSimpleProds(), new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                callback.onSuccess(t);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    public void register(){
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * Parses the products, broadcasts the total count, replaces dataItems, reports onSuccess with
     * the raw CartProdData, then fetches recommendations, which report onSuccess a second time
     * with 0. Callers therefore receive two success calls for each load.
     */
    public void getCartProd(final YMTNewApiCallback callback){
        CartManager.newInstance().getProdDetail(new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                List<YMTAdapterDataItem> prods =CartParser.newInstance().parseProd(t);
                // A null parse result becomes an empty list so the recommendation step can still
                // append to it.
                if(prods == null){
                    prods = new ArrayList<YMTAdapterDataItem>();
                }
                CartProdData data = (CartProdData) t;
                int totalNum =data.totalNum;
                sendBroadCast(totalNum);
                dataItems = prods;
                callback.onSuccess(t);
                getRecommend(prods,callback);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 发送数量更改
     * @param number
     */
    private void sendBroadCast(int number){
        // Stores the count in CartManager as well as broadcasting it locally;
        // sendCartChangeBroadCast only broadcasts.
        AddToCartEntity param = new AddToCartEntity();
        param.totalNum = number;
        CartManager.newInstance().setCartNumData(param);
        Intent intent  = new Intent("ActionCART_COUNT_CHANGE");
        intent.putExtra("bc_intent_data", param);
        LocalBroadcasts.send(intent);
    }

    /**
     * Runs on the main thread for every posted CartEvent. Types 1 and -1 set the checked flag on
     * all sellers and type-2 products, save them, then post 6 if everything is checked or 5
     * otherwise. Those 5 and 6 events come back here too but match no branch, so they only refresh
     * the adapter and save again, which ends the loop.
     */
    public void onEventMainThread(CartEvent event) {
        // 1: 全选, -1: 全不选, 2: 选中状态改变
        if(event.type == 1 || event.type == -1) {
            for (YMTAdapterDataItem dataItem:dataItems){
                Object obj= dataItem.getData();
                if(obj instanceof CartSeller){
                    CartSeller seller = (CartSeller) obj;
                    seller.checked = event.type == 1;
                }

                if(obj instanceof CartProdEntity) {
                    // Only rows of view type 2 change; product entities in other rows, such as
                    // expired ones, keep their flag.
                    if(dataItem.getViewType() == 2){
                        CartProdEntity prod = (CartProdEntity) obj;
                        prod.checked = event.type == 1;
                    }
                }
            }
            updateDB();
            event = new CartEvent(CartParser.newInstance().isAllCheck()?6:5);
            EventBus.getDefault().post(event);
        }else if(event.type == 2){
           // For type 2 the flag of one item has already changed elsewhere; this branch only saves
           // it and recomputes whether everything is checked.
           updateDB();
            event = new CartEvent(CartParser.newInstance().isAllCheck() ?6:5);
            EventBus.getDefault().post(event);
        }
        // Every event refreshes the list and writes the database, including the 5 and 6 events
        // posted above.
        adapter.get().notifyDataSetChanged();
        updateDB();
    }

    public List<CartProdEntity> getCheckedProds(){
        List<CartProdEntity> checkedList = new ArrayList<>();
        CartProdEntity prod;
        // Keeps the list order and takes only type-2 rows that hold a checked CartProdEntity, the
        // same filter as getValidData(true).
        for(YMTAdapterDataItem dataItem:dataItems){
            if(dataItem.getViewType() == 2) {
                if (dataItem.getData() instanceof CartProdEntity) {
                    prod = (CartProdEntity) dataItem.getData();
                    if (prod.checked) checkedList.add(prod);
                }
            }
        }
        return checkedList;
    }

    public List<SimpleEntity> getCheckedSimpleProds(){
        List<SimpleEntity> simpleEntities = new ArrayList<>();
        List<CartProdEntity> prods = getCheckedProds();
        SimpleEntity simpleEntity;
        for (CartProdEntity en:prods){
            simpleEntity = new SimpleEntity(en.catalogId,en.purchaseNum);
            simpleEntities.add(simpleEntity);
        }
        return simpleEntities;
    }

    public void modifyCatalog(final String scId, final String catalogId, final YMTNewApiCallback callback){
        CartManager.newInstance().modifyCartCatalog(scId, catalogId, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                callback.onSuccess(t);
                // After the caller's callback has run, asks CartManager to refresh the cart count.
                CartManager.newInstance().getCartNums();
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    public void clearExpire(final YMTNewApiCallback callback){
        CartManager.newInstance().clearProd(new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                callback.onSuccess(t);
                // The caller is told of success before the local list changes. After a successful
                // clear, the expired items reported by CartParser are removed, checkEmpty may
                // insert the empty row, and the adapter redraws.
                CartClearData data = (CartClearData) t;
                if(data.success){
                    //清理失效
                    dataItems.removeAll(CartParser.newInstance().getExpireData());
                    checkEmpty();
                    CartAdapter cartAdapter = adapter.get();
                    if(cartAdapter != null) {
                        cartAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    public void checkCart(List<String> list,final YMTNewApiCallback callBack){
        CartManager.newInstance().checkCart(list, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                callBack.onSuccess(t);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callBack.onFailed(status);
            }
        });
    }

    /**
     * 获取有效商品
     * @return
     */
    public List<CartProdEntity> getValidData(){
        return getValidData(false);
    }
    
    /**
     * With checked set to true it returns only checked type-2 products, otherwise all of them;
     * both lists are filled in one pass.
     */
    public List<CartProdEntity> getValidData(boolean checked){
        List<CartProdEntity> list  = new ArrayList<>();
        List<CartProdEntity> checkList  = new ArrayList<>();
        for (YMTAdapterDataItem dataItem:dataItems){
            if(dataItem.getData() instanceof CartProdEntity && dataItem.getViewType()==2) {
                CartProdEntity prodEntity = (CartProdEntity) dataItem.getData();
                list.add(prodEntity);
                if(prodEntity.checked){
                    checkList.add(prodEntity);
                }
            }
        }
        return checked?checkList:list;
    }

    public void deleteMulti(final YMTNewApiCallback callback ){
        //所有的check数据
        List<CartProdEntity> entities = getValidData(true);
        List<String> scIds =new ArrayList<>();
        for(CartProdEntity entity:entities){
            scIds.add(entity.scId);
        }
        CartManager.newInstance().deleteProd(scIds, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                callback.onSuccess(t);
                CartClearData data = (CartClearData) t;
                // After a successful delete the activity reloads the whole cart, and dataItems is
                // not edited locally.
                if(data.success) {
                    if(cartActivity.get()!=null)
                        cartActivity.get().refreshData();
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    public void modifyCartNum(String scId, int quantity, final YMTNewApiCallback callBack){
        CartManager.newInstance().modifyCartNum(scId, quantity, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                callBack.onSuccess(t);
                // Any successful quantity change reloads the whole cart through the activity, if
                // the activity is still alive.
                if(cartActivity.get()!=null)
                cartActivity.get().refreshData();
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callBack.onFailed(status);
            }
        });
    }

    public void getSku(String prodId,final YMTNewApiCallback callback){
        // Passes the caller's callback straight through and changes no local state.
        ProductManager.getInstance().getProductDetailInfoById(prodId, callback);
    }

    public void deleteItem(final CartProdEntity entity , final YMTNewApiCallback callback){
        List<String> scIds =new ArrayList<>();
        scIds.add(entity.scId);
        CartManager.newInstance().deleteProd(scIds, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                callback.onSuccess(t);
                CartClearData data = (CartClearData) t;
                if(data.success) { 
                    if (cartActivity.get() != null) {
                        cartActivity.get().refreshData();
                    }
                } else {
                    // A response without success shows a toast; the caller's onSuccess has already
                    // run by then.
                    GlobalUtil.shortToast("删除失败");
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
                GlobalUtil.shortToast(status.Msg);
            }
        });
    }

    /**
     * Only broadcasts; the count held by CartManager is not updated here.
     */
    private void sendCartChangeBroadCast(int num){
        AddToCartEntity param = new AddToCartEntity();
        param.totalNum =num;
        Intent intent  = new Intent("ActionCART_COUNT_CHANGE");
        intent.putExtra("bc_intent_data", param);
        LocalBroadcasts.send(intent);
    }

    /**
     * When no valid products remain, removes a leading type-0 row and, if no expired rows (type 4)
     * are left, inserts the empty-cart row (type 5) at the top. In both branches it posts a
     * CartEvent whose type is then set to -1. While this controller is registered, that event
     * reaches onEventMainThread, which unchecks every seller and product.
     */
    public void checkEmpty(){
        List<CartProdEntity> validData = getValidData();
        if(validData.size()==0){
            if(dataItems.size()>0 && dataItems.get(0).getViewType() == 0) {
                dataItems.remove(0);
            }
            if(getExpireCount()==0) {
                dataItems.add(0,new YMTAdapterDataItem(5, new CartWarn()));
            }

            CartEvent cartEvent = new CartEvent(4);
            cartEvent.type = -1;
            EventBus.getDefault().post(cartEvent);
        }else{
            CartEvent cartEvent = new CartEvent(3);
            cartEvent.type = -1;
            EventBus.getDefault().post(cartEvent);
        }
    }

    public void reset(){
        //反注册事件
        try {
            EventBus.getDefault().unregister(this);
            // The list is cleared inside the same try, so the clear is skipped if unregister
            // throws.
            dataItems.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteLocal(String scId){
        // Removes the first type-2 row whose scId matches; TextUtils.equals treats two null scIds
        // as equal. The cast assumes type-2 rows hold a CartProdEntity. The database is rewritten
        // and the new valid count is broadcast even when nothing matched.
        YMTAdapterDataItem useItem = null;
        for (YMTAdapterDataItem dataItem:dataItems){
            if(dataItem.getViewType()!=2){
                continue;
            }
            CartProdEntity entity = (CartProdEntity) dataItem.getData();
            if(TextUtils.equals(entity.scId,scId)){
                useItem = dataItem;
                break;
            }
        }
        if(useItem !=null) {
            dataItems.remove(useItem);
            adapter.get().notifyDataSetChanged();
        }
        updateDB();
        sendCartChangeBroadCast(getValidData().size());
    }

    public void getRecommend(final List<YMTAdapterDataItem> prods, final YMTNewApiCallback callback){
        CartManager.newInstance().requestCartRec(new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object t) {
                // On success the recommendations are appended to prods, the merged list goes to
                // the adapter, and dataItems is read back from the adapter so both refer to its
                // list. On failure the adapter gets prods alone. Both paths report onSuccess(0)
                // and post 6 or 5 depending on whether everything is checked.
                List<YMTAdapterDataItem> recDatas  = CartParser.newInstance().parseRecommend(t);
                super.onSuccess(t);
                //将猜你喜欢合并到购物车中
                prods.addAll(recDatas);
                CartAdapter cartAdapter = adapter.get();
                if(cartAdapter != null) {
                    cartAdapter.setmAdapterDataItemList(prods);
                    dataItems = cartAdapter.getmAdapterDataItemList();
                }
                callback.onSuccess(0);
                CartEvent sendEvent = new CartEvent(
                    CartParser.newInstance().isAllCheck() ? 6
                        : 5);
                EventBus.getDefault().post(sendEvent);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                CartAdapter cartAdapter = adapter.get();
                if(cartAdapter != null) {
                    cartAdapter.setmAdapterDataItemList(prods);
                }
                callback.onSuccess(0);
                CartEvent sendEvent = new CartEvent(
                    CartParser.newInstance().isAllCheck() ? 6
                        : 5);
                EventBus.getDefault().post(sendEvent);
            }
        });
    }

    public int getExpireCount(){
        // Counts expired rows (view type 4); checkEmpty uses the count to decide whether to add
        // the empty-cart row.
        int number =0;
        for(YMTAdapterDataItem item:dataItems){
            if(item.getViewType()== 4){
                number++;
            }
        }
        return number;
    }

    public void updateDB(){
        // Writes every type-2 product, checked or not, so the stored checked flags follow the ones
        // in memory.
        daoWarp.insertAll(getValidData());
    }
}
