/*
 * Opens a topic collection either as TopicCombineActivity or as an H5 web page, keeping no state
 * of its own since every method is static. The activity path narrows step by step:
 * openTopicDefault and openTopicWithTitle fix the TOPIC_SELECT type, openTopicOfType turns a
 * HomeType into page type 1 or 2, openTopicPage builds the share URL and page-type tag, and
 * startTopicCombineActivity packs everything into Intent extras. openTopicWithShare skips the
 * derivation and starts the activity with a caller-given type and tag. openTopicWeb instead builds
 * a URL carrying share query parameters through buildShareText and appendShareParams and hands it
 * to WebNavigator.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.nhome.model.HomeType;
import com.mimevio.shop.reconstract.topic.ui.TopicCombineActivity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.tortanix.framework.utils.ApiEndpoints;

/**
 * 主题合集容器: 启动器
 */
public class TopicCombineLauncher {

    /**
     * These four texts become the ShareTitle parameter: buildShareText uses this one for type 1,
     * the next for type 4, the list text for type 2 and the last for type 3.
     */
    private static final String H5_URL_SELECT_SHARE_CONTENT_BEFORE_PRODUCT = "\u8ddf\u4f60\u5206\u4eab\u6211\u559c\u6b22\u7684\u4e3b\u9898"; // 跟你分享我喜欢的主题
    private static final String H5_URL_SELECT_SHARE_CONTENT_AFTER_PRODUCT = "\u4e00\u8d77\u6765\u5241\u624b\u5427"; // 一起来剁手吧
    private static final String H5_URL_SELECT_SHARE_CONTENT_LIST = "\u6211\u5728\u597d\u7269\u8857\u627e\u5230\u4e86\u597d\u4e1c\u897f\uff0c\u53ef\u80fd\u4f60\u4e5f\u559c\u6b22"; // 我在好物街找到了好东西，可能你也喜欢
    private static final String H5_URL_SELECT_SHARE_CONTENT_BEFORE_LIST = "\u8fd9\u662f\u6211\u6700\u8fd1\u5173\u6ce8\u7684\u8bdd\u9898\u5546\u54c1\uff0c\u731c\u4f60\u4e5f\u60f3\u770b"; // 这是我最近关注的话题商品，猜你也想看

    /**
     * 打开主题精选
     *
     * @param context
     * @param selectTopicId
     */
    public static void openTopicDefault(Context context, String selectTopicId) {
        // Passes no product id, recommend key or note title; the title comes from TOPIC_SELECT, so
        // openTopicOfType always picks page type 1 here.
        openTopicOfType(context, null, null, HomeType.TOPIC_SELECT.getTopicProductTitle(), null, selectTopicId, HomeType.TOPIC_SELECT);
    }

    /**
     * 打开主题精选
     *
     * @param context
     * @param selectTopicId
     * @param rcmdKey
     * @param refsProductId
     * @param topicProductTitle
     */
    public static void openTopicWithTitle(Context context, String selectTopicId, String rcmdKey, String refsProductId, String topicProductTitle) {
        // A null or empty topicProductTitle falls back to the TOPIC_SELECT title before
        // openTopicOfType applies its own fallback, so the title reaching openTopicPage is never
        // empty from this entry.
        openTopicOfType(context, refsProductId, rcmdKey, TextUtils.isEmpty(topicProductTitle) ? HomeType.TOPIC_SELECT.getTopicProductTitle() : topicProductTitle, null, selectTopicId, HomeType.TOPIC_SELECT);
    }

    /**
     * 打开活动专题页
     *
     * @param context
     * @param refsProductId
     * @param rcmdKey
     * @param topicProductTitle
     * @param topicNoteTitle
     * @param selectTopicId
     * @param homeType
     */
    public static void openTopicOfType(Context context, String refsProductId, String rcmdKey, String topicProductTitle, String topicNoteTitle, String selectTopicId, HomeType homeType) {
        // 主题精选为1，其余类型为2
        int pageType = homeType == HomeType.TOPIC_SELECT ? 1 : 2;

        // homeType may be null only when topicProductTitle is non-empty, since otherwise
        // homeType.getTopicProductTitle() throws NullPointerException; a null homeType also gives
        // page type 2.
        String topicViewTitle = (TextUtils.isEmpty(topicProductTitle) ? homeType.getTopicProductTitle() : topicProductTitle);
        // The resolved title is passed twice, as product title and as share title, so for the
        // three HomeType constants the fallback inside openTopicPage is never reached from here.
        openTopicPage(context, refsProductId, rcmdKey, topicViewTitle, topicNoteTitle, selectTopicId, topicViewTitle, pageType);
    }

