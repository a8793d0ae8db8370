/*
 * Turns home page interactions into statistics events, using one TrackCallbacks listener that is
 * built on the first getListener call and then reused. Each handler builds a fresh parameter map,
 * fills it with the ids it receives and some fixed markers, and hands it to EventLogger.logClick
 * or EventLogger.logScroll together with a module name. Most home handlers start the map from
 * createParams, so it carries tab_id, while the onBigHomeList handlers start from an empty map and
 * have no tab_id. Click and scroll handlers for the same module mostly fill the same keys and
 * differ only in which EventLogger method they call.
 */
package com.mimevio.shop.reconstract.ylog;

import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.stat.TrackCallbacks;

import java.util.HashMap;
import java.util.Map;

/**
 * Static holder for the home page listener; it has no instance state, and every caller shares the
 * one listener.
 */
public class HomeTrackingFactory {
    /**
     * Stays null until the first getListener call, then holds the anonymous listener for the rest
     * of the process.
     */
    private static TrackCallbacks listener = null;

    /**
     * Builds the listener only when the field is still null, so the first call creates it and
     * every later call returns that same object.
     */
    public static TrackCallbacks getListener() {
        if (listener == null) {
            listener = new TrackCallbacks() {

                // Gives each event its own new map that already holds tab_id, so keys added for
                // one event never reach another. A later put with the key "tab_id" would replace
                // this value.
                private HashMap<String, String> createParams(String tabId) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("tab_id", tabId);
                    return params;
                }

                @Override
                public void onHomeMessageClick(String tabId) {
                    // Sends no parameter map, and passes tabId as the third argument where every
                    // other handler here passes the fixed "app_home_page".
                    EventLogger.logClick("message", null, tabId);

                }

                @Override
                public void onHomeBossSearchClick() {
                    // Logs only the module name, with no tab or banner ids.
                    EventLogger.logClick("search_bar", null, "app_home_page");
                }

                @Override
                public void onHomeBossBannerB1Click(String bannerid, String moduleIndex, String tabId) {

                    // For example, ("b9", "2", "t1") gives {tab_id=t1, bannerid=b9,
                    // module_index=2}, logged as a click on "banner_b1". The scroll handler below
                    // builds the same map.
                    HashMap<String, String> params = createParams(tabId);
                    params.put("bannerid", bannerid);
                    params.put("module_index", moduleIndex);

                    EventLogger.logClick("banner_b1", params, "app_home_page");
                }

                @Override
                public void onHomeBossBannerB1Scroll(String bannerid, String moduleIndex, String tabId) {
                    HashMap<String, String> params = createParams(tabId);
                    params.put("bannerid", bannerid);
                    params.put("module_index", moduleIndex);

                    EventLogger.logScroll("banner_b1", params, "app_home_page");

                }

                @Override
                public void onHomeBossBannerB2Click(String sproductid, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    // The product id goes in under the "bannerid" key. The fixed "pos:fix" marker
                    // is what separates these events from onHomeBossBannerB2TopClick, which logs
                    // to the same "banner_b2" module with "pos:top".
                    params.put("bannerid", sproductid);
                    params.put("action_param", "pos:fix");

                    EventLogger.logClick("banner_b2", params, "app_home_page");
                }

                @Override
                public void onHomeBossBannerB2Scroll(String sproductid, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    params.put("bannerid", sproductid);
                    params.put("action_param", "pos:fix");

                    EventLogger.logScroll("banner_b2", params, "app_home_page");
                }

                @Override
                public void onHomeBossBannerB2TopClick(String bannerid, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    params.put("bannerid", bannerid);
                    // Same module and keys as the B2 click, but with "pos:top" in action_param.
                    params.put("action_param", "pos:top");

                    EventLogger.logClick("banner_b2", params, "app_home_page");
                }

                @Override
                public void onHomeB3TeMaiClick(String bannerid, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    params.put("bannerid", bannerid);

                    // Each of the four B3 entry handlers logs only tab_id and bannerid, and the
                    // entry it stands for shows only in its own module name.
                    EventLogger.logClick("temai_entry", params, "app_home_page");
                }

                @Override
                public void onHomeB3XinPinClick(String bannerid, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    params.put("bannerid", bannerid);

                    EventLogger.logClick("xinpin_entry", params, "app_home_page");

                }

                @Override
                public void onHomeB3MaiShouClick(String bannerid, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    params.put("bannerid", bannerid);

                    EventLogger.logClick("maishou_entry", params, "app_home_page");
                }

                @Override
                public void onHomeB3FenLeiClick(String bannerid, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    params.put("bannerid", bannerid);

                    EventLogger.logClick("fenlei_entry", params, "app_home_page");
                }

                @Override
                public void onHomeB3TeMaiScroll(String bannerid, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    params.put("bannerid", bannerid);

                    // The four B3 scroll handlers below are also called one after another by
                    // onHomeBossBannerB3Scroll, so a change to one changes that batch too.
                    EventLogger.logScroll("temai_entry", params, "app_home_page");

                }

                @Override
                public void onHomeB3XinPinScroll(String bannerid, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    params.put("bannerid", bannerid);

                    EventLogger.logScroll("xinpin_entry", params, "app_home_page");
                }

                @Override
                public void onHomeB3MaiShouScroll(String bannerid, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    params.put("bannerid", bannerid);

                    EventLogger.logScroll("maishou_entry", params, "app_home_page");

                }

                @Override
                public void onHomeB3FenLeiScroll(String bannerid, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    params.put("bannerid", bannerid);

                    EventLogger.logScroll("fenlei_entry", params, "app_home_page");

                }

                @Override
                public void onHomeBossBannerB3Scroll(String[] bannerids, String tabId) {

                    // Fixed order: index 0 is temai_entry, 1 is xinpin_entry, 2 is maishou_entry
                    // and 3 is fenlei_entry. For example, {"a","b","c","d"} gives four scroll
                    // events with bannerid a, b, c and d.
                    onHomeB3TeMaiScroll(bannerids[0], tabId);
                    onHomeB3XinPinScroll(bannerids[1], tabId);
                    onHomeB3MaiShouScroll(bannerids[2], tabId);
                    onHomeB3FenLeiScroll(bannerids[3], tabId);
                }

                @Override
                public void onHomeBossPanicBuyClick(String bannerid, String module_index, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    params.put("bannerid", bannerid);
                    params.put("module_index", module_index);
                    // The module name is the literal "time-limited buy", with a space and a
                    // hyphen; click and scroll must use the same string to land in one module.
                    EventLogger.logClick("time-limited buy", params, "app_home_page");
                }

                @Override
                public void onHomeBossPanicBuyScroll(String bannerid, String module_index, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    params.put("bannerid", bannerid);
                    params.put("module_index", module_index);
                    EventLogger.logScroll("time-limited buy", params, "app_home_page");
                }

                @Override
                public void onHomeBossNoteClick(String noteid, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    // Note click and scroll log to "note_list" with sub_module_name "note";
                    // onHomeWendyDiaryClick also uses "note_list".
                    params.put("note_id", noteid);
                    params.put("sub_module_name", "note");
                    EventLogger.logClick("note_list", params, "app_home_page");
                }

                @Override
                public void onHomeBossNoteScroll(String noteid, String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    params.put("note_id", noteid);
                    params.put("sub_module_name", "note");
                    EventLogger.logScroll("note_list", params, "app_home_page");

                }

                @Override
                public void onHomeBossNoteChangeClick(String tabid) {
                    HashMap<String, String> params = createParams(tabid);
                    // Shares the "note_list" module with note clicks, but sets sub_module_name to
                    // "change" and sends no note_id.
                    params.put("sub_module_name", "change");
                    EventLogger.logClick("note_list", params, "app_home_page");

                }

                @Override
                public void onHomeBossLiveScroll(String liveid, String moduleIndex, String tabId) {
                    HashMap<String, String> params = createParams(tabId);
                    params.put("liveid", liveid);
                    params.put("module_index", moduleIndex);
                    EventLogger.logScroll("live_list", params, "app_home_page");
                }

                @Override
                public void onHomeBossLiveClick(String liveid, String moduleIndex, String tabId) {
                    HashMap<String, String> params = createParams(tabId);
                    params.put("liveid", liveid);
                    params.put("module_index", moduleIndex);
                    EventLogger.logClick("live_list", params, "app_home_page");
                }

                @Override
                public void onHomeBossLiveMoreClick(String tabId) {
                    HashMap<String, String> params = createParams(tabId);
                    // Logs to "live_list" like the live card handlers, but without liveid or
                    // module_index; the sub_module_name marks it as the more-live link.
                    params.put("sub_module_name", "more_live");

                    EventLogger.logClick("live_list", params, "app_home_page");
                }

                @Override
                public void onHomeTopicClick(String sproductid, String subjectId, String moduleIndex, String tabId) {
                    // The click also records sproductid, while onHomeTopicScroll records only the
                    // topic's subject_id.
                    Map<String, String> params = createParams(tabId);
                    params.put("subject_id", subjectId);
                    params.put("sproductid", sproductid);
                    params.put("sub_module_name", "product");
                    params.put("module_index", moduleIndex);


                    EventLogger.logClick("special_topic_list", params, "app_home_page");
                }

                @Override
                public void onHomeTopicScroll(String subjectID, String moduleIndex, String tabId) {
                    Map<String, String> params = createParams(tabId);
                    params.put("subject_id", subjectID);
                    params.put("sub_module_name", "product");
                    params.put("module_index", moduleIndex);
                    EventLogger.logScroll("special_topic_list", params, "app_home_page");
                }

                @Override
                public void onHomeBossHotPointClick(String keyword, String hot_subject_id, String moduleIndex, String tabId) {
                    Map<String, String> params = createParams(tabId);
                    params.put("keyword", keyword);
                    // Hot word click and scroll fill the same four keys besides tab_id and differ
                    // only in the EventLogger method.
                    params.put("sub_module_name", "hot_word");
                    params.put("hot_subject_id", hot_subject_id);
                    params.put("module_index", moduleIndex);
                    EventLogger.logClick("hot_list", params, "app_home_page");
                }

                @Override
                public void onHomeBossHotPointScroll(String keyword, String hot_subject_id, String moduleIndex, String tabId) {
                    Map<String, String> params = createParams(tabId);
                    params.put("keyword", keyword);
                    params.put("sub_module_name", "hot_word");
                    params.put("hot_subject_id", hot_subject_id);
                    params.put("module_index", moduleIndex);
                    EventLogger.logScroll("hot_list", params, "app_home_page");
                }

                @Override
                public void onHomeRecommendScroll(String sproductid, String moduleIndex, String tabId) {
                    // Product and tag handlers share the "maybe_like_list" module. Product events
                    // carry sproductid with sub_module_name "product", and tag events carry
                    // keyword with "tag".
                    Map<String, String> params = createParams(tabId);
                    params.put("sproductid", sproductid);
                    params.put("module_index", moduleIndex);
                    params.put("sub_module_name", "product");
                    EventLogger.logScroll("maybe_like_list", params, "app_home_page");

                }

                @Override
                public void onHomeRecommendTagsScroll(String keyword, String moduleIndex, String tabId) {
                    Map<String, String> params = createParams(tabId);
                    params.put("keyword", keyword);
                    params.put("module_index", moduleIndex);
                    params.put("sub_module_name", "tag");
                    EventLogger.logScroll("maybe_like_list", params, "app_home_page");
                }

                @Override
                public void onHomeRecommendClick(String sproductid, String moduleIndex, String tabId) {
                    Map<String, String> params = createParams(tabId);
                    params.put("sproductid", sproductid);
                    params.put("module_index", moduleIndex);
                    params.put("sub_module_name", "product");
                    EventLogger.logClick("maybe_like_list", params, "app_home_page");
                }

                @Override
                public void onHomeRecommendTagsClick(String keyword, String moduleIndex, String tabId) {
                    Map<String, String> params = createParams(tabId);
                    params.put("keyword", keyword);
                    params.put("module_index", moduleIndex);
                    params.put("sub_module_name", "tag");
                    EventLogger.logClick("maybe_like_list", params, "app_home_page");
                }


                @Override
                public void onHomeWendyLiveClick(String tabId) {
                    // Only tab_id is sent; there is no id for the live entry.
                    HashMap<String, String> params = createParams(tabId);
                    EventLogger.logClick("live_entry", params, "app_home_page");

                }

                @Override
                public void onHomeWendyLiveScroll(String tabId) {
                    HashMap<String, String> params = createParams(tabId);
                    EventLogger.logScroll("live_entry", params, "app_home_page");

                }

                @Override
                public void onHomeWendyDiaryClick(String noteid, String noteSubjectId, String moduleIndex, String tabId) {
                    // Uses the same module and sub_module_name as onHomeBossNoteClick, but adds
                    // note_subject_id and module_index.
                    Map<String, String> params = createParams(tabId);
                    params.put("sub_module_name", "note");
                    params.put("note_id", noteid);
                    params.put("note_subject_id", noteSubjectId);
                    params.put("module_index", moduleIndex);
                    EventLogger.logClick("note_list", params, "app_home_page");
                }

                @Override
                public void onHomeWendyDiaryScroll(String noteSubjectId, String moduleIndex, String tabId) {
                    Map<String, String> params = createParams(tabId);
                    params.put("sub_module_name", "note");
                    params.put("note_subject_id", noteSubjectId);
                    params.put("module_index", moduleIndex);
                    EventLogger.logScroll("note_list", params, "app_home_page");
                }

                @Override
                public void onBigHomeListSellerScroll(String sellerid, String moduleIndex) {
                    // The onBigHomeList handlers start from an empty map instead of createParams,
                    // so their events carry no tab_id.
                    Map<String, String> params = new HashMap<>();
                    params.put("sellerid", sellerid);
                    params.put("module_index", moduleIndex);
                    EventLogger.logScroll("seller_list", params, "app_home_page");

                }

                @Override
                public void onBigHomeListProductScroll(String sproductid, String moduleIndex) {
                    Map<String, String> params = new HashMap<>();
                    params.put("sproductid", sproductid);
                    params.put("module_index", moduleIndex);
                    params.put("sub_module_name", "product");
                    EventLogger.logScroll("newest_goods_list", params, "app_home_page");
                }

                @Override
                public void onBigHomeListProductTagsScroll(String keyword, String moduleIndex) {
                    Map<String, String> params = new HashMap<>();
                    params.put("keyword", keyword);
                    params.put("module_index", moduleIndex);
                    params.put("sub_module_name", "tag");
                    // Tag scrolls here log under "newest_goods_list", the same module used by
                    // product scrolls.
                    EventLogger.logScroll("newest_goods_list", params, "app_home_page");
                }

                @Override
                public void onBigHomeListTopicScroll(String topic_id, String moduleIndex) {
                    Map<String, String> params = new HashMap<>();
                    // Topics here use the key "topic_id" and the module "topic_list", not the
                    // "subject_id" key of the special topic handlers.
                    params.put("topic_id", topic_id);
                    params.put("module_index", moduleIndex);
                    params.put("sub_module_name", "topic");
                    EventLogger.logScroll("topic_list", params, "app_home_page");
                }

                @Override
                public void onBigHomeListNoteScroll(String noteid, String moduleIndex) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("note_id", noteid);
                    params.put("module_index", moduleIndex);
                    params.put("sub_module_name", "note");
                    // Note scrolls from this list go to "ta_note_list", not to "note_list" as the
                    // other note handlers do.
                    EventLogger.logScroll("ta_note_list", params, "app_home_page");
                }

                @Override
                public void onBigHomeListNoteTagsScroll(String keyword, String moduleIndex) {
                    Map<String, String> params = new HashMap<>();
                    params.put("keyword", keyword);
                    params.put("module_index", moduleIndex);
                    params.put("sub_module_name", "tag");
                    // Tag scrolls share "ta_note_list" with note scrolls, and sub_module_name
                    // "tag" tells them apart.
                    EventLogger.logScroll("ta_note_list", params, "app_home_page");

                }

            };
        }
        // Returns the cached listener, whether it was just built or built by an earlier call.
        return listener;
    }


}
