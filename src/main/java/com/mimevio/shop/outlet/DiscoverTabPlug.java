/*
 * Describes one tab on the discover screen, either recommended or hot. It holds normal and
 * selected image ids, a label string id, and the fragment used as content. Unlike the other tab
 * plugs, every field has a setter. The setters only store the value and never call
 * fireTabPlugChangedEvent, so a change made after the tab is shown raises no event.
 */
package com.mimevio.shop.outlet;

import com.momock.holder.FragmentHolder;
import com.momock.holder.IComponentHolder;
import com.momock.holder.ImageHolder;
import com.momock.holder.TextHolder;
import com.momock.outlet.tab.TabPlug;

public class DiscoverTabPlug extends TabPlug {
    public static final int TYPE_DISCOVER_RECOMMEND = 0;
    public static final int TYPE_DISCOVER_HOT = 1;

    int type = TYPE_DISCOVER_RECOMMEND;
    int imageId;
    int imageSelectedId;
    int stringId;

    FragmentHolder holder;

    public DiscoverTabPlug(int imageId, int imageSelectedId, int stringId,
            FragmentHolder content, int type) {
        super();
        this.imageId = imageId;
        this.imageSelectedId = imageSelectedId;
        this.holder = content;
        this.type = type;
        this.stringId = stringId;

    }

    public int getImageId() {
        return imageId;
    }


    public void setImageId(int imageId) {
        this.imageId = imageId;
    }


    public int getImageSelectedId() {
        return imageSelectedId;
    }


    public void setImageSelectedId(int imageSelectedId) {
        this.imageSelectedId = imageSelectedId;
    }


    public int getStringId() {
        return stringId;
    }


    public void setStringId(int stringId) {
        this.stringId = stringId;
    }


    /**
     * Returns the same object as getContent, but typed as FragmentHolder rather than as the
     * interface.
     */
    public FragmentHolder getHolder() {
        return holder;
    }


    public void setHolder(FragmentHolder holder) {
        this.holder = holder;
    }


    @Override
    public TextHolder getText() {
        // The label is looked up by id on every call, so after setStringId the next getText
        // returns the new label.
        return TextHolder.get(stringId);
    }

    @Override
    public ImageHolder getIcon() {
        // No icon holder is given; image ids are read through getImageId and getImageSelectedId
        // instead.
        return null;
    }

    @Override
    public IComponentHolder getContent() {
        return holder;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
