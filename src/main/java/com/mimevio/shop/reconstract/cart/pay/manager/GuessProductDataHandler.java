/*
 * Turns a guessed-product response into adapter rows. deliverSingle accepts only
 * HomeGuessGlobalProductDataItem and passes it to buildGuessRows. buildGuessRows optionally adds a
 * title row, drops a trailing unpaired product, and splits the rest into rows of two products,
 * appending them through the BaseDataManager add methods. Product-pair rows use view type 0 and
 * the title row uses view type 1.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.cart.pay.adapter.HomeFeedAdapter;
import com.mimevio.shop.reconstract.nhome.manager.BaseDataManager;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢
 */
public class GuessProductDataHandler extends BaseDataManager<HomeFeedAdapter> {

    public GuessProductDataHandler(HomeFeedAdapter baseAdapter) {
        super(baseAdapter);
    }

    /**
     * Any other object type, including null, yields false and adds nothing; true means rows were
     * appended.
     */
    @Override
    protected boolean deliverSingle(Object obj, boolean isLoading) {
        if (obj instanceof HomeGuessGlobalProductDataItem) {
            return buildGuessRows((HomeGuessGlobalProductDataItem) obj, isLoading);
        }
        return false;
    }


    /**
     * Returns false before touching the adapter when the item or its list is null or empty; when
     * isLoading is true the title row is added ahead of the products.
     */
    private boolean buildGuessRows(HomeGuessGlobalProductDataItem item, boolean isLoading) {
        if (item == null || item.prodList == null || item.prodList.isEmpty()) {
            return false;
        }

        if (isLoading) {
            addGuessTitle("猜你喜欢", R.drawable.icon_home_guess_like, 0, true);
        }

        List<GlobalProductEntity> prodList = item.prodList;
        //如果为空则提示失败
        if (prodList == null || prodList.isEmpty()) {
            return false;
        }

        // An odd count loses its last product so that every row is a full pair: 7 products become
        // 6, giving 3 rows. This removes from item.prodList itself. A single product leaves an
        // empty list, so no rows are added, yet the method still returns true.
        if (prodList.size() % 2 != 0) {
            prodList.remove(prodList.size() - 1);
        }

        List<ListItem> rows = new ArrayList<ListItem>();
        for (int i = 0; i < prodList.size(); i += 2) {
            // The list is even here, so Math.min never shortens a slice. subList is a view, so its
            // elements are copied into a fresh list for each row.
            List<GlobalProductEntity> guessProdList = prodList.subList(i, Math.min(prodList.size(), i + 2));
            HomeGuessGlobalProductDataItem guessItem = new HomeGuessGlobalProductDataItem();
            guessItem.prodList = new ArrayList<GlobalProductEntity>();
            guessItem.prodList.addAll(guessProdList);
            rows.add(new ListItem(0, guessItem));
        }

        addAdapterItems(rows);
        return true;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // 添加 -- 猜你喜欢Title
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    private void addGuessTitle(String key, int id, long time, boolean isInSuccession) {
        // Builds the title from the given text, drawable id and time; isInSuccession sets
        // transparent mode, and the row is added at once with view type 1.
        HomeTitleDataItem item = new HomeTitleDataItem(key, id, time);
        item.setTransparentMode(isInSuccession);
        addAdapterItem(new ListItem(1, item));
    }
}
