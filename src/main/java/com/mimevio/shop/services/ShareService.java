/*
 * Opens the ShareSDK one-key share dialog for products, subjects, banners, gifts and shows, and
 * each method fills an OnekeyShare with text, title, URL and image. Each method also copies its
 * content into shared fields. When the user picks WeChat or WeChat Moments, the customize callback
 * reads those fields and overrides the dialog's parameters. start builds both callbacks; before it
 * runs, they are null and passed to the dialog as null. Because the fields are shared, the most
 * recent share decides what the callback sends.
 */
package com.mimevio.shop.services;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.momock.app.App;
import com.momock.holder.TextHolder;
import com.momock.service.IImageService;
import com.momock.service.IUITaskService;
import com.momock.util.Logger;
import com.mimevio.shop.R;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.util.PicUrlHelper;

import java.util.HashMap;

import javax.inject.Inject;

public class ShareService implements IShareService {

    /**
     * Built in start, this rewrites the share parameters only for WeChat and WeChat Moments.
     */
    ShareContentCustomizeCallback onCreateShareContentListener;
    /**
     * Built in start, this reports errors and completions with toasts.
     */
    PlatformActionListener onShareCompletedListener;

    /**
     * These hold a snapshot of the latest share, which onCreateShareContentListener reads after a
     * platform is chosen.
     */
    String shareContent;
    String shareTitle;
    String shareUrl;
    String sharePic;

    @Inject
    IImageService imageService;
    @Inject
    IConfigService configService;
    @Inject
    IUITaskService uiTaskService;

    @Override
    public void sharProduct(Context context, ProductItem targetItem) {
        OnekeyShare oks = new OnekeyShare();
        String text = getShareText(targetItem);
        String srcUrl = getProductUrl(targetItem.getProductId());
        // The dialog text is the share text followed directly by the product URL, with no
        // separator. The WeChat override later sends only the text part, taken from shareContent.
        String shareText = text + srcUrl;
        String imageUrl = null;
        // Uses the small variant of the first product picture; with no pictures the image stays
        // null.
        if (targetItem.getProductPics() != null && !targetItem.getProductPics().isEmpty()) {
            imageUrl = PicUrlHelper.getSmallPicUrl(targetItem.getProductPics().get(0));
        }

        oks.setText(shareText);
        oks.setTitle(shareText);
        oks.setUrl(srcUrl);
        oks.setImageUrl(imageUrl);
        shareContent = text;
        shareTitle = text;
        // Recomputes the same product URL that srcUrl already holds.
        shareUrl = getProductUrl(targetItem.getProductId());
        sharePic = imageUrl;

        oks.setCallback(onShareCompletedListener);
        oks.setShareContentCustomizeCallback(onCreateShareContentListener);
        oks.show(context);
    }


    @Override
    public Class<?>[] getDependencyServices() {
        // Returns null rather than an empty array when there are no dependencies.
        return null;
    }

    @Override
    public void shareForPlatform(String plaformName, Context context, String currUrl, String subject, String sharePic) {
        OnekeyShare oks = new OnekeyShare();

        // The text comes from the subject_share_text resource, formatted with the subject first
        // and then the URL.
        String shareText = TextHolder.get(R.string.subject_share_text, subject, currUrl).getText();
        oks.setText(shareText);
        oks.setTitle(subject);
        oks.setUrl(currUrl);
        oks.setImageUrl(sharePic);

        oks.setPlatform(plaformName);
        shareContent = subject;
        shareTitle = subject;
        shareUrl = currUrl;
        this.sharePic = sharePic;

        oks.setCallback(onShareCompletedListener);
        oks.setShareContentCustomizeCallback(onCreateShareContentListener);
        oks.show(context);
    }

    private String getProductUrl(String productId) {
        // Replaces every "%@" in the configured page URL with the product id, e.g. a template
        // ending "/%@" with id "123" ends "/123".
        return configService.getProductPageUrl().replace("%@", productId);
    }

