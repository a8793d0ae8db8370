/*
 * Wraps an OnekeyShare panel that a caller configures through setters and then opens with share,
 * passing a ShareContentProvider and a picture mode. share picks the action listener, optionally
 * adds a custom logo for style 1, registers ThisShareCallback to fill each platform's ShareParams
 * from the provider, hides a set of platforms and shows the panel. Results reach
 * DefaultPlatformActionListener, which records the platform and posts a code to handler; handler
 * shows toasts and, when eventEnabled, sends a share statistics event built from sourcePage and
 * the recorded platform. setShareStyle and setPlatformActionListener take effect only if called
 * before share.
 */
package com.mimevio.shop.reconstract.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.sharesdk.dropbox.Dropbox;
import cn.sharesdk.foursquare.FourSquare;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.mingdao.Mingdao;
import cn.sharesdk.netease.microblog.NetEaseMicroBlog;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sohu.microblog.SohuMicroBlog;
import cn.sharesdk.sohu.suishenkan.SohuSuishenkan;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.web.model.PageEventDataItem;
import com.tortanix.framework.web.model.WebPageEvent;

import java.util.HashMap;

public final class ShareCenterManager {
    private final String logTag = "Share";

    /**
     * Created once per manager and reused by every share call.
     */
    private OnekeyShare oneKeyShare = new OnekeyShare();

    private Context context;
    private ThisShareCallback shareCallback;
    private DefaultPlatformActionListener defaultListener;
    /**
     * Caller-supplied listener; when set, share registers it on the panel instead of
     * defaultListener, so the toasts and share events driven by defaultListener do not happen for
     * panel shares.
     */
    private PlatformActionListener platformActionListener;

    /**
     * Platform from the most recent result callback; sendShareEvent reads its name to choose the
     * event target.
     */
    private Platform platform;

    /**
     * 支持的分享样式，默认为-1，即不使用特殊样式
     */
    private int shareStyle = -1;

    /**
     * 是否统计分享数据
     */
    private boolean eventEnabled;

    /**
     * 分享时所在的页面
     */
    private String sourcePage;

    /**
     * Provider from the latest share call, read later by ThisShareCallback.onShare once the user
     * picks a platform.
     */
    private ShareContentProvider contentProvider;

    public ShareCenterManager(Context context) {
        this.context = context;
        defaultListener = new DefaultPlatformActionListener();
        shareCallback = new ThisShareCallback();
    }

    public void setPlatform(String platform) {
        oneKeyShare.setPlatform(platform);
    }

    public void setPlatformActionListener(PlatformActionListener actionListener) {
        this.platformActionListener = actionListener;
    }

    public void addHiddenPlatform(String platform) {
        oneKeyShare.addHiddenPlatform(platform);
    }

