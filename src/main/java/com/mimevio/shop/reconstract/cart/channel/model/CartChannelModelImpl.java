/*
 * Implements the cart model with CartRequest for network calls, CartChannelManager for turning
 * responses into ListItem rows, and CartDaoWarp for persistence. displayItems is the shared row
 * list; type 2 rows carrying CartProdEntity are products, and the other types are only tested or
 * inserted by the checks below. A load runs as a chain: loadCartItems fetches the cart, then
 * loadSimilarProducts pushes rows into the adapter and sets pager.count, which loadNextPage uses
 * to pick similar (1) or guess (2) pages. The constructor registers on EventBus, so release must
 * be called to unregister.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import android.content.Intent;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.cart.channel.adapter.CartListAdapter;
import com.mimevio.shop.reconstract.cart.channel.manager.CartChannelManager;
import com.mimevio.shop.reconstract.cart.channel.manager.CartDaoWarp;
import com.mimevio.shop.reconstract.cart.channel.manager.CartItemState;
import com.mimevio.shop.reconstract.cart.channel.manager.CartManager;
import com.mimevio.shop.reconstract.cart.channel.manager.CartRequest;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CartChannelModelImpl implements CartChannelModel
{
    private CartChannelManager cartManager;
    private CartRequest        cartApi;
    private CartDaoWarp        cartDao;
    /**
     * Rows backing the list. Each cart load replaces it, and after a similar or guess page it may
     * be the adapter's own list, so later edits act on what is shown.
     */
    private List<ListItem>     displayItems = new ArrayList<>();
    /**
     * Paging state. count 0 is treated as "first similar page not shown yet", 1 as "more similar
     * pages", 2 as "move on to guess products"; checked stores whether more guess pages remain.
     */
    private CartItemState      pager;
    /**
     * lastPager and previousPage are saved at the start of each load so an empty or failed load
     * can put the paging state back.
     */
    private CartItemState      lastPager;
    private int                previousPage;
    /**
     * One-based page number sent to the similar and guess requests; each cart load resets it to 1.
     */
    private int                currentPage  = 1;

    private CartListAdapter    cartAdapter;

    public CartChannelModelImpl(CartListAdapter cartAdapter)
    {
        // Registering here is what lets onEventMainThread receive CartEvent posts.
        EventBus.getDefault().register(this);
        cartManager = CartChannelManager.getInstance();
        cartApi = new CartRequest();
        cartDao = CartDaoWarp.getInstance();
        this.cartAdapter = cartAdapter;
    }

    /**
     * @param type
     *            为0则从头开始加载，否则加载下一个pager
     */
    public void loadCartItems(final BaseCallback callback, final int type)
    {
        // Save the paging state before resetting to page 1, so resetState and onFailed can restore
        // it.
        lastPager = pager;
        previousPage = currentPage;
        currentPage = 1;
        cartApi.fetchCart(new BaseCallback() {
            @Override
            public void onSuccess(Object result)
            {
                super.onSuccess(result);
                // A refresh (type 0) tells the manager whether the adapter already shows rows; a
                // null list means nothing new to show, so the earlier paging state is restored
                // instead of reloading.
                if (type == 0)
                {
                    boolean hasDisplay = cartAdapter.getCount() > 0;
                    List<ListItem> list = cartManager.buildItems(result, hasDisplay);
                    if (list != null)
                    {
                        nextPager(result, list);
                    }
                    else
                    {
                        resetState();
                    }
                }
                else
                {
                    // For a load-more, rows are built as if nothing were displayed, and paging
                    // always continues through nextPager.
                    nextPager(result, cartManager.buildItems(result, false));
                }
            }

            /**
             * 恢复加载前的分页状态
             */
            void resetState()
            {
                currentPage = previousPage;
                if (lastPager != null)
                {
                    pager = lastPager;
                }
                else
                {
                    // With no earlier state, a fresh CartItemState is used, so the callback gets
                    // its default checked value.
                    pager = new CartItemState();
                }
                callback.onSuccess(pager.checked);
            }

            @Override
            public void onFailed(HttpError error)
            {
                super.onFailed(error);
                // Only the page number is restored here; pager keeps whatever it held before the
                // load.
                currentPage = previousPage;
                callback.onFailed(error);
            }

            // The caller's callback is not answered here; it is answered by loadSimilarProducts,
            // which this chains to after swapping in the new rows and a fresh pager.
            void nextPager(Object result, List<ListItem> list)
            {
                int totalNum = ((CartProdData) result).totalNum;
                notifyCartCount(totalNum);
                displayItems = list;
                pager = new CartItemState();
                loadSimilarProducts(callback);
            }
        });
    }

    /**
     * 广播购物车数量
     *
     * @param totalNum
     *            当前数量
     */
    private void notifyCartCount(int totalNum)
    {
        // Unlike broadcastCartCount, this also stores the count in CartManager before sending the
        // local broadcast.
        AddToCartEntity data = new AddToCartEntity();
        data.totalNum = totalNum;
        CartManager.getInstance().setAddToCartData(data);
        Intent intent = new Intent("ActionCART_COUNT_CHANGE");
        intent.putExtra("bc_intent_data", data);
        LocalBroadcasts.send(intent);
    }

    /**
     * 刷新购物 根据商品购买数量刷新商品的价格等信息
     */
    @Override
    public void refreshPrices(final BaseCallback callback, List<CartProdEntity> cartProds)
    {
        // Passes the products to cartApi.deleteProds and relays its result or error to the caller
        // unchanged.
        cartApi.deleteProds(new BaseCallback() {
            @Override
            public void onFailed(HttpError error)
            {
                super.onFailed(error);
                callback.onFailed(error);
            }

            @Override
            public void onSuccess(Object result)
            {
                super.onSuccess(result);
                callback.onSuccess(result);
            }
        }, cartProds);
    }

    public void loadSimilarProducts(final BaseCallback callback)
    {
        cartApi.fetchSimilar(new BaseCallback() {
            @Override
            public void onFailed(HttpError error)
            {
                super.onFailed(error);
                // On the first page a failure still shows the cart rows alone, posts the bottom
                // status and reports true. On later pages it reports false, so the caller sees no
                // new content.
                if (pager != null && pager.count == 0)
                {
                    cartAdapter.getmAdapterDataItemList().clear();
                    cartAdapter.addMoreAdapterDataItemList(displayItems);
                    EventBus.getDefault().post(
                        new CartBottomEvent(cartManager.isAllSellersChecked()
                            ? CartBottomEvent.BOTTOM_STATUS_CHECKED
                            : CartBottomEvent.BOTTOM_STATUS_UNCHECKED));
                    callback.onSuccess(true);
                }
                else
                {
                    callback.onSuccess(false);
                }

            }

            @Override
            public void onSuccess(Object result)
            {
                super.onSuccess(result);
                int pageCount = ((CartSimilarData) result).pageCount;
                List<ListItem> list = cartManager.buildSimilarItems(result);
                // The first page replaces the adapter contents with cart rows followed by similar
                // rows; later pages only append the new similar rows.
                if (pager != null && pager.count == 0)
                {
                    displayItems.addAll(list);
                    cartAdapter.getmAdapterDataItemList().clear();
                    cartAdapter.addMoreAdapterDataItemList(displayItems);
                    EventBus.getDefault().post(
                        new CartBottomEvent(cartManager.isAllSellersChecked()
                            ? CartBottomEvent.BOTTOM_STATUS_CHECKED
                            : CartBottomEvent.BOTTOM_STATUS_UNCHECKED));
                }
                else
                {
                    cartAdapter.addMoreAdapterDataItemList(list);
                    displayItems = cartAdapter.getmAdapterDataItemList();
                }
                // The callback runs before the paging state below is updated.
                callback.onSuccess(true);
                assert pager != null;
                // Example: pageCount 3 and currentPage 1 give count 1 and page 2. currentPage 3
                // resets to page 1 and sets count 2, so the next loadNextPage fetches guess
                // products. If that last similar page was empty, guess loading starts at once.
                if (currentPage >= pageCount)
                {
                    currentPage = 1;
                    pager.count = 2;
                    if (!ListUtils.isNotEmpty(list))
                    {
                        loadNextPage(callback);
                    }
                }
                else
                {
                    pager.count = 1;
                    currentPage++;
                }
            }
        }, currentPage);
    }

    public void loadGuessProducts(final BaseCallback callback)
    {
        cartApi.fetchGuess(new BaseCallback() {
            @Override
            public void onFailed(HttpError error)
            {
                super.onFailed(error);
                // A failure is reported as onSuccess(false), meaning "no more pages", rather than
                // as an error.
                callback.onSuccess(false);

            }

            @Override
            public void onSuccess(Object result)
            {
                super.onSuccess(result);
                int pageCount = ((CartGuessData) result).pageCount;
                // pager.checked and the callback both carry whether more guess pages remain.
                // Example: page 1 of 2 gives true and advances to page 2. Page 2 of 2 gives false
                // and leaves the page number alone.
                pager.checked = currentPage < pageCount;
                callback.onSuccess(currentPage < pageCount);
                List<ListItem> list = cartManager.buildGuessItems(result, currentPage);
                cartAdapter.addMoreAdapterDataItemList(list);
                displayItems = cartAdapter.getmAdapterDataItemList();
                assert pager != null;
                if (currentPage < pageCount)
                {
                    pager.count = 2;
                    currentPage++;
                }
            }
        }, currentPage);
    }

    @Override
    public void editCartItem(final BaseCallback callBack, String scId, String catalogId)
    {
        cartApi.fetchCartCatalog(scId, catalogId, new BaseCallback() {
            @Override
            public void onFailed(HttpError error)
            {
                super.onFailed(error);
                callBack.onFailed(error);
            }

            @Override
            public void onSuccess(Object result)
            {
                super.onSuccess(result);
                // CartManager reloads its cart before the caller hears of the change.
                CartManager.getInstance().reloadCart();
                callBack.onSuccess(result);
            }
        });
    }

    @Override
    public void queryCartItem(BaseCallback callBack, String scId)
    {
        // The caller's callback is handed straight to the request.
        cartApi.fetchProductDetail(scId, callBack);
    }

    /**
     * @param productId
     *            商品id
     * @param purchaseNum
     *            更改的数量
     */
    @Override
    public void changeCartItemCount(final String productId, final int purchaseNum,
            final BaseCallback callback)
    {
        // The new quantity is sent through cartApi.addToCart, and its result or error is relayed
        // unchanged.
        cartApi.addToCart(productId, purchaseNum, new BaseCallback() {
            @Override
            public void onFailed(HttpError error)
            {
                super.onFailed(error);
                callback.onFailed(error);
            }

            @Override
            public void onSuccess(Object result)
            {
                super.onSuccess(result);
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void clearCart(final BaseCallback callback)
    {
        cartApi.clearCart(new BaseCallback() {
            @Override
            public void onFailed(HttpError error)
            {
                super.onFailed(error);
                callback.onFailed(error);
            }

            @Override
            public void onSuccess(Object result)
            {
                super.onSuccess(result);
                // 刷新缓存中的购物车数量
                CartManager.getInstance().loadCart(true);

                callback.onSuccess(result);

                // Invalid rows are removed from both the adapter and the manager only when the
                // server reports success, then the bottom bar and list are refreshed.
                if (((CartClearData) result).success)
                {
                    cartAdapter.deleteAdapterDataList(cartManager.getInvalidItems());
                    cartManager.removeInvalidItems();
                    postBottomStatus();
                    cartAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void refreshCart(BaseCallback callback)
    {
        // Type 0 is a full refresh that may keep earlier paging state if no rows come back.
        loadCartItems(callback, 0);
    }

    @Override
    public void loadMoreCart(BaseCallback callback)
    {
        // Type 1 also fetches the cart from page 1, but always rebuilds rows and continues paging.
        loadCartItems(callback, 1);
    }

    @Override
    public void loadNextPage(BaseCallback callback)
    {
        // 1: 相似商品, 2: 猜你喜欢
        switch (pager.count)
        {
            case 2:
                loadGuessProducts(callback);
                break;
            case 1:
                loadSimilarProducts(callback);
                break;
        }
    }

    @Override
    public void removeCartItem(String catalogId)
    {
        // Finds the first product row whose scId equals the argument; at most one row is removed.
        ListItem targetItem = null;
        for (ListItem item : displayItems)
        {
            if (item.getType() == 2
                && TextUtils.equals(((CartProdEntity) item.getData()).scId, catalogId))
            {
                targetItem = item;
                break;
            }
        }
        if (targetItem != null)
        {
            displayItems.remove(targetItem);
            cartAdapter.notifyDataSetChanged();
        }
        // Saving and broadcasting run even when no row matched. The broadcast count is the number
        // of product rows, not the sum of purchase quantities.
        saveCart();
        broadcastCartCount(getCartItems().size());
    }

    public void saveCart()
    {
        // Every product row is written; the entity maps scId as the id column and checked as a
        // column.
        cartDao.saveAll(getCartItems());
    }

    private void broadcastCartCount(int totalNum)
    {
        // Sends the same broadcast as notifyCartCount but does not store the count in CartManager.
        AddToCartEntity data = new AddToCartEntity();
        data.totalNum = totalNum;
        Intent intent = new Intent("ActionCART_COUNT_CHANGE");
        intent.putExtra("bc_intent_data", data);
        LocalBroadcasts.send(intent);
    }

    /**
     * 处理删除失效提示
     */
    public void postBottomStatus()
    {
        // With no product rows left, a leading type 0 row is dropped and a type 5 CartWarn row is
        // put at the top. The insert is skipped when type 4 rows exist or the top is already type
        // 5, then GONE is posted; otherwise REFRESH is posted.
        if (getCartItems().size() == 0)
        {
            if (displayItems.size() > 0 && displayItems.get(0).getType() == 0)
            {
                displayItems.remove(0);
            }
            if (countWarnItems() == 0
                && (displayItems.isEmpty() || displayItems.get(0).getType() != 5))
            {
                displayItems.add(0, new ListItem(5, new CartWarn()));
            }
            CartBottomEvent event = new CartBottomEvent(CartBottomEvent.BOTTOM_STATUS_GONE);
            EventBus.getDefault().post(event);
        }
        else
        {
            CartBottomEvent event = new CartBottomEvent(CartBottomEvent.BOTTOM_STATUS_REFRESH);
            EventBus.getDefault().post(event);
        }
    }

    public List<CartProdEntity> getCartItems()
    {
        return getCartProducts(false);
    }

    @Override
    public List<CartProdEntity> getCartProducts(boolean checked)
    {
        // Both lists are built in one pass, and only type 2 rows holding CartProdEntity count as
        // products.
        List<CartProdEntity> cartList = new ArrayList<>();
        List<CartProdEntity> checkedList = new ArrayList<>();
        for (ListItem item : displayItems)
        {
            if (item.getData() instanceof CartProdEntity
                && item.getType() == 2)
            {
                CartProdEntity product = ((CartProdEntity) item.getData());
                cartList.add(product);
                if (product.checked)
                {
                    checkedList.add(product);
                }
            }
        }
        return checked ? checkedList : cartList;
    }

    public int countWarnItems()
    {
        int count = 0;
        for (ListItem item : displayItems)
        {
            // Counts rows of type 4; returns 0 for an empty list.
            count = item.getType() == 4 ? (++count) : count;
        }
        return count;
    }

    @Override
    public List<CartProdEntity> getCheckedProducts()
    {
        // Gives the same result as getCartProducts(true).
        List<CartProdEntity> checkedList = new ArrayList<>();
        for (ListItem item : displayItems)
        {
            if (item.getType() == 2
                && item.getData() instanceof CartProdEntity)
            {
                CartProdEntity product = (CartProdEntity) item.getData();
                if (product.checked)
                {
                    checkedList.add(product);
                }
            }
        }
        return checkedList;
    }

    /**
     * EventBus calls this on the main thread. Types 1 and -1 set every seller and product row to
     * checked or unchecked; type 2 keeps the current selection. Both then save and post the bottom
     * state.
     */
    public void onEventMainThread(CartEvent event)
    {
        if (event.type == 1 || event.type == -1)
        {
            for (ListItem item : displayItems)
            {
                Object data = item.getData();
                if (data instanceof CartSeller)
                {
                    ((CartSeller) data).checked = event.type == 1;
                }
                if (data instanceof CartProdEntity && item.getType() == 2)
                {
                    ((CartProdEntity) data).checked = event.type == 1;
                }
            }
            saveCart();
            EventBus.getDefault().post(
                new CartBottomEvent(cartManager.isAllSellersChecked()
                    ? CartBottomEvent.BOTTOM_STATUS_CHECKED
                    : CartBottomEvent.BOTTOM_STATUS_UNCHECKED));
        }
        else if (event.type == 2)
        {
            saveCart();
            EventBus.getDefault().post(
                new CartBottomEvent(cartManager.isAllSellersChecked()
                    ? CartBottomEvent.BOTTOM_STATUS_CHECKED
                    : CartBottomEvent.BOTTOM_STATUS_UNCHECKED));
        }
        // Any event type, including ones not handled above, redraws the list and saves again.
        cartAdapter.notifyDataSetChanged();
        saveCart();
    }

    @Override
    public void release()
    {
        try
        {
            // Unregistering stops further CartEvent delivery; clearing drops the rows this model
            // holds. Any exception is only printed.
            EventBus.getDefault().unregister(this);
            displayItems.clear();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteCartItems(List<String> scs, final BaseCallback callBack)
    {
        // Forwards the scIds to CartManager.checkProds and relays its result or error unchanged.
        CartManager.getInstance().checkProds(scs, new BaseCallback() {
            @Override
            public void onSuccess(Object result)
            {
                super.onSuccess(result);
                callBack.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error)
            {
                super.onFailed(error);
                callBack.onFailed(error);
            }
        });
    }

    @Override
    public void checkStock(BaseCallback callback)
    {
        // Sends only the checked products, as catalog and quantity pairs, to
        // CartManager.fetchPrice.
        CartManager.getInstance().fetchPrice(buildSimpleEntities(), new BaseCallback() {
            @Override
            public void onSuccess(Object result)
            {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error)
            {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    public List<SimpleEntity> buildSimpleEntities()
    {
        // One SimpleEntity per checked product row, carrying its catalogId and purchaseNum; empty
        // when nothing is checked.
        List<SimpleEntity> entities = new ArrayList<>();
        for (CartProdEntity product : getCheckedProducts())
        {
            entities.add(new SimpleEntity(product.catalogId, product.purchaseNum));
        }
        return entities;
    }
}
