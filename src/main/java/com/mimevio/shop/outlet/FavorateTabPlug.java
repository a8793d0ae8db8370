/*
 * Describes one tab on the favorites screen: followed lives, products, or the user's own lives.
 * Besides the image ids, the label id and the content fragment, it carries a new-product counter.
 * Only the counter's setter raises the inherited change event, so the counter is the one value
 * that can update an already shown tab.
 */
package com.mimevio.shop.outlet;

import com.momock.holder.FragmentHolder;
import com.momock.holder.IComponentHolder;
import com.momock.holder.ImageHolder;
import com.momock.holder.TextHolder;
import com.momock.outlet.tab.TabPlug;

/**
 * 收藏页tabplug
 *
 */
public class FavorateTabPlug extends TabPlug {
    public static final int TYPE_FAVORATE_LIVE = 0;
    public static final int TYPE_FAVORATE_PRODUCT = 1;
    public static final int TYPE_FAVORATE_MY_LIVE = 2;

    int newProductNum = 0; // 有新莺品数量-- 当type=TYPE_FAVORATE_LIVE有效
    int type = TYPE_FAVORATE_LIVE;
    int imageId;
    int imageSelectedId;
    int stringId;

    FragmentHolder holder;

    public FavorateTabPlug(int imageId, int imageSelectedId, int stringId, FragmentHolder content,
            int type) {
        this(imageId, imageSelectedId, content, type);
        // stringId is assigned after delegation because the four-argument constructor leaves it at
        // 0.
        this.stringId = stringId;

    }

    public FavorateTabPlug(int imageId, int imageSelectedId, FragmentHolder content, int type) {
        super();
        this.imageId = imageId;
        this.imageSelectedId = imageSelectedId;
        this.holder = content;
        this.type = type;
    }


    public TextHolder getText() {
        return TextHolder.get(stringId);
    }

    public ImageHolder getIcon() {
        return null;
    }

    public IComponentHolder getContent() {
        return holder;
    }


    public int getImageId() {
        return imageId;
    }


    public int getImageSelectedId() {
        return imageSelectedId;
    }

    /**
     * Stores the count first and then calls fireTabPlugChangedEvent. Any handler that reads
     * getNewProductNumOfMyFollower during that event therefore sees the new value.
     */
    public void setNewProductNumOfMyFollower(int newProductNum) {
        this.newProductNum = newProductNum;
        fireTabPlugChangedEvent();
    }

    public int getNewProductNumOfMyFollower() {
        return this.newProductNum;
    }

    public int getType() {
        return type;
    }


}
