package com.tortanix.framework.stat;

import java.util.HashMap;
import java.util.Map;

/**
 * Actions while writing a long picture-and-text note ("shequ_changtuwen").
 */
public class ChangtuwenTracker {
    private static final String PAGE = "shequ_changtuwen";
    private static ChangtuwenTracker instance;

    public static synchronized ChangtuwenTracker getInstance() {
        if (instance == null) {
            instance = new ChangtuwenTracker();
        }
        return instance;
    }

    private static void click(String module, String key, String value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        EventLogger.logClick(module, params, PAGE);
    }

    public void trackShow() {
        EventLogger.logShow("", null, PAGE);
    }

    public void addCover(String source) {
        click("add_cover", "source", source);
    }

    public void addTitle(String noteId) {
        click("add_title", "note_id", noteId);
    }

    public void addTxt(String noteId) {
        click("add_txt", "note_id", noteId);
    }

    public void addPhoto(String noteId) {
        click("add_photo", "note_id", noteId);
    }

    public void addPhotoTxt(String picKey) {
        click("add_photo_txt", "pic_key", picKey);
    }

    public void addTag(String noteId, String tags) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("note_id", noteId);
        params.put("tags", tags);
        EventLogger.logClick("add_tag", params, PAGE);
    }

    public void linkGoods(String noteId, String productId, String subOrderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("note_id", noteId);
        params.put("sproductid", productId);
        params.put("orderid", subOrderId);
        EventLogger.logClick("link_goods", params, PAGE);
    }

    public void location(String noteId) {
        click("location", "note_id", noteId);
    }

    public void saveDraft(String noteId) {
        click("save_draft", "note_id", noteId);
    }

    public void publish(String noteId) {
        click("publish", "note_id", noteId);
    }

    public void cancel(String noteId) {
        click("cancel", "note_id", noteId);
    }

    public void cancelEdit(String noteId) {
        click("cancel_edit", "note_id", noteId);
    }
}