    /**
     * 打开活动专题页
     *
     * @param context
     * @param refsProductId
     * @param rcmdKey
     * @param topicProductTitle
     * @param topicNoteTitle
     * @param selectTopicId
     * @param topicShareTitle
     * @param pageType
     */
    public static void openTopicPage(Context context, String refsProductId, String rcmdKey, String topicProductTitle, String topicNoteTitle, String selectTopicId, String topicShareTitle, int pageType) {
        // The share URL is ApiEndpoints.urlPrefix joined to the fixed topic product path;
        // selectTopicId is appended unencoded, so a null id gives the literal text topicId=null.
        String shareUrl = ApiEndpoints.urlPrefix + "m.shop.example/topic/forBuyerApp/topic/product";
        shareUrl += "?topicId=" + selectTopicId;
        // Unknown page types keep this default tag and add no pagetype parameter. Example with id
        // 42: pageType 3 gives the query ?topicId=42&pagetype=app_hot_list_page and tag
        // app_hot_list_page, while pageType 5 gives ?topicId=42 and tag app_subject_none.
        String pageTypeString = "app_subject_none";
        switch (pageType) {
            case 1:
            case 2:
                shareUrl += "&pagetype=app_special_topic_page";
                pageTypeString = "app_special_topic_page";
                break;
            case 3://排行榜
                shareUrl += "&pagetype=app_hot_list_page";
                pageTypeString = "app_hot_list_page";
                break;
            default:
                break;
        }

        // Argument order matters: topicShareTitle fills the activity title slot and
        // topicProductTitle the share-title slot. An empty topicProductTitle falls back to the
        // TOPIC_SELECT title when pageType is 1 and to the LIST_DETAIL title for every other page
        // type, including 3.
        startTopicCombineActivity(context, pageType, refsProductId, rcmdKey, pageTypeString, selectTopicId, topicShareTitle, TextUtils.isEmpty(topicProductTitle) ? (pageType == 1 ? HomeType.TOPIC_SELECT : HomeType.LIST_DETAIL).getTopicProductTitle() : topicProductTitle, topicNoteTitle, shareUrl);
    }

    /**
     * 打开H5页面
     *
     * @param context
     * @param shareContent
     * @param shareLinkUrl
     * @param selectTopicId
     * @param topicShareTitle
     */
    public static void openTopicWeb(Context context, String shareContent, String shareLinkUrl, String selectTopicId, String topicShareTitle) {
        // The topic id is appended unencoded after a question mark, which gives appendShareParams
        // a URL that already has a query string for its &-joined parameters.
        String openUrl = com.tortanix.framework.config.UrlConfig.TOPIC_WEB_URL;
        openUrl += "?topicId=" + selectTopicId;
        // The share parameters are appended to openUrl before the page is opened.
        openUrl = buildShareText(4, openUrl, shareContent, shareLinkUrl, openUrl);
        // With type 4 the URL gains ShareTitle from the product-after text, ShareContent from
        // shareContent, SharePicUrl from shareLinkUrl and ShareLinkUrl from the topic URL built
        // above; topicShareTitle is used only as the page title.
        WebNavigator.getInstance().openUrlWithTitle(context, openUrl, topicShareTitle);
    }

