/*
 * Connects the generic Platform contract to the Sohu microblog. Authorization, sharing, user
 * lookups and raw API calls all go through api, and every outcome reaches listener as onComplete,
 * onError or onCancel with an action code. Credentials come from initDevInfo or setNetworkDevinfo
 * and are pushed into api before each call. The token saved in db after login is what
 * checkAuthorize later hands to api. Follow, friend list and timeline always answer with onCancel.
 */
package cn.sharesdk.sohu.microblog;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.b.b.f_2;
import cn.sharesdk.framework.utils.R;
import cn.sharesdk.framework.utils.d_2;
import cn.sharesdk.framework.utils.e_2;

import java.util.HashMap;

/** 搜狐微博平台的实现类 */
public class SohuMicroBlog extends Platform {

	public static final String NAME = SohuMicroBlog.class.getSimpleName();
    
	/** 用于向该平台请求分享功能和授权功能的API对象 */
	SohuMicroBlogApi api;

	private String appKey;

	private String callbackUrl;

	public SohuMicroBlog(Context context) {
		super(context);
		// getInstance returns one object for every SohuMicroBlog in the process, so the key,
		// callback and token are set on it again before each use rather than once here.
		api = SohuMicroBlogApi.getInstance(this);
	}

	@Override
	protected boolean checkAuthorize(int action, Object customObj) {
		// When valid, the stored token is copied into the shared api so the request that follows
		// carries it. Otherwise authorization starts, and false tells the caller not to run the
		// action now.
		if (isValid()) {
		    api.setApiKey(appKey);
		    api.setCallbackUrl(callbackUrl);
		    String token = db.getToken();
		    api.setAccessToken(token);
			return true;
		} else {
			innerAuthorize(action, customObj);
			return false;
		}
	}

	@Override
	protected void doAuthorize(String[] permissions) {
		api.setApiKey(appKey);
		api.setCallbackUrl(callbackUrl);
		api.authorize(new SohuAuthorizeListener(this));
	}

	@Override
	protected void doCustomerProtocol(String url, String method, int action,
			HashMap<String, Object> params, HashMap<String, String> fileParams) {
		HashMap<String, Object> res = null;
		try {
			res = api.request(url, method, params, fileParams);
		} catch (Throwable e) {
			if (listener != null) {
				listener.onError(this, action, e);
			}
			return;
		}

		if (res != null && res.size() > 0) {
			if (res.containsKey("error")) {
				if (listener != null) {
					String description = new d_2().a(res);
					listener.onError(this, action, new Throwable(description));
				}
				return;
			}

			if (listener != null) {
				listener.onComplete(this, action, res);
			}
		} else {
			if (listener != null) {
				listener.onError(this, action, new Throwable("response is null"));
			}
		}
	}

	@Override
	protected void doShare(Platform.ShareParams params) {
		// 获取分享内容
		String text = params.getText();
		// Empty or null text stops the share before any request; every share outcome uses action
		// code 9.
		if (TextUtils.isEmpty(text)) {
			if (listener != null) {
				listener.onError(this, 9, new Throwable("Share text should not be empty or null!"));
			}
			return;
		}

		HashMap<String, Object> res = null;
		String imgUrl = params.getImagePath();
		// Without an image path the text is posted alone; with one, the text and image go out in a
		// single upload call.
		if (TextUtils.isEmpty(imgUrl)) {
			res = api.updateStatus(text);
		} else {
			res = api.uploadImage(text, imgUrl);
		}

		if (res != null && res.size() > 0) {
			if (res.containsKey("error")) {
				if (listener != null) {
					String description = new d_2().a(res);
					listener.onError(this, 9, new Throwable(description));
				}
				return;
			}

			res.put("ShareParams", params);
			if (listener != null) {
				listener.onComplete(this, 9, res);
			}
		} else {
			if (listener != null) {
				listener.onError(this, 9, new Throwable("response is null"));
			}
		}
	}

