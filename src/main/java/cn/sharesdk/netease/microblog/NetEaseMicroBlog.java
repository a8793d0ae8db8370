/*
 * Platform adapter for a microblog service. It reads the consumer key and redirect uri from dev
 * info and passes them, with the stored token, to the shared NetEaseMicroBlogApi. checkAuthorize
 * configures the api when the stored session is valid and starts authorization otherwise.
 * doAuthorize gives the api a NetEaseAuthorizeListener that completes the login. User info, share
 * and custom requests all treat a null or empty response, or one holding error_code or error, as
 * an error, and report anything else as completion. Follow, friend list and timeline only report a
 * cancel.
 */
package cn.sharesdk.netease.microblog;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.share.event.ShareEvent;
import cn.sharesdk.framework.utils.R;
import cn.sharesdk.framework.utils.JsonHelper;
import cn.sharesdk.framework.utils.Logger;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetEaseMicroBlog extends Platform {
	public static final String NAME = NetEaseMicroBlog.class.getSimpleName();
	
	private String consumerKey;
	private String redirectUri;
	
	public NetEaseMicroBlog(Context context) {
		super(context);
	}
	
	public static class ShareParams extends Platform.ShareParams {
	}
	
	public String getName() {
		return NAME;
	}
	
	/**
	 * Builds the share record: text from the params, and, when a response exists, shareId from
	 * "id". The first short link in the response text is added to urls. The pattern takes a
	 * 4-to-10 character alphanumeric code, so a 3-character code never matches and an 11-character
	 * one yields only its first 10. String.valueOf turns a missing key into "null", so text is
	 * never null here.
	 */
	protected ShareEvent.ShareContent filterShareContent(Platform.ShareParams s, HashMap<String, Object> res) {
		ShareEvent.ShareContent content = new ShareEvent.ShareContent();
		content.text = s.getText();
		if(res != null) {
			String id = String.valueOf(res.get("id"));
			String text = String.valueOf(res.get("text"));
			content.shareId = id;
			if(text != null && text.indexOf("126.fm") != -1) {
				Pattern p1 = Pattern.compile("http://126.fm/[0-9a-zA-Z]{4,10}");
				Matcher m = p1.matcher(text);
				if(m.find()) {
					content.urls.add(m.group(0));
				}
			}
			content.response = res;
		}
		return content;
	}
	
	public int getVersion() {
		return 1;
	}

	public int getPlatformId() {
		return 4;
	}

	/**
	 * Reads both values from network-supplied config, whereas initDevInfo reads them from local
	 * dev info.
	 */
	protected void setNetworkDevinfo() {
		consumerKey = getNetworkDevinfo("consumer_key", "ConsumerKey");
		redirectUri = getNetworkDevinfo("redirect_uri", "RedirectUri");
	}
	
	protected void initDevInfo(String platformName) {
		consumerKey = getDevinfo("ConsumerKey");
		redirectUri = getDevinfo("RedirectUri");
	}

	/**
	 * Returns true only when the session is valid, after loading key, redirect uri and stored
	 * token into the api. Otherwise it starts innerAuthorize and returns false, so the caller's
	 * action waits for authorization.
	 */
	protected boolean checkAuthorize(int action, Object extra) {
		if(isValid()) {
			NetEaseMicroBlogApi nemb = NetEaseMicroBlogApi.getInstance(this);
			nemb.setAppKey(consumerKey);
			nemb.setRedirectUri(redirectUri);
			nemb.setAccessToken(db.getToken());
			return true;
		} else {
			innerAuthorize(action, extra);
		}
		return false;
	}

	protected void doAuthorize(String[] permissions) {
		NetEaseMicroBlogApi nemb = NetEaseMicroBlogApi.getInstance(this);
		nemb.setAppKey(consumerKey);
		nemb.setRedirectUri(redirectUri);
		nemb.authorize(new NetEaseAuthorizeListener(this, nemb));
	}

	protected void userInfor(String userId) {
		NetEaseMicroBlogApi nemb = NetEaseMicroBlogApi.getInstance(this);
		HashMap<String, Object> userMap;
		// A null userId reads the authorized account, and only then are profile fields cached in
		// db. Any other id is looked up by screen name and returned without caching.
		if(userId == null) { 
			userMap = nemb.getCurrentUser();
		} else {
			userMap = nemb.getUserInfoByName(userId);
		}
		if (userMap != null && userMap.size() > 0) {
			if (userMap.containsKey("error_code") || userMap.containsKey("error")) {
				if (listener != null) {
					String error = new JsonHelper().fromHashMap(userMap);
					listener.onError(this, 8, new Throwable(error));
				}
			} else {
				Logger.logFormat("%s get user infor response %s", NAME, userMap);
				if(userId == null) { 
					db.putUserId(String.valueOf(userMap.get("id")));
					db.put("nickname", String.valueOf(userMap.get("name")));
					db.put("icon", String.valueOf(userMap.get("profile_image_url")));
					// secretType is "1" only when verified prints as "true".
					db.put("secretType", "true".equals(String.valueOf(userMap.get("verified"))) ? "1" : "0");
					// A service gender of "1" is stored as "0", and every other value, including a
					// missing one, as "1".
					if(String.valueOf(userMap.get("gender")).equals("1")) {
						db.put("gender", "0");
					} else {
						db.put("gender", "1");
					}
					String name = "http://t.163.com/";
					name += userMap.get("name");
					db.put("snsUserUrl", name);
					db.put("resume", String.valueOf(userMap.get("description")));
					db.put("followerCount", String.valueOf(userMap.get("followers_count")));
					db.put("favouriteCount", String.valueOf(userMap.get("friends_count")));
					db.put("shareCount", String.valueOf(userMap.get("statuses_count")));
					// created_at is parsed with parseTwitterDate and stored as the decimal string
					// of the resulting number.
					long time = R.parseTwitterDate(String.valueOf(userMap.get("created_at")));
					db.put("snsregat", String.valueOf(time));
				}
				if (listener != null) {
					listener.onComplete(this, 8, userMap);
				}
			}
		} else {
			if (listener != null) {
				listener.onError(this, 8, new Throwable("response is null"));
			}
		}
	}

	protected void doShare(Platform.ShareParams shareParams) {
		NetEaseMicroBlogApi nemb = NetEaseMicroBlogApi.getInstance(this);
		HashMap<String, Object> res;
		String text = shareParams.getText();
		String path = shareParams.getImagePath();
		// Text goes through getShortLintk before posting. With an image path, uploadPicture
		// uploads first and posts the image url together with the text.
		text = getShortLintk(text, false);
		if (path == null) {
			res = nemb.postStatus(text);
		} else {
			res = nemb.uploadPicture(text, path);
		}
		if (res != null && res.size() > 0) {
			if (res.containsKey("error_code") || res.containsKey("error")) {
				if (listener != null) {
					String error = new JsonHelper().fromHashMap(res);
					listener.onError(this, 9, new Throwable(error));
				}
			} else {
				// The original ShareParams are added to the response map before it is passed to
				// onComplete.
				res.put("ShareParams", shareParams);
				if (listener != null) {
					listener.onComplete(this, 9, res);
				}
			}
		} else {
			if (listener != null) {
				listener.onError(this, 9, new Throwable("response is null"));
			}
		}
	}
	
	protected void follow(String uid) {
		if (listener != null) {
			listener.onCancel(this, 6);
		}
	}
	
	protected void getFriendList(int cursor, int count, String uid) {
		if (listener != null) {
			listener.onCancel(this, 2);
		}
	}

	protected void timeline(int cursor, int count, String uid) {
		if (listener != null) {
			listener.onCancel(this, 7);
		}
	}

	/**
	 * Uses the same error classification as doShare, but reports under the caller's action code.
	 */
	protected void doCustomerProtocol(String url, String method, int action, HashMap<String, Object> params, HashMap<String, String> headers) {
		NetEaseMicroBlogApi nemb = NetEaseMicroBlogApi.getInstance(this);
		HashMap<String, Object> res = nemb.request(url, method, params, headers);
		if (res != null && res.size() > 0) {
			if (res.containsKey("error_code") || res.containsKey("error")) {
				if (listener != null) {
					String error = new JsonHelper().fromHashMap(res);
					listener.onError(this, action, new Throwable(error));
				}
			} else {
				if (listener != null) {
					listener.onComplete(this, action, res);
				}
			}
		} else {
			if (listener != null) {
				listener.onError(this, action, new Throwable("response is null"));
			}
		}
	}
}
