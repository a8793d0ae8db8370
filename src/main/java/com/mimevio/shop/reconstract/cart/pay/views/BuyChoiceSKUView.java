package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.widget.LinearLayout;

import com.mimevio.shop.reconstract.base.utils.ProductSKUUtil;
import com.mimevio.shop.reconstract.cart.pay.manager.SkuChoiceManager;
import com.mimevio.shop.reconstract.cart.pay.model.WrapGenre;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * SKU chooser of the buy dialog: one ChoiceSKUItemView a genre (colour, size, ...). Each pick
 * updates which values of the other genres are still in stock and reports the picked values.
 */
public class BuyChoiceSKUView extends LinearLayout {

    private SkuChoiceManager skuManager;

    private List<WrapGenre> choiced = new ArrayList<>();

    private List<ChoiceSKUItemView> items = new ArrayList<>();

    private List<String> keys = new ArrayList<>();

    private OnChoiceSKUInfoListener listener;

    public BuyChoiceSKUView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(SkuChoiceManager skuManager, HashMap<String, List<WrapGenre>> genres,
                        List<WrapGenre> choicedGenres) {
        this.skuManager = skuManager;
        choiced = new ArrayList<>(choicedGenres);
        items.clear();
        keys.clear();
        for (Map.Entry<String, List<WrapGenre>> entry : genres.entrySet()) {
            final String key = entry.getKey();
            ChoiceSKUItemView item = new ChoiceSKUItemView(getContext());
            item.setData(key, entry.getValue(), findChoice(key));
            item.setOnChoiceSKUItemViewClick(new ChoiceSKUItemView.OnChoiceSKUItemViewClick() {
                @Override
                public void onChoice(WrapGenre genre) {
                    removeChoice(key);
                    choiced.add(genre);
                    onChoiceChanged();
                }

                @Override
                public void onUnChoice(WrapGenre genre) {
                    removeChoice(key);
                    onChoiceChanged();
                }
            });
            addView(item);
            items.add(item);
            keys.add(key);
        }
    }

    /**
     * Shows the stock state for the current picks and checks the picked values.
     */
    public void refreshItems() {
        updateStockStates();
        for (ChoiceSKUItemView item : items) {
            item.checkSelected();
        }
    }

    public void setOnChoiceSKUInfoListener(OnChoiceSKUInfoListener listener) {
        this.listener = listener;
    }

    private void onChoiceChanged() {
        updateStockStates();
        if (listener != null) {
            listener.onChoice(new ArrayList<>(choiced));
        }
    }

    private void updateStockStates() {
        HashMap<String, TreeSet<WrapGenre>> stocked = skuManager.chooseSku(null, choiced).SKUGenreMap;
        for (int i = 0; i < items.size(); i++) {
            TreeSet<WrapGenre> set = stocked.get(keys.get(i));
            items.get(i).updateStockState(set == null ? new TreeSet<WrapGenre>(new ProductSKUUtil.WrapGenreComparator()) : set);
        }
    }

    private WrapGenre findChoice(String key) {
        for (WrapGenre genre : choiced) {
            if (genre.key.equals(key)) {
                return genre;
            }
        }
        return null;
    }

    private void removeChoice(String key) {
        Iterator<WrapGenre> it = choiced.iterator();
        while (it.hasNext()) {
            if (it.next().key.equals(key)) {
                it.remove();
            }
        }
    }

    public interface OnChoiceSKUInfoListener {
        void onChoice(List<WrapGenre> choiced);
    }
}
