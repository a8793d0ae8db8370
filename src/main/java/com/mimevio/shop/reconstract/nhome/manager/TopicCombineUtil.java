/*
 * Builds topic page addresses and opens them. Product topics open TopicCombineActivity, with the
 * address and share data passed as Intent extras. Note topics open a web page through
 * WebPageLoader. goTopicCombineActivity and the HomeType overload of goToProductTopic turn their
 * input into a jump code and a title, then call the code-based overload, which picks the page type
 * and calls the nine-argument goToTopicCombineActivity. Note links get their share query
 * parameters from createShareLink and composeLink.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mimevio.shop.reconstract.nhome.model.HomeType;
import com.mimevio.shop.reconstract.topic.ui.TopicCombineActivity;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;

public class TopicCombineUtil {
    /**
     * Callers add "?topicId=" to these base addresses, so every later parameter has to start with
     * "&".
     */
    private static final String PRODUCT_HEAD = "http://topic.store.example/forBuyerApp/topic/product";
    private static final String NOTE_HEAD = "http://topic.store.example/forBuyerApp/topic/notes";
    /**
     * Jump codes: A and B select the special topic page, HOT selects the hot list page, and NOTE
     * selects the share text for note links. The activity receives the code as topic_combine_type.
     */
    public static final int PRODUCT_JUMP_A = 1;
    public static final int PRODUCT_JUMP_B = 2;
    public static final int PRODUCT_JUMP_HOT = 3;
    public static final int PRODUCT_JUMP_NOTE = 4;

    /**
     * Opens a product topic from its ID alone, as a type A topic. The page type is
     * app_special_topic_page, the product ID extra is left out, and the share title and picture
     * extras are null.
     */
    public static void goTopicCombineActivity(final Context mContext, final String topicId) {
        goToProductTopic(mContext, null, null, null, topicId, HomeType.A);
    }

    public static void goToProductTopic(final Context mContext, final String productId, final String topicName, final String picUrl, final String topicId,
            final HomeType type) {
        // Any type other than HomeType.A maps to jump B. type must not be null, because its topic
        // title is read below.
        int jumpType = PRODUCT_JUMP_A;
        if (type == HomeType.A) {
            jumpType = PRODUCT_JUMP_A;
        } else {
            jumpType = PRODUCT_JUMP_B;
        }
        String title = type.getTopicProductTitle();
        goToProductTopic(mContext, productId, topicName, picUrl, topicId, title, jumpType);
    }

    public static void goToProductTopic(final Context mContext, final String productId, final String topicName, final String picUrl, final String topicId,
            final String title, final int productJumpType) {
        // Example: topicId "7" with PRODUCT_JUMP_HOT gives
        // PRODUCT_HEAD?topicId=7&pagetype=app_hot_list_page. With PRODUCT_JUMP_NOTE or an unknown
        // code, no pagetype is added and pageType stays app_subject_none.
        String mUrl = PRODUCT_HEAD + "?topicId=" + topicId;
        String pageType = "app_subject_none";
        switch (productJumpType) {
            case PRODUCT_JUMP_A:
            case PRODUCT_JUMP_B:
                mUrl = mUrl + "&pagetype=" + "app_special_topic_page";
                pageType = "app_special_topic_page";
                break;
            case PRODUCT_JUMP_HOT:
                mUrl = mUrl + "&pagetype=" + "app_hot_list_page";
                pageType = "app_hot_list_page";
                break;
        }
        // topicName becomes the share title and the built URL becomes the share link. No share
        // content is sent.
        goToTopicCombineActivity(mContext, productJumpType, productId, pageType, topicId, title, topicName, picUrl, mUrl);
    }

    public static void goToNoteTopic(final Context mContext, final String topicName, final String picUrl, final String topicId, final String noteTitle) {
        // The topic URL is the base of the link and also, encoded, its ShareLinkUrl value.
        // topicName becomes the share content and picUrl the share picture, so topicId 42 yields
        // NOTE_HEAD?topicId=42&shareFlag=1 followed by the share parameters.
        String shareUrl = NOTE_HEAD + "?topicId=" + topicId;
        String mUrl = createShareLink(PRODUCT_JUMP_NOTE, shareUrl, topicName, picUrl, shareUrl);
        // noteTitle is only the title of the web page, not part of the link.
        WebPageLoader.getInstance().openWebPage(mContext, mUrl, noteTitle);
    }

    /**
     * Does the same as the nine-argument overload, but also sends shareContent as
     * topic_combine_topic_share_content.
     */
    public static void goToTopicCombineActivity(final Context context, final int currentPageType, String productId, final String pageType, final String topicId,
            final String title, final String shareTitle, final String shareContent, final String sharePicUrl, final String shareLink) {
        Intent i = new Intent(context, TopicCombineActivity.class);
        i.putExtra("topic_combine_type", currentPageType);
        i.putExtra("topic_combine_page_type", pageType);
        i.putExtra("topic_combine_topic_id", topicId);
        // The product ID extra is added only when the ID is present, so the receiver finds no key
        // for a null ID. All other extras are put even when their value is null.
        if (productId != null) {
            i.putExtra("topic_combine_product_id", productId);
        }
        i.putExtra("topic_combine_topic_title", title);
        i.putExtra("topic_combine_topic_share_title", shareTitle);
        i.putExtra("topic_combine_topic_share_content", shareContent);
        i.putExtra("topic_combine_topic_share_pic_url", sharePicUrl);
        i.putExtra("topic_combine_topic_share_link", shareLink);
        context.startActivity(i);
    }

    /**
     * Used by goToProductTopic. The context passed in is the one that starts the activity.
     */
    public static void goToTopicCombineActivity(final Context context, final int currentPageType, String productId, final String pageType, final String topicId,
            final String title, final String shareTitle, final String sharePicUrl, final String shareLink) {
        Intent i = new Intent(context, TopicCombineActivity.class);
        i.putExtra("topic_combine_type", currentPageType);
        i.putExtra("topic_combine_page_type", pageType);
        i.putExtra("topic_combine_topic_id", topicId);
        if (productId != null) {
            i.putExtra("topic_combine_product_id", productId);
        }
        i.putExtra("topic_combine_topic_title", title);
        i.putExtra("topic_combine_topic_share_title", shareTitle);
        i.putExtra("topic_combine_topic_share_pic_url", sharePicUrl);
        i.putExtra("topic_combine_topic_share_link", shareLink);
        context.startActivity(i);
    }

    /**
     * Adds the fixed share title chosen by the jump code. An unknown code returns an empty string
     * rather than a link.
     */
    private static String createShareLink(int productJumpType, final String header, final String shareContent, final String sharePicUrl, final String shareLinkeUrl) {
        String shareLinke = "";
        switch (productJumpType) {
            case PRODUCT_JUMP_A:
                shareLinke = composeLink(header, "跟你分享我喜欢的主题", shareContent, sharePicUrl, shareLinkeUrl);
                break;
            case PRODUCT_JUMP_B:
                shareLinke = composeLink(header, "我在好物城找到了好东西，可能你也喜欢", shareContent, sharePicUrl, shareLinkeUrl);
                break;
            case PRODUCT_JUMP_HOT:
                shareLinke = composeLink(header, "这是我最近关注的话题商品，猜你也想看", shareContent, sharePicUrl, shareLinkeUrl);
                break;
            case PRODUCT_JUMP_NOTE:
                shareLinke = composeLink(header, "一起来剁手吧", shareContent, sharePicUrl, shareLinkeUrl);
                break;
        }
        return shareLinke;
    }

    private static String getTopicShareTitle(int productJumpType) {
        String shareTitle = "";
        switch (productJumpType) {
            case PRODUCT_JUMP_A:
                shareTitle = "跟你分享我喜欢的主题";
                break;
            case PRODUCT_JUMP_B:
                shareTitle = "我在好物城找到了好东西，可能你也喜欢";
                break;
            case PRODUCT_JUMP_HOT:
                shareTitle = "这是我最近关注的话题商品，猜你也想看";
                break;
        }
        return shareTitle;
    }

    /**
     * Values are URL encoded before they are joined.
     */
    private static String composeLink(final String header, final String shareTitle, final String shareContent,
            final String sharePicUrl, final String shareLinkeUrl) {
        String url = header;
        // shareFlag=1 is always added. Each later parameter is added only when its value is
        // neither null nor empty, so a note with no picture gets no SharePicUrl. The header is
        // appended as it is.
        url = url + "&shareFlag=1";
        if (shareTitle != null && !shareTitle.equals("")) {
            url = url + "&ShareTitle=" + Uri.encode(shareTitle);
        }
        if (shareContent != null && !shareContent.equals("")) {
            url = url + "&ShareContent=" + Uri.encode(shareContent);
        }
        if (sharePicUrl != null && !sharePicUrl.equals("")) {
            url = url + "&SharePicUrl=" + Uri.encode(sharePicUrl);
        }
        if (shareLinkeUrl != null && !shareLinkeUrl.equals("")) {
            url = url + "&ShareLinkUrl=" + Uri.encode(shareLinkeUrl);
        }
        return url;
    }
}
