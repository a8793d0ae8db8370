/*
 * Describes one tab of the home bar: main, discover, show, favorite or self. The shorter
 * constructors fill in missing values with -1 and chain to the five-argument one. The tab carries
 * two badge counters, newProductNum and selfTotalNum. Each counter's setter stores its value and
 * then raises the inherited change event, while every other field stays fixed after construction.
 */
package com.mimevio.shop.outlet;

import com.momock.holder.FragmentHolder;
import com.momock.holder.IComponentHolder;
import com.momock.holder.ImageHolder;
import com.momock.holder.TextHolder;
import com.momock.outlet.tab.TabPlug;

public class HomeTabPlug extends TabPlug {
    public static final int TYPE_HOME_MAIN = 0;
    public static final int TYPE_HOME_DISCOVER = 1;
    public static final int TYPE_HOME_SHOW = 2;
    public static final int TYPE_HOME_FAVORATE = 3;
    public static final int TYPE_HOME_SELF = 4;

    /**
     * Kept separate from newProductNum; the code does not tie the two counters together.
     */
    private int selfTotalNum = 0;
    int newProductNum = 0;
    int type = TYPE_HOME_MAIN;

    int imageId;
    int imageSelectedId;
    int stringId;

    FragmentHolder holder;

    public HomeTabPlug(int imageId, int imageSelectedId, FragmentHolder content) {
        // Passes -1 for both stringId and type. Since -1 matches none of the TYPE_HOME constants,
        // getType on such a plug equals no listed tab.
        this(imageId, imageSelectedId, -1, content, -1);

    }

    public HomeTabPlug(int imageId, int imageSelectedId, int stringId, FragmentHolder content) {
        // type also becomes -1 here, so callers that need getType must use the five-argument
        // constructor.
        this(imageId, imageSelectedId, stringId, content, -1);

    }

    public HomeTabPlug(int imageId, int imageSelectedId, int stringId, FragmentHolder content,
            int type) {
        super();
        this.imageId = imageId;
        this.imageSelectedId = imageSelectedId;
        this.holder = content;
        this.stringId = stringId;
        this.type = type;
    }


    /**
     * Every home tab reports order 0, so order alone never tells two home tabs apart.
     */
    public int getOrder() {
        return 0;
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

    public int getType() {
        return type;
    }

    public void setNewProductNumOfMyFollower(int newProductNum) {
        this.newProductNum = newProductNum;
        fireTabPlugChangedEvent();
    }

    public int getNewProductNumOfMyFollower() {
        return this.newProductNum;
    }

    public int getSelfTotalNum() {
        return selfTotalNum;
    }

    public void setSelfTotalNum(int selfTotalNum) {
        // The value is stored before the event fires, so getSelfTotalNum already returns it during
        // the event.
        this.selfTotalNum = selfTotalNum;
        fireTabPlugChangedEvent();
    }
}