    public void setEventEnabled(boolean eventEnabled) {
        this.eventEnabled = eventEnabled;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * 设置分享的样式
     *
     * @param shareStyle 哪种样式的分享，目前只支持一种
     */
    public void setShareStyle(int shareStyle) {
        this.shareStyle = shareStyle;
    }

    /**
     * 使用默认状态(不固定平台)的分享操作
     *
     * @param shareContentProvider 提供分享内容
     * @param mode 1 - 图文分享 2 - 分享图片 3 - 以图片路径分享网页
     */
    public final void share(final ShareContentProvider shareContentProvider, int mode) {

        contentProvider = shareContentProvider;

        if (platformActionListener != null)
            oneKeyShare.setCallback(platformActionListener);
        else
            oneKeyShare.setCallback(defaultListener);

        // The mode is stored on the shared callback and read in onShare; any value other than 2 or
        // 3 behaves like 1.
        if (shareCallback != null)
            shareCallback.setPicMode(mode);
        // Only style 1 adds anything: a custom panel entry that ignores the provider's text and
        // shares just an image to WeChat Moments. With the default of -1 nothing is added.
        switch (shareStyle) {
            case 1:
                try {
                    Bitmap bitmap = BitmapFactory
                            .decodeResource(MimevioApplication.getInstance2().getResources(), R.drawable.share_year_bill_icon);
                    // If the drawable cannot be decoded, the entry is skipped; any exception in
                    // this block is swallowed, and the panel still opens without the entry.
                    if (bitmap != null && oneKeyShare != null) {
                        oneKeyShare.setCustomerLogo(bitmap, "图文分享", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AndroidUtils.showToastText(context, "正在分享...");
                                // The click always asks for the WECHAT_MOMENTS picture and uses
                                // the fixed fallback image when it is blank. It then shares with
                                // defaultListener even when platformActionListener is set.
                                String picUrl = shareContentProvider.getSharePicUrl(PlatformType.WECHAT_MOMENTS);
                                if (StringUtils.isBlank((Object) picUrl))
                                    picUrl = "http://img.shopapp.example/app/share/wb2.jpg";
                                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                                sp.setImageUrl(picUrl);
                                sp.setShareType(Platform.SHARE_IMAGE);

                                Platform platfrom = ShareSDK.getPlatform(WechatMoments.NAME);
                                platfrom.setPlatformActionListener(defaultListener);
                                platfrom.share(sp);
                            }
                        });
                    }
                } catch (Exception e) {
                }
                break;
        }
        // Registered on every call; ThisShareCallback reads contentProvider and the pic mode set
        // above.
        oneKeyShare.setShareContentCustomizeCallback(shareCallback);
        // 隐藏 QQ 及应用不分享到的平台（只有 PlatformType 的平台有分享内容）
        oneKeyShare.addHiddenPlatform(QQ.NAME);
        oneKeyShare.addHiddenPlatform(Mingdao.NAME);
        oneKeyShare.addHiddenPlatform(Dropbox.NAME);
        oneKeyShare.addHiddenPlatform(FourSquare.NAME);
        oneKeyShare.addHiddenPlatform(NetEaseMicroBlog.NAME);
        oneKeyShare.addHiddenPlatform(SohuMicroBlog.NAME);
        oneKeyShare.addHiddenPlatform(SohuSuishenkan.NAME);
        // show comes last so the listener, the customize callback and the hidden platforms are
        // already on the panel when it opens.
        oneKeyShare.show(context);

    }

    /**
     * Each outcome stores the platform for sendShareEvent and posts code 1, 2 or 3 to handler, so
     * the toast and the event run on the thread whose Looper the handler was created with.
     */
    class DefaultPlatformActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ShareCenterManager.this.platform = platform;
            handler.sendEmptyMessage(1);// 1 complete
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ShareCenterManager.this.platform = platform;
            Log.e(logTag, throwable.getMessage() + "   " + throwable.getLocalizedMessage());
            handler.sendEmptyMessage(2);// 2 error
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ShareCenterManager.this.platform = platform;
            handler.sendEmptyMessage(3);// 3 cancel
        }
    }

    /**
     * OnekeyShare calls this for the chosen platform to fill its ShareParams from contentProvider;
     * a missing provider, or a platform that maps to PlatformType.UNKNOWN, leaves the params
     * untouched.
     */
    class ThisShareCallback implements ShareContentCustomizeCallback {

        /**
         * Defaults to 1 and is overwritten by every share call with its mode argument.
         */
        private int PicMode = 1;

        public void setPicMode(int picMode) {
            this.PicMode = picMode;
        }

        public int getPicMode() {
            return this.PicMode;
        }

        @Override
        public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
            PlatformType platformType = PlatformType.getPlatformByName(platform.getName());
            if (contentProvider != null && platformType != PlatformType.UNKNOWN) {
                AndroidUtils.showToastText(context, "正在分享...");
                // The provider's URL goes through ApiEndpoints.toAbsoluteUrl before either branch
                // uses it.
                String shareUrl = ApiEndpoints.toAbsoluteUrl(contentProvider.getShareUrl(platformType));
                if (platformType == PlatformType.SINA_WEIBO) {
                    // 新浪微博：链接拼在文字后面，不设置标题
                    paramsToShare.setText(contentProvider.getShareText(platformType) + " " + shareUrl);
                    paramsToShare.setTitle("");
                } else {
                    paramsToShare.setText(contentProvider.getShareText(platformType));
                    paramsToShare.setTitle(contentProvider.getTitle(platformType));
                    paramsToShare.setUrl(shareUrl);
                }
                // 分享的图片，为空时使用默认图片
                String picUrl = contentProvider.getSharePicUrl(platformType);
                // defaultPic also decides whether the string is treated as a URL or a local path.
                // The fallback is always set as a URL, while a provider value in modes 2 and 3 is
                // set as an image path; for example, mode 2 with a blank value uses
                // setImageUrl(fallback).
                boolean defaultPic = StringUtils.isBlank((Object) picUrl);
                if (defaultPic)
                    picUrl = "http://img.shopapp.example/app/share/wb2.jpg";
                if (getPicMode() == 2) {// 2: 以图片路径分享图片
                    if (defaultPic)
                        paramsToShare.setImageUrl(picUrl);
                    else
                        paramsToShare.setImagePath(picUrl);
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                } else if (getPicMode() == 3) {// 3: 以图片路径分享网页
                    if (defaultPic)
                        paramsToShare.setImageUrl(picUrl);
                    else
                        paramsToShare.setImagePath(picUrl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                } else {// 1: 以图片地址分享网页（图文）
                    paramsToShare.setImageUrl(picUrl);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        }

    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * created the manager. Codes 1 and 2 show toasts; code 3 (cancel) shows nothing but, like the
     * others, goes on to sendShareEvent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AndroidUtils.showToastText(context, "分享成功!");
                    break;
                case 2:
                    AndroidUtils.showToastText(context, "分享失败!");
                    break;
            }
            sendShareEvent(msg.what);
        }
    };

    /**
     * 发送分享统计事件
     *
     * @param what 分享结果：1 成功，2 失败，3 取消
     */
    private void sendShareEvent(int what) {
        // Does nothing unless setEventEnabled(true) was called. platform must already be set,
        // which holds for messages posted by defaultListener.
        if (eventEnabled) {
            // Target codes are WeChat 1, Moments 2 and Sina Weibo 3, with 0 for any other
            // platform; for example, a failed Weibo share sends target 3 with result 2.
            int target = 0;
            switch (PlatformType.getPlatformByName(platform.getName())) {
                case WECHAT:
                    target = 1;
                    break;
                case WECHAT_MOMENTS:
                    target = 2;
                    break;
                case SINA_WEIBO:
                    target = 3;
                    break;
            }
            // The event's web page field is always sent empty.
            String webPage = "";

            PageEventDataItem.Share share = new PageEventDataItem.Share(sourcePage, target, what, webPage);
            WebPageEvent.getInstance().sendShareEvent(share);
        }
    }

}