    /**
     * 启动话题合集的Activity
     *
     * @param context
     * @param topicType
     * @param refsProductId
     * @param rcmdKey
     * @param pageTypeString
     * @param topicId
     * @param topicViewTitle
     * @param topicProductTitle
     * @param topicNoteTitle
     * @param shareUrl
     */
    public static void startTopicCombineActivity(Context context, int topicType, String refsProductId, String rcmdKey, String pageTypeString, String topicId, String topicViewTitle, String topicProductTitle, String topicNoteTitle, String shareUrl) {
        // Each extra uses a fixed string key, so renaming a key here changes what the activity
        // receives under it.
        Intent intent = new Intent(context, TopicCombineActivity.class);
        intent.putExtra("topic_combine_type", topicType);
        intent.putExtra("topic_combine_page_type", pageTypeString);
        intent.putExtra("topic_combine_topic_id", topicId);
        // rcmdKey is added whenever it is non-null, even when empty, and goes under the product-id
        // key; refsProductId is skipped when null or empty, so the empty string from
        // openTopicWithShare never reaches the intent.
        if (rcmdKey != null) {
            intent.putExtra("topic_combine_product_id", rcmdKey);
        }
        if (!TextUtils.isEmpty(refsProductId)) {
            intent.putExtra("topic_combine_refsproduct_id", refsProductId);
        }
        // The last four extras are always written, so null or empty values are stored as they
        // come.
        intent.putExtra("topic_combine_topic_title", topicViewTitle);
        intent.putExtra("topic_combine_topic_share_title", topicProductTitle);
        intent.putExtra("topic_combine_topic_share_pic_url", topicNoteTitle);
        intent.putExtra("topic_combine_topic_share_link", shareUrl);
        context.startActivity(intent);
    }

    /**
     * 直接启动话题合集的Activity
     */
    public static void openTopicWithShare(Context context, String topicId, String rcmdKey, String shareTitle, int pageType, String pageTypeString) {
        // Empty strings fill refsProductId, the share-title slot, the note slot and the share
        // link, so only the type, tag, topic id, rcmdKey and shareTitle (as the activity title)
        // carry data; pageType and pageTypeString are taken as given rather than derived from each
        // other.
        startTopicCombineActivity(context, pageType, "", rcmdKey, pageTypeString, topicId, shareTitle, "", "", "");
    }

    /**
     * Picks one of the four share texts by type code and appends the share parameters to openUrl;
     * any code other than 1 to 4 returns the empty string, not openUrl.
     */
    private static String buildShareText(int type, String openUrl, String productIntroduce, String productUrl, String currentUrl) {
        String urlString = "";
        switch (type) {
            case 1:
                //跟你分享我喜欢的主题
                urlString = appendShareParams(openUrl, H5_URL_SELECT_SHARE_CONTENT_BEFORE_PRODUCT, productIntroduce, productUrl, currentUrl);
                break;
            case 2:
                //我在好物街找到了好东西，可能你也喜欢
                urlString = appendShareParams(openUrl, H5_URL_SELECT_SHARE_CONTENT_LIST, productIntroduce, productUrl, currentUrl);
                break;
            case 4:
                //一起来剁手吧
                urlString = appendShareParams(openUrl, H5_URL_SELECT_SHARE_CONTENT_AFTER_PRODUCT, productIntroduce, productUrl, currentUrl);
                break;
            case 3:
                //这是我最近关注的话题商品，猜你也想看
                urlString = appendShareParams(openUrl, H5_URL_SELECT_SHARE_CONTENT_BEFORE_LIST, productIntroduce, productUrl, currentUrl);
            default:
                break;
        }
        return urlString;
    }

    /**
     * 拼接URL
     *
     * @param openUrl
     * @param topicShareTitle
     * @param productIntroduce
     * @param productUrl
     * @param currentUrl
     * @return
     */
    private static String appendShareParams(String openUrl, String topicShareTitle, String productIntroduce, String productUrl, String currentUrl) {
        // shareFlag=1 is always appended first with a leading &, so openUrl must already hold a
        // query; each later parameter is added only when non-null and non-empty, in the fixed
        // order ShareTitle, ShareContent, SharePicUrl, ShareLinkUrl. Example: title X, empty
        // content, null picture and link L give openUrl&shareFlag=1&ShareTitle=X&ShareLinkUrl=L,
        // with X and L encoded.
        openUrl += "&" + "shareFlag=1";
        if (topicShareTitle != null && !topicShareTitle.equals("")) {
            // Values are URL encoded, so "&", "=" or "#" in them do not split the query.
            openUrl += "&" + "ShareTitle=" + Uri.encode(topicShareTitle);
        }
        if (productIntroduce != null && !productIntroduce.equals("")) {
            openUrl += "&" + "ShareContent=" + Uri.encode(productIntroduce);
        }
        if (productUrl != null && !productUrl.equals("")) {
            openUrl += "&" + "SharePicUrl=" + Uri.encode(productUrl);
        }
        if (currentUrl != null && !currentUrl.equals("")) {
            openUrl += "&" + "ShareLinkUrl=" + Uri.encode(currentUrl);
        }
        return openUrl;
    }

}
