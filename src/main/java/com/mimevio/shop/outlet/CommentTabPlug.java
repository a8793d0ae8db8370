/*
 * Describes one tab on the comment screen. It holds an image id for the normal state and one for
 * the selected state, an optional label string id, the fragment shown as the tab's content, and a
 * type that tells received comments apart from sent ones. Every field is set in a constructor and
 * only read afterwards.
 */
package com.mimevio.shop.outlet;

import com.momock.holder.FragmentHolder;
import com.momock.holder.IComponentHolder;
import com.momock.holder.ImageHolder;
import com.momock.holder.TextHolder;
import com.momock.outlet.tab.TabPlug;

public class CommentTabPlug extends TabPlug {
    public static final int TYPE_COMMENT_TO_ME = 0;
    public static final int TYPE_COMMENT_ME_SEND = 1;

    int type = TYPE_COMMENT_TO_ME;
    int imageId;
    int imageSelectedId;
    int stringId;

    FragmentHolder holder;

    public CommentTabPlug(int imageId, int imageSelectedId, int stringId,
            FragmentHolder content, int type) {
        // Delegates the shared fields to the four-argument constructor and then adds the label id.
        this(imageId, imageSelectedId, content, type);
        this.stringId = stringId;

    }

    public CommentTabPlug(int imageId, int imageSelectedId, FragmentHolder content, int type) {
        super();
        this.imageId = imageId;
        this.imageSelectedId = imageSelectedId;
        this.holder = content;
        this.type = type;
    }


    public TextHolder getText() {
        // With the four-argument constructor, stringId keeps its int default of 0.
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
}
