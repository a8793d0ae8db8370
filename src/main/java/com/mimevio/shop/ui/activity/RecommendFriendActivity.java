/*
 * Invite screen that shows a QR code of the app share link, plus three buttons that share the same
 * link to Sina Weibo, WeChat friends or WeChat Moments. The QR code is drawn from a one-time
 * global layout listener, once the image view has a width. Sharing requires login; without it
 * LoginActivity opens instead.
 */
package com.mimevio.shop.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.zxing.WriterException;
import com.momock.app.App;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IShareService;
import com.zxing.encoding.EncodingHandler;

import javax.inject.Inject;

public class RecommendFriendActivity extends BaseActivity {
	@Inject IShareService theShareService;
	@Inject IAccountService accountService;
	@Inject IConfigService configService;
	ImageView imgTowDimensoin;
	ImageView imgWeibo;
	ImageView imgWeixinPY;
	ImageView imgWeixinPYQ;
	View titlebar_back_button;
	TextView titlebar_title_text;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.get().inject(this);
		setContentView(R.layout.acticvity_recommend_friend);
			
		imgTowDimensoin = (ImageView) findViewById(R.id.imgTowDimensoin);
		imgWeibo = (ImageView) findViewById(R.id.imgWeibo);
		imgWeixinPY = (ImageView) findViewById(R.id.imgWeixinPY);
		imgWeixinPYQ = (ImageView) findViewById(R.id.imgWeixinPYQ);
		titlebar_back_button = findViewById(R.id.titlebar_back_button);
		titlebar_title_text = (TextView)findViewById(R.id.titlebar_title_text);
		
		
		// The image view's width is known only after layout, so making it square and drawing the
		// QR code both wait for the first layout pass.
		ViewTreeObserver vto = imgTowDimensoin.getViewTreeObserver(); 
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
            @Override  
            public void onGlobalLayout() {
            	LinearLayout.LayoutParams layoutParamsImageView = (LinearLayout.LayoutParams)imgTowDimensoin.getLayoutParams();
                // 取二维码图片控件当前的宽度
            	int tvImageViewHeight = imgTowDimensoin.getWidth();
                // 无论多少次都会调用该方法，remove掉。
            	imgTowDimensoin.getViewTreeObserver().
                removeGlobalOnLayoutListener(this);
                // The height is set equal to the measured width to make the view square, so a
                // width of 600 gives a 600x600 view.
                layoutParamsImageView.height = tvImageViewHeight;
                creatTwoDimension();
            }
        });  
		
		
		
		imgWeibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareForPlatFormName(SinaWeibo.NAME);
			}
		});
		imgWeixinPY.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareForPlatFormName(Wechat.NAME);
			}
		});
		imgWeixinPYQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareForPlatFormName(WechatMoments.NAME);
			}
		});
		
		titlebar_back_button.setVisibility(View.VISIBLE);
		titlebar_back_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		titlebar_title_text.setVisibility(View.VISIBLE);
		titlebar_title_text.setText("邀请好友使用扫货神器");
		
	}
	
	
	public void creatTwoDimension(){
		 Bitmap qrCodeBitmap;
		try {
			String shareAppLink = configService.getShareAppLink();
			 // The link is trimmed only when it is non-empty; an encoding failure is only logged,
			 // and the image is then left unset.
			 if(!TextUtils.isEmpty(shareAppLink)){
		        	shareAppLink = shareAppLink.trim();
		      }
			qrCodeBitmap = EncodingHandler.createQRCode(shareAppLink, 1000);
			imgTowDimensoin.setImageBitmap(qrCodeBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	/**
	 * platform is one of the ShareSDK platform NAME constants passed by the three buttons.
	 */
	public void shareForPlatFormName(String platform){
		//if not logged in
		if(!accountService.isLogined()){
			// Without login, LoginActivity opens and the method returns; the share is not retried
			// after login, so the user must tap again.
			Intent in = new Intent();
			in.setClass(getBaseContext(), LoginActivity.class);
			startActivity(in);
			return;
		}
		String shareAppLink = configService.getShareAppLink();
		if(!TextUtils.isEmpty(shareAppLink)){
			shareAppLink = shareAppLink.trim();
		}
		// The same trimmed link used for the QR code is shared, together with the app text and
		// icon from configService.
		theShareService.shareForPlatform(platform,	getBaseContext(), shareAppLink, configService.getShareApp(),configService.getShareAppIcon());
	}
}
