package com.mimevio.diary.model;

/**
 * Beautify panel event: a mode change (position) or, with a tag, an edit of the tag whose first
 * point is at type ("del_tag" or "save_tag" with the new item).
 */
public class EventType {
    public int position;
    private String tag;
    private float type;
    private TagInfo item;

    public EventType(int position) {
        this.position = position;
    }

    public EventType(String tag, float type, TagInfo item) {
        this.tag = tag;
        this.type = type;
        this.item = item;
    }

    public String getTag() {
        return tag;
    }

    public float getType() {
        return type;
    }

    public TagInfo getItem() {
        return item;
    }
}
