/*
 * Turns home-page click and scroll callbacks into tracking events. Each handler passes an event
 * name, an optional map of string parameters and a page type to YLoggerFactory.clickEvent or
 * YLoggerFactory.scrollEvent. One YLoggerCallback is built lazily and kept in a static field, so
 * every caller of getHomeBossCallbackInstance gets the same object. Every handler except the
 * message click reads the page type from HomeLoadSequenceGetter when the event fires, so the
 * logged type follows whichever home page is current at that moment. Handlers that share an event
 * name tell their events apart by keys such as sub_module_name, action_param or module_index.
 */
package com.mimevio.shop.reconstract.ylog;

import com.mimevio.shop.reconstract.nhome.manager.HomeLoadSequenceGetter;

import java.util.HashMap;
import java.util.Map;

public class YLogBigHomeNativePoint {

    /**
     * Holds the one shared callback. It stays null until the first call to
     * getHomeBossCallbackInstance, and nothing in this class resets it afterwards.
     */
    private static YLoggerCallback callback=null;

    /**
     * Returns the shared callback and builds it only on the first call. The anonymous class has no
     * fields of its own, so everything it logs comes from the call's arguments and from
     * HomeLoadSequenceGetter at call time.
     */
    public static YLoggerCallback getHomeBossCallbackInstance() {
        // Only the null case builds an instance; otherwise the stored one is returned as it is.
        if (callback==null) {
            // The anonymous subclass overrides only the home-page hooks. Hooks such as
            // onBuyClicked and loggerClick keep the empty bodies inherited from YLoggerCallback
            // and log nothing.
            callback = new YLoggerCallback() {

                // Unlike the other handlers, this one logs the page type passed in by the caller
                // instead of asking HomeLoadSequenceGetter. It sends a null parameter map.
                @Override
                public void onHomeMessageClick(String pageType) {
                    YLoggerFactory.clickEvent("message", null,pageType);
                }

                // The search bar click carries no parameters, so clickEvent receives a null map
                // along with the page type looked up at click time.
                @Override
                public void onHomeBossSearchClick() {
                    YLoggerFactory.clickEvent( "search_bar", null,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // For a B1 click with banner_id "12" and module_index "3", clickEvent receives
                // banner_b1 and the map {bannerid=12, module_index=3}.
                @Override
                public void onHomeBossBannerB1Click(String banner_id, String module_index) {
                    // Each handler builds a new map per call, so parameters from one event never
                    // carry over into another.
                    HashMap<String, String> params = new HashMap<String, String>();
                    // HashMap accepts null values, so a null id is sent as a key mapped to null
                    // rather than being dropped.
                    params.put("bannerid", banner_id);
                    params.put("module_index",  module_index);
                    YLoggerFactory.clickEvent( "banner_b1", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // Uses the same keys and event name as the B1 click and differs only by calling
                // scrollEvent, so a banner's clicks and scrolls share one event name.
                @Override
                public void onHomeBossBannerB1Scroll(String banner_id, String module_index) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    params.put("module_index", module_index);
                    YLoggerFactory.scrollEvent("banner_b1", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // The fixed B2 banner is marked with action_param pos:fix. The top variant uses
                // pos:top under the same event name, so that value is the only field separating
                // the two positions.
                @Override
                public void onHomeBossBannerB2Click(String banner_id) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    params.put("action_param", "pos:fix");
                    YLoggerFactory.clickEvent("banner_b2", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // Scroll counterpart of the fixed B2 click with the same pos:fix marker. No scroll
                // handler exists for the pos:top position.
                @Override
                public void onHomeBossBannerB2Scroll(String banner_id) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    params.put("action_param", "pos:fix");
                    YLoggerFactory.scrollEvent("banner_b2", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // Identical to the fixed B2 click except that action_param is pos:top.
                @Override
                public void onHomeBossBannerB2TopClick(String banner_id) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    params.put("action_param", "pos:top");
                    YLoggerFactory.clickEvent("banner_b2", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // Each of the four B3 entry clicks logs its own event name (temai_entry,
                // xinpin_entry, maishou_entry or fenlei_entry) with bannerid as the only
                // parameter.
                @Override
                public void onHomeB3TeMaiClick(String banner_id) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    YLoggerFactory.clickEvent( "temai_entry", params, HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onHomeB3XinPinClick(String banner_id) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    YLoggerFactory.clickEvent("xinpin_entry", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onHomeB3MaiShouClick(String banner_id) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    YLoggerFactory.clickEvent("maishou_entry", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onHomeB3FenLeiClick(String banner_id) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    YLoggerFactory.clickEvent("fenlei_entry", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // The four B3 scroll handlers mirror the clicks using scrollEvent.
                // onHomeBossBannerB3Scroll also reaches them.
                @Override
                public void onHomeB3TeMaiScroll(String banner_id) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    YLoggerFactory.scrollEvent( "temai_entry", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());

                }

                @Override
                public void onHomeB3XinPinScroll(String banner_id) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    YLoggerFactory.scrollEvent( "xinpin_entry", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());

                }

                @Override
                public void onHomeB3MaiShouScroll(String banner_id) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    YLoggerFactory.scrollEvent( "maishou_entry", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());

                }

                @Override
                public void onHomeB3FenLeiScroll(String banner_id) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    YLoggerFactory.scrollEvent( "fenlei_entry", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());

                }

                // Sends one array of ids to the four entry scroll handlers by fixed position: 0
                // temai, 1 xinpin, 2 maishou, 3 fenlei. The array needs at least four elements;
                // with three, three events are sent and then ArrayIndexOutOfBoundsException is
                // thrown. A null array throws NullPointerException before any event is sent, and
                // elements past index 3 are ignored.
                @Override
                public void onHomeBossBannerB3Scroll(String[] banner_id) {
                    // Events go out in array order, one scrollEvent per entry, and each one looks
                    // up the page type again.
                    onHomeB3TeMaiScroll( banner_id[0]);
                    onHomeB3XinPinScroll( banner_id[1]);
                    onHomeB3MaiShouScroll( banner_id[2]);
                    onHomeB3FenLeiScroll( banner_id[3]);
                }

                // Both panic-buy handlers log under time-limited buy, a name containing a space
                // and a hyphen, unlike the underscore names elsewhere.
                @Override
                public void onHomeBossPanicBuyClick(String banner_id, String module_index) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    params.put("module_index",  module_index);
                    YLoggerFactory.clickEvent( "time-limited buy", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onHomeBossPanicBuyScroll(String banner_id, String module_index) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("bannerid", banner_id);
                    params.put("module_index", module_index);
                    YLoggerFactory.scrollEvent( "time-limited buy", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // Note click and scroll send note_id plus sub_module_name note under note_list.
                @Override
                public void onHomeBossNoteClick(String noteId) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("note_id", noteId);
                    params.put("sub_module_name", "note");
                    YLoggerFactory.clickEvent("note_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onHomeBossNoteScroll(String noteId) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("note_id", noteId);
                    params.put("sub_module_name", "note");
                    YLoggerFactory.scrollEvent("note_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // The change button shares note_list with the note events but sends only
                // sub_module_name change and no note_id.
                @Override
                public void onHomeBossNoteChangeClick() {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("sub_module_name", "change");
                    YLoggerFactory.clickEvent("note_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }


                // Live list scroll and click share live_list and send liveid and module_index.
                @Override
                public void onHomeBossLiveScroll(String liveId, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("liveid", liveId);
                    params.put("module_index", module_index);
                    YLoggerFactory.scrollEvent("live_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onHomeBossLiveClick(String liveId, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("liveid", liveId);
                    params.put("module_index", module_index);
                    YLoggerFactory.clickEvent("live_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // The more button also logs under live_list, with only sub_module_name more_live.
                @Override
                public void onHomeBossLiveMoreClick() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("sub_module_name", "more_live");
                    YLoggerFactory.clickEvent("live_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // The topic click sends the product id as sproductid along with subject_id. The
                // topic scroll sends no product id, and both mark sub_module_name product.
                @Override
                public void onHomeTopicClick(String sproduct_id, String topicId, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("subject_id", topicId);
                    params.put("sproductid", sproduct_id);
                    params.put("sub_module_name","product");
                    params.put("module_index", module_index);
                    YLoggerFactory.clickEvent("special_topic_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onHomeTopicScroll(String topicId, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("subject_id", topicId);
                    params.put("sub_module_name","product");
                    params.put("module_index", module_index);
                    YLoggerFactory.scrollEvent("special_topic_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // Hot point click and scroll both log under hot_list with sub_module_name
                // hot_word, sending the keyword and the topic as hot_subject_id.
                @Override
                public void onHomeBossHotPointClick(String keyword, String topicId, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("keyword", keyword);
                    params.put("sub_module_name", "hot_word");
                    params.put("hot_subject_id", topicId);
                    params.put("module_index", module_index);
                    YLoggerFactory.clickEvent("hot_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onHomeBossHotPointScroll(String keyword, String topicId, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("keyword", keyword);
                    params.put("sub_module_name", "hot_word");
                    params.put("hot_subject_id", topicId);
                    params.put("module_index", module_index);
                    YLoggerFactory.scrollEvent("hot_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // Recommendation product and tag events share maybe_like_list and are told apart
                // by sub_module_name. For example, a tag click with keyword dress and module_index
                // 5 sends {keyword=dress, module_index=5, sub_module_name=tag}.
                @Override
                public void onHomeRecommendScroll(String productId, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("sproductid", productId);
                    params.put("module_index", module_index);
                    params.put("sub_module_name", "product");
                    YLoggerFactory.scrollEvent("maybe_like_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onHomeRecommendTagsScroll(String keyword, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("keyword", keyword);
                    params.put("module_index", module_index);
                    params.put("sub_module_name", "tag");
                    YLoggerFactory.scrollEvent("maybe_like_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onHomeRecommendClick(String productId, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("sproductid", productId);
                    params.put("module_index", module_index);
                    params.put("sub_module_name", "product");
                    YLoggerFactory.clickEvent("maybe_like_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onHomeRecommendTagsClick(String keyword, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("keyword", keyword);
                    params.put("module_index", module_index);
                    params.put("sub_module_name", "tag");
                    YLoggerFactory.clickEvent("maybe_like_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // The live entry click and scroll send no parameter map, only the event name and
                // the current page type.
                @Override
                public void onHomeWendyLiveClick() {
                    YLoggerFactory.clickEvent( "live_entry", null,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onHomeWendyLiveScroll() {
                    YLoggerFactory.scrollEvent( "live_entry", null,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // The diary click logs under note_list like onHomeBossNoteClick but adds
                // note_subject_id and module_index. The diary scroll leaves out note_id.
                @Override
                public void onHomeWendyDiaryClick(String note_id, String note_subject_id, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("sub_module_name", "note");
                    params.put("note_id", note_id);
                    params.put("note_subject_id", note_subject_id);
                    params.put("module_index", module_index);
                    YLoggerFactory.clickEvent("note_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onHomeWendyDiaryScroll(String note_subject_id, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("sub_module_name", "note");
                    params.put("note_subject_id", note_subject_id);
                    params.put("module_index", module_index);
                    YLoggerFactory.scrollEvent("note_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // Seller scroll is the only list handler here with no sub_module_name; it sends
                // just sellerid and module_index under seller_list.
                @Override
                public void onBigHomeListSellerScroll(String sellerId, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("sellerid", sellerId);
                    params.put("module_index", module_index);
                    YLoggerFactory.scrollEvent( "seller_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // Product and tag scrolls of the newest goods list share one event name and differ
                // by sub_module_name, in the same way as maybe_like_list.
                @Override
                public void onBigHomeListProductScroll(String sproductId, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("sproductid", sproductId);
                    params.put("module_index", module_index);
                    params.put("sub_module_name", "product");
                    YLoggerFactory.scrollEvent("newest_goods_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onBigHomeListProductTagsScroll(String keyword, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("keyword", keyword);
                    params.put("module_index", module_index);
                    params.put("sub_module_name", "tag");
                    // The tag scroll is logged under newest_goods_list, like product scrolls.
                    // The event name is used exactly as written.
                    YLoggerFactory.scrollEvent("newest_goods_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // The topic list scroll keys its id as topic_id, while the home topic handlers key
                // theirs as subject_id.
                @Override
                public void onBigHomeListTopicScroll(String topicId, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("topic_id", topicId);
                    params.put("module_index", module_index);
                    params.put("sub_module_name", "topic");
                    YLoggerFactory.scrollEvent("topic_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                // Note list scrolls log under ta_note_list, not note_list, so they stay apart from
                // home note events. Tags share ta_note_list and are marked with sub_module_name
                // tag.
                @Override
                public void onBigHomeListNoteScroll(String note_id, String module_index) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("note_id", note_id);
                    params.put("module_index", module_index);
                    params.put("sub_module_name", "note");
                    YLoggerFactory.scrollEvent("ta_note_list", params, HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }

                @Override
                public void onBigHomeListNoteTagsScroll(String keyword, String module_index) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("keyword", keyword);
                    params.put("module_index", module_index);
                    params.put("sub_module_name", "tag");
                    YLoggerFactory.scrollEvent("ta_note_list", params,HomeLoadSequenceGetter.getInstance().getCurrentHomePageType());
                }
            };
        }
        // Returns the stored instance, whether it was built just now or by an earlier call.
        return callback;
    }
}
