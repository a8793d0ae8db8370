/*
 * Records community-posting analytics through EventLogger as page views (logShow) and clicks
 * (logClick), with one method per user action. A process-wide singleton is obtained from
 * getInstance; it holds no state, so its methods can be called in any order. Most methods take a
 * mode where 1 selects the photo variant of a page or event and any other value selects the video
 * variant. The post_note methods log only when mode is 1.
 */
package com.mimevio.diary.diaryutils;

import com.tortanix.framework.model.compat.OrderProduct;
import com.tortanix.framework.stat.EventLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 发帖action埋点
 */

public class ShequActionTracker {
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static ShequActionTracker instance = null;

    private ShequActionTracker() { }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each constructing
     * one.
     */
    public static ShequActionTracker getInstance() {
        if(instance == null) {
            synchronized (ShequActionTracker.class) {
                if(instance == null) {
                    instance = new ShequActionTracker();
                }
            }
        }

        return instance;
    }

    /**
     * ---------------------------------------------- 模块埋点---------------------------------------------
     */
    /**
     * 笔记草稿箱页面pv
     */
    public void trackSelectDraft() {
        // Page views pass an empty first argument and a null second argument; only the third, the
        // page name, varies between these methods.
        EventLogger.logShow("", null, "shequ_select_caogao");
    }

    /**
     * 图集选择页面pv
     */
    public void trackSelectPhoto() {
        EventLogger.logShow("", null, "shequ_select_photo");
    }

    /**
     * 图片编辑页面pv
     */
    public void trackEditPhoto() {
        EventLogger.logShow("", null, "shequ_edit_photo");
    }

    /**
     * 图片裁剪页面pv
     */
    public void trackCutPhoto() {
        EventLogger.logShow("", null, "shequ_cut_photo");
    }

    /**
     * 发帖页面pv
     * @param mode 1 为图片模式，其他为视频模式
     */
    public void trackPublishPage(int mode) {
        // The page name is chosen by mode, e.g. mode 1 logs shequ_publish_photo while 0 or 2 log
        // shequ_publish_video; the publish-page click methods below repeat the same mapping.
        EventLogger.logShow("", null, mode == 1 ?"shequ_publish_photo":"shequ_publish_video");
    }

    /**
     * ---------------------------------------------- 发笔记-编辑带图模式---------------------------------------------
     */
    /**
     * 发笔记
     * @param mode
     */
    public void trackPostNote(int mode) {
        // Nothing is logged for any mode other than 1, so video-mode posts produce no post_note
        // event here.
        if(mode == 1) {
            EventLogger.logClick("post_note", new HashMap<String, String>(), "shequ");
        }
    }

    /**
     * 发笔记 - "草稿箱"
     * @param mode
     */
    public void trackPostNoteSelectDraft(int mode) {
        if(mode == 1) {
            // The three post_note sub-actions share event and page names and differ only in
            // sub_module_name; action_param is a fixed key:value string.
            Map<String, String> data = new HashMap<>();
            data.put("sub_module_name", "select_caogao");
            data.put("action_param", "target:note");
            EventLogger.logClick("post_note", data, "shequ");
        }
    }

    /**
     * 发笔记 - "选图"
     * @param mode
     */
    public void trackPostNoteSelectPhoto(int mode) {
        if(mode == 1) {
            Map<String, String> data = new HashMap<>();
            data.put("sub_module_name", "select_photo");
            data.put("action_param", "target:note");
            EventLogger.logClick("post_note", data, "shequ");
        }
    }

    /**
     * 发笔记 - "长图文"
     * @param mode
     */
    public void trackPostNoteSelectChangtuwen(int mode) {
        if (mode == 1) {
            Map<String, String> data = new HashMap<>();
            data.put("sub_module_name", "select_changtuwen");
            data.put("action_param", "target:note");
            EventLogger.logClick("post_note", data, "shequ");
        }
    }

    /**
     * ---------------------------------------------- 草稿箱模块---------------------------------------------
     */
    /**
     * 草稿箱-单个笔记点击
     */
    public void trackNoteDraftSelect() {
        Map<String, String> data = new HashMap<>();
        data.put("action_param", "target:note");
        // This page name matches the one trackSelectDraft reports as a page view, tying the click
        // to the draft list page.
        EventLogger.logClick("note", data, "shequ_select_caogao");
    }

