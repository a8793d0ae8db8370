/*
 * Plugs Mingdao into the ShareSDK Platform base: it loads the app key, secret and redirect URI,
 * then hands them to the shared MingdaoApi instance before each authorize, user-info or share
 * call. Authorization runs through MingdaoApi.authorize with a MingdaoAuthorizeListener, which
 * writes the token into db, and checkAuthorize later copies that stored token back into the API.
 * Sharing supports only web pages: doShare fills default text and requires a URL, then
 * shareWebPage opens the share dialog, whose result MingdaoShareListener relays. Follow, friend
 * list, timeline and custom protocol requests are answered with onCancel.
 */
package cn.sharesdk.mingdao;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.utils.R;

import java.io.File;
import java.util.HashMap;

/**
 * 明道平台的实现类
 */
public class Mingdao extends Platform {
	/** 平台名称 */
	public static final String NAME = Mingdao.class.getSimpleName();
	private String appKey;
	private String appSecret;
	/** 回调地址 */
	private String redirectUri;
	
	public Mingdao(Context context) {
		super(context);
	}
	
	/** 获取平台名称 */
	@Override
	public String getName() {
		return NAME;
	}
	
	/** 获取平台编号 */
	@Override
	protected int getPlatformId() {
		return 41;
	}

	/** 获取平台版本 */
	@Override
	public int getVersion() {
		return 1;
	}

	/** 初始化 */
	@Override
	protected void initDevInfo(String platform) {
		// Reads the three values from the local developer config; setNetworkDevinfo writes the
		// same three fields, so whichever of the two runs last decides what the API receives.
		appKey = getDevinfo("AppKey");
		appSecret = getDevinfo("AppSecret");
		redirectUri = getDevinfo("RedirectUri");
	}
	
	/** 设置网络获取平台的密钥策略 */
	@Override
	protected void setNetworkDevinfo() {
		appKey = getNetworkDevinfo("app_key", "AppKey");
		appSecret = getNetworkDevinfo("app_secret", "AppSecret");
		redirectUri = getNetworkDevinfo("redirect_uri", "RedirectUri");
	}

	/** 验证授权 */
	@Override
	protected boolean checkAuthorize(int reason, Object customConfigs) {
		// A valid session pushes the token and expiry from db into the singleton API, because
		// later requests such as fetchUserInfo read only the API's own copy; otherwise
		// authorization starts and false tells the caller not to continue yet.
		if(isValid()) {
			MingdaoApi api = MingdaoApi.getInstance(this);
			api.setTokenInfo(db.getToken(), String.valueOf(db.getExpiresIn()));
			api.setAppKeyAndSecret(appKey, appSecret);
			return true;
		} else {
			innerAuthorize(reason, customConfigs);
			return false;
		}
	}

	/** 执行授权，将跳到授权页面让用户选择是否同意授权 */
	@Override
	protected void doAuthorize(String[] permissions) {
		// The singleton is shared across calls, so key, secret and redirect URI must be set before
		// authorize; getAuthorizeUrl, requestAccessToken and the SSO processor all read them from
		// the API fields.
		MingdaoApi api = MingdaoApi.getInstance(this);
		api.setAppKeyAndSecret(appKey, appSecret);
		api.setRedirectUri(redirectUri);
		api.authorize(new MingdaoAuthorizeListener(this, api), isSSODisable());
	}

	/** 请求用户资料 */
	@Override
	protected void userInfor(String uid) {
		try {
			// A null uid asks for the authorized account, and only then is the returned user
			// object written into db, so looking up another user never overwrites the stored
			// account data.
			boolean isUserInfor = (uid == null);
			{
				// 请求获取用户信息
				HashMap<String, Object> data = MingdaoApi.getInstance(this).fetchUserInfo(uid);
				// A null or empty map, which fetchUserInfo returns for an empty response body, is
				// reported as an error with a message-less Throwable under code 8.
				if(data != null && data.size() > 0) {
					if(isUserInfor) {
						Object jsonUser = data.get("user");
						MingdaoApi.getInstance(this).fillUserInfo(jsonUser, db);
					}
					if(listener != null) {
						listener.onComplete(this, 8, data);
					}
				} else {
					if(listener != null) {
						listener.onError(this, 8, new Throwable());
					}
				}
			}
		} catch(Throwable t) {
			// Any exception thrown by the fetch or by fillUserInfo, including a ParseException,
			// also ends in onError with code 8.
			if(listener != null) {
				listener.onError(this, 8, t);
			}
		}
	}