	/** 过滤分享内容 */
	@Override
	protected f_2.a_2 filterShareContent(Platform.ShareParams sp, HashMap<String, Object> params) {
		f_2.a_2 rst = new f_2.a_2();
		rst.b = sp.getText();
		if (params != null) {
			// String.valueOf turns a missing id into "null". The picture URL is added only when it
			// is present and non-empty.
			rst.a = String.valueOf(params.get("id"));
			Object pic = params.get("original_pic");
			String urlString = pic == null ? null : String.valueOf(pic);
			if (urlString != null && urlString.length() > 0) {
				rst.d.add(urlString);
			}
			rst.g = params;
		}
		return rst;
	}

	@Override
	protected void follow(String account) {
		if (listener != null) {
			listener.onCancel(this, 6);
		}
	}

	@Override
	protected void getFriendList(int count, int page, String cursor) {
		if (listener != null) {
			listener.onCancel(this, 2);
		}
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getPlatformId() {
		return 3;
	}

	@Override
	public int getVersion() {
		return 1;
	}

	@Override
	protected void initDevInfo(String platform) {
		// initDevInfo and setNetworkDevinfo write the same two fields, so whichever runs last
		// decides what api receives.
		appKey = getDevinfo("ApiKey");
        callbackUrl = getDevinfo("CallbackUrl");
	}
	
	@Override
	protected void setNetworkDevinfo() {
        appKey = getNetworkDevinfo("consumer_key", "ApiKey");
        callbackUrl = getNetworkDevinfo("callback_uri", "CallbackUrl");
	}

	@Override
	protected void timeline(int count, int page, String account) {
		if (listener != null) {
			listener.onCancel(this, 7);
		}
	}

	@Override
	protected void userInfor(String account) {
		HashMap<String, Object> res = null;
		// A null account means the logged-in user, and only that case is written to db. Looking up
		// another account only reports the response.
		if (account == null) {
			res = api.getUserInfo();
		} else {
			res = api.getUserInfoById(account);
		}

		if (res != null && res.size() > 0) {
			if (res.containsKey("error")) {
				if (listener != null) {
					String description = new d_2().a(res);
					listener.onError(this, 8, new Throwable(description));
				}
				return;
			}

			e_2.b("%s get user infor response %s", NAME, res);
			if (account == null) {
				db.putUserId(String.valueOf(res.get("id")));
				db.put("nickname", String.valueOf(res.get("screen_name")));
				db.put("icon", String.valueOf(res.get("profile_image_url")));

				boolean verified = "true".equals(String.valueOf(res.get("verified")));
				db.put("secretType", verified ? "1" : "0");
				String gender = String.valueOf(res.get("gender"));
				// The gender code is swapped: "1" is stored as "0", "0" as "1", and anything else
				// as "2". A missing value becomes "null" through String.valueOf, so it is stored
				// as "2".
				if(gender.equals("1")){
					db.put("gender", "0");
				}else if(gender.equals("0")){
					db.put("gender", "1");
				}else{
					db.put("gender", "2");
				}
				
				db.put("snsUserUrl", String.valueOf(res.get("url")));
				db.put("resume", String.valueOf(res.get("description")));
				db.put("followerCount", String.valueOf(res.get("followers_count")));
				db.put("favouriteCount", String.valueOf(res.get("friends_count")));
				db.put("shareCount", String.valueOf(res.get("statuses_count")));

				// The created_at value goes through R.parseTwitterDate, and the returned long is
				// stored as decimal text.
				long regat = R.parseTwitterDate(String.valueOf(res.get("created_at")));
				db.put("snsregat", String.valueOf(regat));
			}
			if (listener != null) {
				listener.onComplete(this, 8, res);
			}
		} else {
			if (listener != null) {
				listener.onError(this, 8, new Throwable("response is null"));
			}
		}
	}

	/**分享时需要的参数**/
	public static class ShareParams extends Platform.ShareParams {
	}

}