    /**
     * 删除草稿
     */
    public void trackDeleteNote() {
        // Click events without parameters still pass a fresh empty map rather than null.
        EventLogger.logClick("del_note", new HashMap<String, String>(), "shequ_select_caogao");
    }

    /**
     * ---------------------------------------------- 图集选择模块---------------------------------------------
     */
    /**
     * 图集-拍照
     */
    public void trackTakePhoto() {
        EventLogger.logClick("take_photo", new HashMap<String, String>(), "shequ_select_photo");
    }

    /**
     * 图集-选择图片
     */
    public void trackSelectPhotoAction() {
        EventLogger.logClick("select_photo", new HashMap<String, String>(), "shequ_select_photo");
    }

    /**
     * ---------------------------------------------- 图片编辑页---------------------------------------------
     */
    /**
     * 图片-贴纸编辑
     */
    public void trackEditSticker() {
        EventLogger.logClick("edit_sticker", new HashMap<String, String>(), "shequ_edit_photo");
    }

    /**
     * 图片-滤图编辑
     */
    public void trackEditFilter() {
        EventLogger.logClick("edit_filter", new HashMap<String, String>(), "shequ_edit_photo");
    }

    /**
     * 图片-标签编辑
     */
    public void trackEditTag() {
        EventLogger.logClick("edit_tag", new HashMap<String, String>(), "shequ_edit_photo");
    }

    /**
     * 图片-裁剪编辑
     */
    public void trackEditCut() {
        EventLogger.logClick("edit_cut", new HashMap<String, String>(), "shequ_edit_photo");
    }

    /**
     * ---------------------------------------------- 笔记发帖页---------------------------------------------
     */

    /**
     * 发帖
     * @param mode
     */
    public void trackPublish(int mode) {
        EventLogger.logClick("publish", new HashMap<String, String>(), mode == 1?"shequ_publish_photo":"shequ_publish_video");
    }

    /**
     * 取消编辑
     * @param mode
     * @param haveChanged 取消编辑/取消
     */
    public void trackCancelEdit(int mode, boolean haveChanged) {
        // The event name records whether the draft was changed: true logs cancel_edit and false
        // logs cancel, while the page name still follows mode.
        EventLogger.logClick(haveChanged ? "cancel_edit":"cancel", new HashMap<String, String>(), mode == 1?"shequ_publish_photo":"shequ_publish_video");
    }

    /**
     * 添加图片
     */
    public void trackAddPhoto() {
        // Unlike its neighbours, this method takes no mode and always logs against the photo
        // publish page.
        EventLogger.logClick("add_photo", new HashMap<String, String>(), "shequ_publish_photo");
    }

    /**
     * 添加文字
     * @param mode
     */
    public void trackAddText(int mode) {
        EventLogger.logClick("add_txt", new HashMap<String, String>(), mode == 1?"shequ_publish_photo":"shequ_publish_video");
    }

    /**
     * 添加标签
     * @param mode
     */
    public void trackAddTag(int mode) {
        EventLogger.logClick("add_tag", new HashMap<String, String>(), mode == 1?"shequ_publish_photo":"shequ_publish_video");
    }

    /**
     * 添加商品
     * @param mode
     * @param orderProduct
     */
    public void trackAddGoods(int mode, OrderProduct orderProduct) {
        Map<String, String> data = new HashMap<>();
        // orderProduct is dereferenced directly, so it must be non-null; its id and subOrderId are
        // sent as sproductid and orderid.
        data.put("sproductid", orderProduct.id);
        data.put("orderid", orderProduct.subOrderId);
        EventLogger.logClick("add_goods", data, mode == 1?"shequ_publish_photo":"shequ_publish_video");
    }

    /**
     * 定位
     * @param mode
     */
    public void trackLocation(int mode) {
        EventLogger.logClick("location", new HashMap<String, String>(), mode == 1?"shequ_publish_photo":"shequ_publish_video");
    }

    /**
     * 保存到草稿箱
     * @param mode
     */
    public void trackSaveDraft(int mode) {
        // Saving to drafts is logged as the caogao event, the same label that appears in the draft
        // page name shequ_select_caogao.
        EventLogger.logClick("caogao", new HashMap<String, String>(), mode == 1?"shequ_publish_photo":"shequ_publish_video");
    }
}
