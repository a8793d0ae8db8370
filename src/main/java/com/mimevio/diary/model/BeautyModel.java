/*
 * Serializable editing state for one image: filter index, stickers, tag views, original tag data,
 * URL and position.
 */
package com.mimevio.diary.model;

import com.mimevio.diary.view.StickerView;
import com.mimevio.diary.view.TagView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeautyModel implements Serializable {

    public int filterPosition;
    public boolean created;
    public List<StickerView> stickerViews = new ArrayList<>();
    public List<TagView> tags = new ArrayList<>();
    public List<TagInfo> originalInfo = new ArrayList<>();
    public String imageUrl;
    public int position;

    /**
     * Returns a new list with one TagInfo per TagView, in tags order; it ignores originalInfo, and
     * an empty tags gives an empty list.
     */
    public List<TagInfo> getTagInfo() {
        List<TagInfo> tagInfoList = new ArrayList<>();

        for (TagView view : tags) {
            tagInfoList.add(view.getTagInfo());
        }

        return tagInfoList;
    }
}
