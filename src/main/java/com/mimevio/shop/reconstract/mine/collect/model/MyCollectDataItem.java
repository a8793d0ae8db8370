/*
 * One favorited entry wrapping either a product or a note, chosen by the constructor used, plus UI
 * selection flags; getId gives the id that CollectRemoveItem.fromCollectItem copies.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import android.text.TextUtils;

import java.io.Serializable;

public class MyCollectDataItem implements Serializable {
    public int userId;
    public long addTime;
    public MineProductEntity prodInfo;
    public GlobalDiaryEntity noteInfo;
    public boolean IsSelected;
    public boolean IsShowingSelect;
    public boolean isAdded;
    public int type;
    public boolean canDelete;

    public MyCollectDataItem() {

    }

    public MyCollectDataItem(GlobalDiaryEntity entity) {
        noteInfo = entity;
    }

    public MyCollectDataItem(MineProductEntity entity) {
        prodInfo = entity;
    }

    /**
     * When both ids are set the product id wins; with neither id non-empty, the method returns an
     * empty string rather than null.
     */
    public String getId() {
        if (prodInfo != null && !TextUtils.isEmpty(prodInfo.id))
            return prodInfo.id;
        if (noteInfo != null && !TextUtils.isEmpty(noteInfo.id))
            return noteInfo.id;
        return "";
    }
}
