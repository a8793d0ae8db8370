/*
 * Builds and caches the rows of a shopping-cart list from server cart data, and also builds row
 * lists for two product-recommendation panels. buildItems first records each catalogId's purchase
 * count through isPurchaseNumChanged. It rebuilds only when those counts differ from the previous
 * call, or when the caller turns the check off. A rebuild makes fresh row, seller and
 * seller-to-products collections, swaps them into the cached fields through replaceCache, then
 * appends rows for invalid products. Each product's checked state is read from or saved to the
 * local store through CartDaoWarp, and a seller is checked only when all its products are. A
 * single CountDownTimer tracks milliseconds elapsed since the last rebuild.
 */
package com.mimevio.shop.reconstract.cart.channel.manager;

import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartGuessData;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdData;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdItem;
import com.mimevio.shop.reconstract.cart.channel.model.CartSeller;
import com.mimevio.shop.reconstract.cart.channel.model.CartSimilarData;
import com.mimevio.shop.reconstract.cart.channel.model.CartWarn;
import com.mimevio.shop.reconstract.cart.channel.model.GuessNode;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CartChannelManager {
    public static CartChannelManager instance;
    /**
     * Cached rows returned by buildItems. The field is never reassigned, only cleared and
     * refilled, so a caller holding the list sees later rebuilds.
     */
    private List<ListItem> items = new ArrayList<ListItem>();
    /**
     * Seller id mapped to all of that seller's products across every promotion group, in server
     * order.
     */
    private HashMap<Integer, List<CartProdEntity>> sellerProducts = new HashMap<Integer, List<CartProdEntity>>();
    private Map<Integer, CartSeller> sellers = new HashMap<Integer, CartSeller>();
    private List<CartProdEntity> invalidProducts = new ArrayList<CartProdEntity>();
    /**
     * Rows from the latest buildInvalidItems call. It stays null until that method first runs, and
     * removeInvalidItems reads it.
     */
    private List<ListItem> invalidItems;
    /**
     * catalogId mapped to purchaseNum for the latest call. A duplicate catalogId keeps the count
     * of its last occurrence.
     */
    private Map<String, Integer> purchaseNums = new ArrayMap<String, Integer>();
    private Map<String, Integer> lastPurchaseNums = new ArrayMap<String, Integer>();
    private CartDaoWarp cartDao;
    /**
     * Milliseconds since the countdown started. The timer's tick updates it about once per second.
     */
    private long elapsedMillis;
    private CountDownTimer timer;

    private CartChannelManager() {
        cartDao = CartDaoWarp.getInstance();
    }

    public static CartChannelManager getInstance() {
        if (instance == null) {
            instance = new CartChannelManager();
        }
        return instance;
    }

    /**
     * obj must be a CartProdData, or the cast throws. Passing checkChanges false forces a rebuild.
     * A null result means nothing changed and the caller should keep its current rows. Row order
     * is one type-0 warning row, then for each seller a type-1 seller row. Within each group come
     * an optional type-9 promotion row, type-2 product rows and an optional type-10 promotion row.
     * Invalid-product rows follow at the end.
     */
    public List<ListItem> buildItems(Object obj, boolean checkChanges) {
        CartProdData data = (CartProdData) obj;
        List<CartProdItem> prodList = data.list;
        boolean purchaseNumChanged = isPurchaseNumChanged(prodList, checkChanges);
        // 购买数量有变化才重新构建Items
        if (purchaseNumChanged) {
            // 生成的新的items
            List<ListItem> list = new ArrayList<ListItem>();
            // 新的sellerProducts
            ArrayMap<Integer, List<CartProdEntity>> newSellerProducts = new ArrayMap<Integer, List<CartProdEntity>>();
            // 新的seller数据
            ArrayMap<Integer, CartSeller> newSellers = new ArrayMap<Integer, CartSeller>();
            if (ListUtils.isNotEmpty(prodList)) {
                // 第一部分：购物车警告
                list.add(new ListItem(0, new CartWarn()));
                for (CartProdItem prodItem : prodList) {
                    List<CartProdItem.ProductGroup> productGroup = prodItem.promotionGroup;
                    // A seller with a null or empty group list gets no row and no entry in either
                    // seller map.
                    if (!ListUtils.isNotEmpty(productGroup)) {
                        continue;
                    }
                    // 第二部分：商户数据
                    CartSeller sellerInfo = prodItem.sellerInfo;
                    newSellers.put(sellerInfo.id, sellerInfo);
                    ListItem sellerItem = new ListItem(1, sellerInfo);
                    sellerItem.sellerId = sellerInfo.id;
                    list.add(sellerItem);
                    List<CartProdEntity> newList = new ArrayList<CartProdEntity>();
                    // 商户的全选由商品是否被选中推算出来
                    boolean sellerChecked = true;
                    for (CartProdItem.ProductGroup group : productGroup) {
                        // 第三部分，组内商品数据
                        List<CartProdEntity> prodDataList = group.prodList;
                        // 第四部分：官方促销名称
                        CartProdItem.Promotion promotion = group.promotionInfo;
                        newList.addAll(prodDataList);
                        if (promotion != null && !TextUtils.isEmpty(promotion.typeName)) {
                            promotion.sellerId = sellerInfo.id;
                            list.add(new ListItem(9, promotion));
                        }
                        for (int i = 0; i < prodDataList.size(); i++) {
                            // The flag is threaded through every product of the seller, so one
                            // unchecked product keeps it false. For example, products checked
                            // true, false, true leave the seller unchecked.
                            sellerChecked = addProductItem(list, sellerChecked, prodDataList, i);
                        }
                        if (promotion != null && !TextUtils.isEmpty(promotion.typeName)) {
                            promotion.sellerId = sellerInfo.id;
                            list.add(new ListItem(10, promotion));
                        }
                    }
                    newSellerProducts.put(sellerInfo.id, newList);
                    sellerInfo.checked = sellerChecked;
                }
            }
            // This must run before invalid rows are appended, because replaceCache clears items.
            replaceCache(list, newSellerProducts, newSellers);
            invalidProducts = data.invalidProdList;
            if (ListUtils.isNotEmpty(invalidProducts)){
                items.addAll(buildInvalidItems(invalidProducts));
            }
            // 没有任何数据时显示空视图
            if (!ListUtils.isNotEmpty(items)) {
                // The empty row appears only when prodList was empty and there are no invalid
                // products. A non-empty prodList always adds the warning row, even if every seller
                // is skipped.
                ListItem emptyItem = new ListItem(5, new Object());
                items.add(emptyItem);
            }
            // Only the first call sets the timer length. Each rebuild restarts the same timer, so
            // elapsed time counts from the latest rebuild.
            startCountDown(604800000L);
            return items;
        } else {
            return null;
        }
    }

    // 目前只针对本地数据进行刷新
    private void replaceCache(List<ListItem> newItems, Map<Integer, List<CartProdEntity>> newSellerProducts, Map<Integer, CartSeller> newSellers) {
        sellerProducts.clear();
        sellers.clear();
        items.clear();
        sellerProducts.putAll(newSellerProducts);
        sellers.putAll(newSellers);
        items.addAll(newItems);
    }

    /**
     * Returns the seller's running checked flag, updated with this product's state. The product
     * row is appended to list as a side effect.
     */
    private boolean addProductItem(List<ListItem> list, boolean sellerChecked, List<CartProdEntity> prodDataList, int i) {
        CartProdEntity entity = prodDataList.get(i);
        // The local DB is keyed by scId. A product seen for the first time is saved with the
        // server's checked state. A stored product keeps its saved checked state over the server's value.
        CartProdEntity savedEntity = cartDao.findByProdId(entity.scId);
        if (savedEntity == null) {
            cartDao.save(entity);
            // 本地没有缓存的商品，按商品自身的选中状态推算商户全选
            sellerChecked = entity.checked ? sellerChecked : false;
        } else {
            // 本地缓存的商品没有被选中，则商户全选状态要为false
            sellerChecked = savedEntity.checked ? sellerChecked : false;
            // 如果本地数据库有数据，优先使用本地数据库的缓存
            entity.checked = savedEntity.checked;
        }
        ListItem totalItem = new ListItem(2, entity);
        totalItem.sellerId = entity.sellerId;
        list.add(totalItem);
        return sellerChecked;
    }

    /**
     * Current counts always replace the stored ones, with the old counts rotated into
     * lastPurchaseNums, even when checkChanges is false. That way the next call has a baseline.
     * With checking on, the result is false when both snapshots are empty. It is true when the key
     * counts differ, and otherwise true only if some key is missing or has a different count.
     * Example: last {A:1, B:2} against now {A:1, B:3} gives true, while identical maps give false.
     */
    public boolean isPurchaseNumChanged(List<CartProdItem> prodList, boolean checkChanges) {
        lastPurchaseNums.clear();
        lastPurchaseNums.putAll(purchaseNums);
        purchaseNums.clear();
        for (CartProdItem prodItem : prodList) {
            // A seller with null groups adds no counts. An empty group list also adds none,
            // because the loop below does not run.
            if (prodItem.promotionGroup == null) {
                continue;
            }
            for (CartProdItem.ProductGroup group : prodItem.promotionGroup) {
                for (CartProdEntity entity : group.prodList) {
                    purchaseNums.put(entity.catalogId, entity.purchaseNum);
                }
            }
        }
        boolean changed = true;
        if (checkChanges) {
            if (lastPurchaseNums.isEmpty() && purchaseNums.isEmpty()) {
                changed = false;
            } else {
                Set<String> keySet = purchaseNums.keySet();
                // When the key counts differ, changed stays true without comparing values.
                if (lastPurchaseNums.keySet().size() == keySet.size()) {
                    for (String key : keySet) {
                        int num = purchaseNums.get(key);
                        Integer lastNum = lastPurchaseNums.get(key);
                        if (lastNum == null || num != lastNum) {
                            changed = true;
                            break;
                        } else {
                            changed = false;
                        }
                    }
                }
            }
        }
        return changed;
    }

    /**
     * The list is a hint row of type 3, one type-4 row per invalid product, and a type-6 row at
     * the end. Each call replaces invalidItems with a new list.
     */
    public List<ListItem> buildInvalidItems(List<CartProdEntity> invalidProdList) {
        invalidItems = new ArrayList<ListItem>();
        ListItem hintItem = new ListItem(3, new CartWarn());
        invalidItems.add(hintItem);
        for (CartProdEntity invalidEntity : invalidProdList) {
            ListItem item = new ListItem(4, invalidEntity);
            invalidItems.add(item);
        }
        ListItem clearItem = new ListItem(6, new Object());
        invalidItems.add(clearItem);
        // If the timer is running, its next tick sets elapsedMillis again from the time left.
        elapsedMillis = 0;
        return invalidItems;
    }

    public List<ListItem> getInvalidItems() {
        return invalidItems;
    }

    /**
     * Returns the cached map itself, so changes made by the caller affect this manager.
     */
    public HashMap<Integer, List<CartProdEntity>> getSellerProductMap() {
        return sellerProducts;
    }

    public CartSeller getSeller(int sellerId) {
        return sellers.get(sellerId);
    }

    public List<CartProdEntity> getSellerProducts(int sellerId) {
        return sellerProducts.get(sellerId);
    }

    /**
     * Returns true when there are no sellers, because the loop never clears the flag.
     */
    public boolean isAllSellersChecked() {
        boolean allSellersChecked = true;
        for (CartSeller seller : sellers.values()) {
            allSellersChecked = seller.checked ? allSellersChecked : false;
        }
        return allSellersChecked;
    }

    /**
     * The timer is created once and captures the first total, so a later call with another total
     * still uses the first value. onFinish does nothing, so elapsedMillis keeps its last tick
     * value after the time runs out.
     */
    public void startCountDown(final long total) {
        if (timer == null) {
            timer = new CountDownTimer(total, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    elapsedMillis = total - millisUntilFinished;
                }

                @Override
                public void onFinish() {
                }
            };
            timer.start();
        } else {
            // A second call restarts the timer. Calling onTick(total) directly sets
            // elapsedMillis to total - total = 0, and the restarted timer counts up from there.
            timer.cancel();
            timer.onTick(total);
            timer.start();
        }
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    /**
     * Returns an empty list unless data is a CartGuessData with a non-empty list. Products are
     * paired two per type-8 GuessNode row, left then right, with which set to 0. When type is 1, a
     * type-7 spacer row comes first.
     */
    public List<ListItem> buildGuessItems(Object data, int type) {
        List<ListItem> result = new ArrayList<ListItem>();
        if (data instanceof CartGuessData) {
            CartGuessData guessData = (CartGuessData) data;
            List<GlobalProductEntity> list = guessData.list;
            if (ListUtils.isNotEmpty(list)) {
                if (type == 1) {
                    ListItem bottomMargin = new ListItem(7, new Object());
                    result.add(bottomMargin);
                }
                // An odd-sized list longer than one loses its last product, and the caller's list
                // is changed in place. For example, 5 products become 4 and give two full rows. A
                // single product is kept and gives one row with only a left node.
                if (list.size() % 2 == 1 && list.size() > 1) {
                    list.remove(list.size() - 1);
                }
                GuessNode node = null;
                int i = 0;
                for (GlobalProductEntity entity : list) {
                    entity.which = 0;
                    if (i % 2 == 0) {
                        node = new GuessNode();
                        node.leftNode = entity;
                        result.add(new ListItem(8, node));
                    } else {
                        node.rightNode = entity;
                    }
                    i++;
                }
                // 奇数个的时候，最后一个，只有左节点
                if (list.size() % 2 == 1) {
                    // The last row is read as the most recent pair row. This works because every
                    // row after the optional spacer is a pair row.
                    GuessNode lastNode = (GuessNode) result.get(result.size() - 1).getData();
                    lastNode.rightNode = null;
                }
            }
        }
        return result;
    }
    
    /**
     * data must be a CartSimilarData. Null or empty cells are skipped. Every other cell gives a
     * type-11 row for cell.product, then pair rows with which set to 1. Unlike buildGuessItems, an
     * odd product stays alone on the left: 3 products give [a, b] and [c].
     */
    public List<ListItem> buildSimilarItems(Object data) {
        List<ListItem> result = new ArrayList<ListItem>();
        CartSimilarData similarData = (CartSimilarData) data;
        for (CartSimilarData.CartSimilarCell cell : similarData.list) {
            if (cell == null || !ListUtils.isNotEmpty(cell.list)) {
                continue;
            }
            result.add(new ListItem(11, cell.product));
            List<GlobalProductEntity> list = cell.list;
            GuessNode node = null;
            int i = 0;
            for (GlobalProductEntity entity : list) {
                entity.which = 1;
                if (i % 2 == 0) {
                    node = new GuessNode();
                    node.leftNode = entity;
                    result.add(new ListItem(8, node)); 
                } else {
                    node.rightNode = entity;
                }
                i++;
            }
            // 奇数个的时候，最后一个，只有左节点
            if (list.size() % 2 == 1) {
                GuessNode lastNode = (GuessNode) result.get(result.size() - 1).getData();
                lastNode.rightNode = null;
            }
        }
        return result;
    }

    /**
     * Removes from the cached rows every row equal to one in the latest invalid list. Returns true
     * if any row was removed.
     */
    public boolean removeInvalidItems() {
        return items.removeAll(getInvalidItems());
    }
}
