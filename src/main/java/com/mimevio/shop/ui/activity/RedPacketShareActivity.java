/*
 * Shows a red-packet share popup over a partly see-through background. It loads a banner image
 * from a configured URL, can draw a QR code below it, and offers Weibo, WeChat friend and WeChat
 * Moments share buttons plus a close button. The intent flag isShowTwoDimension picks which image
 * URL is loaded. It also decides whether the QR code is built once that image arrives. Both the QR
 * code and the shares carry the same share-earn-gift URL, with the current user id and channel 2
 * as parameters. Sharing sends users who are not logged in to LoginActivity instead.
 */
package com.mimevio.shop.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.zxing.WriterException;
import com.momock.app.App;
import com.momock.event.IEventHandler;
import com.momock.holder.ViewHolder;
import com.momock.service.IImageService;
import com.momock.util.HttpHelper;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IShareService;
import com.zxing.encoding.EncodingHandler;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 红包分享
 */
public class RedPacketShareActivity extends BaseActivity {

    /**
     * These services are null until App.get().inject(this) runs in onCreate, so nothing may use
     * them before that call.
     */
    @Inject
    IShareService theShareService;
    @Inject
    IConfigService configService;
    @Inject
    IImageService theImageService;
    @Inject
    IAccountService accountService;

    /**
     * Read from the intent extra of the same name in onCreate, defaulting to false. The image
     * callback reads it again to decide whether to build the QR code.
     */
    boolean isShowTwoDimension = false;
    LinearLayout llShareContainer;
    ImageView imgClose;
    ImageView imgRedPacket;
    Button btnWeiBo;
    Button btnWeiXinPY;
    Button btnWeiXinPYQ;
    ImageView img_two_dimension_code;
    FrameLayout llShareContainers;
    RelativeLayout relaMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before configService and theImageService are used further down in
        // this method.
        App.get().inject(this);
        setContentView(R.layout.activity_redpacket_share);
        isShowTwoDimension = getIntent().getBooleanExtra("isShowTwoDimension", false);
        relaMain = (RelativeLayout) ViewHolder.get(this, R.id.relaMain).getView();
        llShareContainer = (LinearLayout) ViewHolder.get(this, R.id.llShareContainer).getView();
        llShareContainers = (FrameLayout) ViewHolder.get(this, R.id.llShareContainers).getView();
        imgClose = (ImageView) ViewHolder.get(this, R.id.imgClose).getView();
        imgRedPacket = (ImageView) ViewHolder.get(this, R.id.imgRedPacket).getView();
        img_two_dimension_code = (ImageView) ViewHolder.get(this, R.id.img_two_dimension_code).getView();
        btnWeiBo = (Button) ViewHolder.get(this, R.id.btnWeiBo).getView();
        btnWeiXinPY = (Button) ViewHolder.get(this, R.id.btnWeiXinPY).getView();
        btnWeiXinPYQ = (Button) ViewHolder.get(this, R.id.btnWeiXinPYQ).getView();

        // Drawable alpha runs from 0 to 255, so 100 leaves the root background roughly 40 percent
        // opaque.
        relaMain.getBackground().setAlpha(100);
        String url;
        if (isShowTwoDimension) {
            url = configService.getRedPacketQRCodeUrl();
        } else {
            url = configService.getRedPacketUrl();
        }
        // creatTwoDimension runs only inside this callback, so the QR code is built only after the
        // banner bitmap has loaded.
        theImageService.bind(url, new IEventHandler<IImageService.ImageEventArgs>() {

            @Override
            public void process(Object sender, IImageService.ImageEventArgs args) {
                // Wrapping the bitmap with this activity's resources lets the drawable be scaled
                // for the screen density.
                BitmapDrawable bd = new BitmapDrawable(RedPacketShareActivity.this.getResources(), args.getBitmap());
                imgRedPacket.setImageDrawable(bd);
                if (isShowTwoDimension) {
                    creatTwoDimension();
                }
            }
        });

        btnWeiBo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareForPlatFormName(SinaWeibo.NAME);
            }
        });

        btnWeiXinPY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareForPlatFormName(Wechat.NAME);
            }
        });

        btnWeiXinPYQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareForPlatFormName(WechatMoments.NAME);
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // The image's width is only known after the first layout pass, so the height is set from a
        // one-shot listener that removes itself after its first call.
        ViewTreeObserver vto = imgRedPacket.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                setImageViewHeight(imgRedPacket.getWidth());
                imgRedPacket.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * 根据不同的平台名字分享。
     */
    public void shareForPlatFormName(String platformName) {

        // When not logged in, this only opens LoginActivity and shares nothing; the user must tap
        // a share button again after logging in.
        if (!accountService.isLogined()) {
            Intent in = new Intent();
            in.setClass(getBaseContext(), LoginActivity.class);
            startActivity(in);
        } else {
            // Same uid and channel parameters as creatTwoDimension encodes, so the shared link and
            // the QR code point to one URL.
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", accountService.getUserId());
            params.put("channel", String.valueOf(2));

            String shareUrl = HttpHelper.getFullUrl(configService.getShareEarnGiftUrl(), params);
            String content = configService.getShareEarnGiftContent();
            theShareService.shareForPlatform(platformName, getBaseContext(), shareUrl, content, null);
        }
    }

    /**
     * 生成二维码
     */
    public void creatTwoDimension() {
        // The container is made visible before encoding. If encoding throws WriterException, only
        // the stack trace is printed and img_two_dimension_code keeps whatever image it had.
        try {
            llShareContainers.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<String, String>();
            params.put("uid", accountService.getUserId());
            params.put("channel", String.valueOf(2));
            Bitmap qrCodeBitmap = EncodingHandler.createQRCode(HttpHelper.getFullUrl(configService
                    .getShareEarnGiftUrl(), params), 400);
            img_two_dimension_code.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the red-packet image at a 6.4 to 7.7 width-to-height ratio by writing the height into
     * its layout params. For example, a width of 640 gives 640 / 6.4 * 7.7 = 770. The result is
     * truncated to int, and the cast needs the image's parent to be a RelativeLayout.
     */
    public void setImageViewHeight(double width) {
        RelativeLayout.LayoutParams layoutParamsImageView = (RelativeLayout.LayoutParams) imgRedPacket.getLayoutParams();
        layoutParamsImageView.height = (int) ((double) width / 6.4 * 7.7);
        imgRedPacket.setLayoutParams(layoutParamsImageView);
    }
}