	/** 自定义协议，此平台不支持，直接回调取消 */
	@Override
	protected void doCustomerProtocol(String url, String method,
			int action, HashMap<String, Object> data,
			HashMap<String, String> headers) {
		if(listener != null) {
			listener.onCancel(this, action);
		}
	}
	
	/** 执行分享 */
	@Override
	protected void doShare(ShareParams params) {
		params.set("webShare", true);
		// Empty text is filled from the mingdao_share_content string only when a resource id above
		// 0 is found; otherwise the text stays empty and shareWebPage later rejects it with text
		// is needed.
		if (TextUtils.isEmpty(params.getText())) {
			int id = R.getStringRes(getContext(), "mingdao_share_content");
			if (id > 0) {
				params.setText(getContext().getString(id));
			}
		}
		if (TextUtils.isEmpty(params.getUrl())) {
			if (listener != null) {
				listener.onError(this, 9, new Throwable("url is needed"));
			}
		} else {
			shareWebPage(params);
		}
	}

	/** 分享网页类型内容 */
	private void shareWebPage(ShareParams params) {
		MingdaoApi api = MingdaoApi.getInstance(this);
		
		String imgUrl = params.getImageUrl();
		// A network image URL takes priority; a local file is used only when no URL is given and
		// the file exists, and the result of uploadImageToFileServer is written back into params
		// so the ShareParams later returned to the caller carry it.
		if(TextUtils.isEmpty(imgUrl)) { // 不含有网络图片
			String filePath = params.getImagePath();
			if(!TextUtils.isEmpty(filePath) && new File(filePath).exists()) { // 含有本地图片
				imgUrl = uploadImageToFileServer(filePath);
				params.setImageUrl(imgUrl);
			}
		}

		String url = params.getUrl();
		String text = params.getText();
		try {
			// Text or a URL made only of whitespace counts as missing; the thrown Throwable is
			// caught below and reported through onError with code 9, so the dialog never opens.
			if(TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
				throw new Throwable("text is needed");
			} else {
				if(TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
					throw new Throwable("url is needed");
				}
			}

			String reducedTxt = getShortLintk(text, false);
			String value = imgUrl;
			// This local listener shadows the field only inside the try block; the catch block
			// still reports through the platform's own listener field.
			MingdaoShareListener listener = new MingdaoShareListener(this, params);
			api.showShareDialog(url, reducedTxt, value, listener);
		} catch(Throwable t) {
			if(listener != null) {
				listener.onError(this, 9, t);
			}
		}
	}

	/** 分享时处理分享的内容 */
	@Override
	protected cn.sharesdk.framework.b.b.f_2.a_2 filterShareContent(ShareParams params,
			HashMap<String, Object> customFlag) {
		// Content always carries the params text; the id, the image and customFlag itself are
		// filled only when customFlag is non-null, with a network image URL going to d and a local
		// path going to e only when no URL is set.
		cn.sharesdk.framework.b.b.f_2.a_2 content
				= new cn.sharesdk.framework.b.b.f_2.a_2();
		content.b = params.getText();
		
		if(customFlag != null) {
			// A missing id key yields null rather than the text null that String.valueOf would
			// produce.
			content.a = customFlag.containsKey("id")
                    ? String.valueOf(customFlag.get("id")) : null;
			
			String imageUrl = params.getImageUrl();
			String imagePath = params.getImagePath();
			if(!TextUtils.isEmpty(imageUrl)) {
				content.d.add(imageUrl);	
			} else if(!TextUtils.isEmpty(imagePath)) {
				content.e.add(imagePath);
			}
			
			content.g = customFlag;
		}

		return content;
	}
	
	/** 请求用户关系操作，搜索并关注用户 */
	@Override
	protected void follow(String uid) {
		if(listener != null) {
			listener.onCancel(this, 6);
		}
	}

	/** 获取好友列表 */
	@Override
	protected void getFriendList(int count, int page, String cursor) {
		if(listener != null) {
			listener.onCancel(this, 2);
		}
	}

	/** 获取时间线 */
	@Override
	protected void timeline(int count, int page, String cursor) {
		if(listener != null) {
			listener.onCancel(this, 7);
		}
	}

}