    private String getShareText(ProductItem targetItem) {
        // The tariff and shipping tip is joined to the description and cut to its first 30
        // characters, e.g. a 45-character string keeps characters 0 to 29.
        String text = targetItem.getTariffAndShippingTip() + targetItem.getProductDesc();
        // "%d" is replaced with the price before "%@" is filled in, so a "%d" inside the
        // description text survives unchanged.
        String shareDialogText = configService.getShareProductTip().replace("%d", String.valueOf(targetItem.getPrice()));
        if (text.length() > 30) {
            text = text.substring(0, 30);
        }
        shareDialogText = shareDialogText.replace("%@", text);

        return shareDialogText;
    }

    @Override
    public void shareSubject(Context context, String currUrl,
                             String subject, String sharePic) {
        OnekeyShare oks = new OnekeyShare();

        String shareText = TextHolder.get(R.string.subject_share_text, subject, currUrl).getText();
        oks.setText(shareText);
        oks.setTitle(subject);
        oks.setUrl(currUrl);
        oks.setImageUrl(sharePic);

        shareContent = subject;
        shareTitle = subject;
        shareUrl = currUrl;
        this.sharePic = sharePic;

        oks.setCallback(onShareCompletedListener);
        oks.setShareContentCustomizeCallback(onCreateShareContentListener);
        oks.show(context);
    }

    @Override
    public void shareWithEarnGift(Context context, String content, String url) {
        OnekeyShare oks = new OnekeyShare();

        oks.setText(content + url);
        oks.setTitle(content);
        oks.setUrl(url);

        shareContent = content;
        shareTitle = content;
        shareUrl = url;
        // No image is set, and sharePic is cleared so the WeChat override cannot reuse a picture
        // from an earlier share.
        sharePic = null;

        oks.setCallback(onShareCompletedListener);
        oks.setShareContentCustomizeCallback(onCreateShareContentListener);
        oks.show(context);
    }

    @Override
    public void shareMyShow(Context context, String content, String url, String picUrl) {
        OnekeyShare oks = new OnekeyShare();

        oks.setText(content + url);
        oks.setTitle(content);
        oks.setUrl(url);
        oks.setImageUrl(picUrl);

        shareContent = content;
        shareTitle = content;
        shareUrl = url;
        sharePic = picUrl;

        oks.setCallback(onShareCompletedListener);
        oks.setShareContentCustomizeCallback(onCreateShareContentListener);
        oks.show(context);
    }

    @Override
    public void shareBanner(Context context, String url, String sharePic) {
        OnekeyShare oks = new OnekeyShare();

        // A fixed resource string serves as both the title and the content; the dialog text
        // appends the URL to it.
        String content = TextHolder.get(R.string.share_banner_tip).getText();
        oks.setText(content + url);
        oks.setTitle(content);

        oks.setUrl(url);
        oks.setImageUrl(sharePic);

        shareContent = content;
        shareTitle = content;
        shareUrl = url;
        this.sharePic = sharePic;

        oks.setCallback(onShareCompletedListener);
        oks.setShareContentCustomizeCallback(onCreateShareContentListener);
        oks.show(context);
    }

    @Override
    public void start() {
        onCreateShareContentListener = new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For WeChat the title is cleared, and the text, image and URL come from the
                // stored fields. Both WeChat branches set share type 4.
                if (Wechat.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                    paramsToShare.setTitle(null);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(sharePic);

                    paramsToShare.setUrl(shareUrl);
                } else if (WechatMoments.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                    // Moments keeps the stored title, unlike the WeChat branch. Other platforms
                    // receive the dialog's parameters unchanged.
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(sharePic);
                    paramsToShare.setUrl(shareUrl);
                }
            }
        };

        onShareCompletedListener = new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, final Throwable t) {


                // The toast is posted through uiTaskService instead of being shown inside the
                // callback. The throwable is final so the Runnable can read its message for the
                // log.
                uiTaskService.run(new Runnable() {

                    @Override
                    public void run() {
                        Logger.error("分享失败：原因" + t.getMessage());
                        Toast toast = Toast.makeText(App.get(), "转发失败", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                });

            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                uiTaskService.run(new Runnable() {

                    @Override
                    public void run() {
                        Toast toast = Toast.makeText(App.get(), "转发成功", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                });
            }

            // A cancelled share shows nothing and logs nothing.
            @Override
            public void onCancel(Platform arg0, int arg1) {

            }

        };
    }

    /**
     * Nothing is released here; both callbacks stay set.
     */
    @Override
    public void stop() {

    }

    @Override
    public boolean canStop() {
        return true;
    }

}
