/*
 * Top-bar share button with a single click listener, which is replaced by whichever setter ran
 * last. By default a tap adds the stored channels to a ShareLauncher and shares the title and
 * picture URL with a banner tip. setCommonShare and setWebShare swap in a provider-based share,
 * while setCallback hands the tap to a callback instead. The light and dark styles switch the icon
 * and whether the background is shown.
 */
package com.mimevio.shop.reconstract.global.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.share.ShareContentProvider;
import com.mimevio.shop.reconstract.share.manager.ShareLauncher;
import com.mimevio.shop.reconstract.web.handler.WebShareTextProvider;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.ui.topbar.TopRightView;

import java.util.List;

/**
 * 右上角的分享入口
 */
public class TopShareView extends TopRightView {
    /**
     * Inflate is given this view as root, so this field is this view itself, and its listener
     * handles taps anywhere on the button.
     */
    private View shareContainer;
    private ImageView shareIcon;
    private View shareBgView;

    private ShareLauncher shareManager;
    private String shareTitle;
    private String sharePicUrl;

    private List<String> shareChannels;

    public TopShareView(Context context) {
        super(context);
        initViews(context);
    }

    public TopShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Built once here and reused by every share listener and by shareWithProvider.
        shareManager = new ShareLauncher(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        shareContainer = inflater.inflate(R.layout.view_top_image_text, this);

        shareContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareManager.addPlatforms(shareChannels);
                shareManager.shareWithBannerTip(shareTitle, sharePicUrl);
            }
        });

        shareIcon = (ImageView) shareContainer.findViewById(R.id.tv_top_bar_common);
        shareBgView = shareContainer.findViewById(R.id.v_share_bg);
    }

    /**
     * 设置公共的分享内容
     */
    public void setCommonShare(final ShareContentProvider commonShare) {
        // A null provider leaves whatever listener is already set, rather than restoring the
        // default one.
        if (null != commonShare) {
            shareContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareManager.addPlatforms(shareChannels);
                    shareManager.share(commonShare);
                }
            });
        }
    }

    /**
     * 设置网页提供的分享内容
     */
    public void setWebShare(final WebShareTextProvider webShare) {
        if (null != webShare) {
            shareContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the default and common-share paths, no channels are added before a
                    // web share.
                    shareManager.shareWebContent(webShare);
                }
            });
        }
    }

    /**
     * Shares at once, with no tap and no channels added; a null provider does nothing.
     */
    public void shareWithProvider(ShareContentProvider provider) {
        if (provider != null) {
            shareManager.share(provider);
        }
    }

    @Override
    public void applyLightStyle() {
        // Light style shows the background behind a white icon. Dark style hides it with
        // INVISIBLE, which keeps its space in the layout, and uses a gray icon.
        shareBgView.setVisibility(VISIBLE);
        shareIcon.setImageResource(R.drawable.icon_share_white_34x34);
    }

    @Override
    public void applyDarkStyle() {
        shareBgView.setVisibility(INVISIBLE);
        shareIcon.setImageResource(R.drawable.icon_share_gray_34x34);
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public void setCallback(final Callback2 callback2) {
        if (callback2 != null) {
            shareContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives null rather than the tapped view.
                    callback2.call(null);
                }
            });
        }
    }
}
