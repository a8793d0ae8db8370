/*
 * Describes one tab of the order screen with a normal and a selected image id, a label string id
 * and a content fragment. The constructors chain down to the three-argument one, which sets
 * everything except the label. Unlike the other tab plugs it carries no type value. All of its
 * data is fixed at construction.
 */
package com.mimevio.shop.outlet;

import com.momock.holder.FragmentHolder;
import com.momock.holder.IComponentHolder;
import com.momock.holder.ImageHolder;
import com.momock.holder.TextHolder;
import com.momock.outlet.tab.TabPlug;

public class OrderTabPlug extends TabPlug {
    int stringId;
    int imageId;
    int imageSelectedId;
    FragmentHolder holder;

    public OrderTabPlug(int imageId, int imageSelectedId, int stringId, FragmentHolder holder) {
        // Chains to the three-argument constructor, then sets the label id, which is otherwise
        // left at 0.
        this(imageId, imageSelectedId, holder);
        this.stringId = stringId;
    }

    public OrderTabPlug(int imageId, int imageSelectedId, FragmentHolder holder) {
        this.imageId = imageId;
        this.imageSelectedId = imageSelectedId;
        this.holder = holder;
    }

    public OrderTabPlug(int imageId, int imageSelectedId, int stringId, FragmentHolder holder,
            boolean isOrderGroup) {
        this(imageId, imageSelectedId, stringId, holder);
    }

    @Override
    public int getOrder() {
        // All order tabs report order 0.
        return 0;
    }

    @Override
    public TextHolder getText() {
        // For a plug built with the three-argument constructor, this looks up id 0.
        return TextHolder.get(stringId);
    }

    @Override
    public ImageHolder getIcon() {
        return null;
    }

    @Override
    public IComponentHolder getContent() {
        return holder;
    }

    public int getImageId() {
        return imageId;
    }

    public int getImageSelectedId() {
        return imageSelectedId;
    }
}
