/*
 * Holds the Mingdao session and app credentials in one process-wide instance and does the request
 * work for the platform: building the authorization URL, exchanging a code for an access token,
 * fetching a profile and opening the web share page. authorize uses SSO through MingdaoSsoListener
 * and MingdaoSsoProcessor when the client app is installed, and b(listener) otherwise. Callers
 * must set the key, secret, redirect URI and, before fetchUserInfo, the token, since every request
 * reads these fields. fillUserInfo converts a profile map into PlatformDb entries.
 */
package cn.sharesdk.mingdao;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.authorize.AuthorizeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** 明道 API */
public class MingdaoApi extends cn.sharesdk.framework.f_2 {
	/** 单例模式 */
	private static MingdaoApi instance;
	private MingdaoApi(Platform platform) {
		super(platform);
	}
	
	/**
	 * Only the first platform passed in is kept; later calls return the same instance and ignore
	 * their argument, so all the state below is shared by every caller.
	 */
	public static synchronized MingdaoApi getInstance(Platform platform) {
		if (instance == null) {
			instance = new MingdaoApi(platform);
		}
		return instance;
	}
	
	/** 访问令牌 */
	private String accessToken;
	/** 过期的时间点 */
	private long expiresAt;
	/** APP Key */
	private String appKey;
	/** APP Secret */
	private String appSecret;
	/** 回调地址 */
	private String redirectUri;
	/** 网络请求辅助类 */
	private cn.sharesdk.framework.a.h_2 httpHelper = cn.sharesdk.framework.a.h_2.a();
	/** 自定义日期格式转换器 */
	private SimpleDateFormat dateFormat;
	
	/** 设置访问令牌 */
	public void setTokenInfo(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		// expiresIn is in seconds; for example 7200 sets expiresAt to the current time plus
		// 7,200,000 ms, while a null or 0 value leaves the previous expiresAt unchanged.
		if(expiresIn != null && !expiresIn.equals("0")) {
			this.expiresAt = System.currentTimeMillis() + 
					Long.valueOf(Long.parseLong(expiresIn) * 1000);
		}
	}
	
	/** 设置URL回调地址 */
	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}
	
	/** 创建应用时的密钥 */
	public void setAppKeyAndSecret(String appKey, String appSecret) {
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	/** 获取授权页面 */
	@Override
	public String getAuthorizeUrl() {
		// The address is built from appKey and redirectUri, so setAppKeyAndSecret and
		// setRedirectUri must run first.
		String path = "/oauth2/authorize";
		ShareSDK.logApiEvent(path, c());
		StringBuilder sb = new StringBuilder();
		sb.append("https://api.mingdao.com");
		sb.append(path);
		sb.append("?");
		sb.append("app_key").append("=").append(appKey);
		sb.append("&").append("redirect_uri").append("=").append(redirectUri);
		sb.append("&").append("display").append("=").append("mobile");
		String url = sb.toString();
		return url;
	}

	/** 调用接口请求access token */
	public String requestAccessToken(Context context, String code) {
		// Sends an authorization_code grant with the same redirect URI used for the authorize
		// page; the raw response string goes back to MingdaoWebviewClient for parsing.
		ArrayList params = new ArrayList();
		params.add(new cn.sharesdk.framework.a.d_2("app_key", appKey));
		params.add(new cn.sharesdk.framework.a.d_2("app_secret", appSecret));
		params.add(new cn.sharesdk.framework.a.d_2("grant_type", "authorization_code"));
		params.add(new cn.sharesdk.framework.a.d_2("format", "json"));
		params.add(new cn.sharesdk.framework.a.d_2("code", code));
		params.add(new cn.sharesdk.framework.a.d_2("redirect_uri", redirectUri));
		
		// 请求
		String url = "https://api.mingdao.com/oauth2/access_token";
		String res = new cn.sharesdk.framework.a.g_2().a(url, params, null,
                null, null);
		ShareSDK.logApiEvent("/oauth2/access_token", c());
		return res;
	}
	
	/** 创建WebView授权客户端 */
	@Override
	public cn.sharesdk.framework.authorize.b_2 getAuthorizeWebviewClient(
			cn.sharesdk.framework.authorize.g_2 listener) {
		return new MingdaoWebviewClient(listener);
	}

	/** 获取回调地址 */
	@Override
	public String getRedirectUri() {
		return redirectUri;
	}

	/** 创建SSO授权处理器 */
	@Override
	public cn.sharesdk.framework.authorize.f_2 getSSOProcessor(
			cn.sharesdk.framework.authorize.e_2 listener) {
		// The processor holds its own copies of the credentials, so values set on the API
		// afterwards do not reach a processor that already exists.
		MingdaoSsoProcessor processor = new MingdaoSsoProcessor(listener);
		processor.setAppKeyAndSecret(appKey, appSecret);
		processor.setRedirectUri(redirectUri);
		processor.a(1);
		return processor;
	}
	
	/** 执行授权操作 */
	public void authorize(AuthorizeListener listener, boolean disableSSO) {
		// b(listener) is used when SSO is disabled or the client app is missing or too old;
		// otherwise SSO starts, and MingdaoSsoListener falls back to b if it fails.
		if (disableSSO) {
			b(listener);
			return;
		}
		if(!isAppInstalled()) {
			b(listener);
			return;
		}
		a(new MingdaoSsoListener(this, listener));
	}
	
	/** 获取用户资料，uid为空时获取当前授权用户 */
	public HashMap<String, Object> fetchUserInfo(String uid) {
		String path = "/passport/detail";
		ArrayList params = new ArrayList();
		params.add(new cn.sharesdk.framework.a.d_2("access_token", accessToken));
		params.add(new cn.sharesdk.framework.a.d_2("format", "json"));
		// A null uid reads the authorized account through the passport path; a given uid switches
		// to the user detail path and adds u_id. A null or empty body returns null, which
		// Mingdao.userInfor reports as an error.
		if(uid != null) {
			path = "/user/detail";
			params.add(new cn.sharesdk.framework.a.d_2("u_id", uid));
		}
		String url = "https://api.mingdao.com" + path;
		String json = httpHelper.a(url, params, (ArrayList) null, (ArrayList) null, path, c());
		HashMap<String, Object> data = null;
		if (!TextUtils.isEmpty(json)) {
			cn.sharesdk.framework.utils.d_2 parser = new cn.sharesdk.framework.utils.d_2();
			data = parser.a(json);
		}
		return data;
	}
	
	/** 填充用户资料 */
	public void fillUserInfo(Object jsonUser, PlatformDb db) throws ParseException {
		if(dateFormat == null) {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		}
		if (jsonUser instanceof HashMap) {
			HashMap<String, Object> userMap = (HashMap<String, Object>) jsonUser;
			String name = String.valueOf(userMap.get("name"));
			String uid = String.valueOf(userMap.get("id"));
			db.putUserId(uid);
			db.put("nickname", name);
			
			// 出生年月日
			String parseBirth = String.valueOf(userMap.get("birth"));
			if (userMap.get("birth") != null && !TextUtils.isEmpty(parseBirth)) {
				Date date = dateFormat.parse(parseBirth);
				if (date != null) {
					db.put("birthday", "" + date.getTime());
				}
			}
			db.put("icon", String.valueOf(userMap.get("avatar")));
			
			String gender = String.valueOf(userMap.get("gender"));
			// Profile gender 1 is stored as 0 and 2 as 1; anything else, including a missing
			// value, is stored as 2.
			if (gender.equals("1")) {
				db.put("gender", "0");
			} else if (gender.equals("2")) {
				db.put("gender", "1");
			} else {
				db.put("gender", "2");
			}
			
			// 用户等级
			if (userMap.containsKey("grade")) {
				String snsUserLevel = String.valueOf(userMap.get("grade"));
				db.put("snsUserLevel", snsUserLevel);
			}
			
			// 工作信息
			try {
				// The JSON array always starts with the current company, department and job,
				// followed by one entry per item in jobs; any failure here skips only the work
				// data and keeps the rest of the profile.
				ArrayList<HashMap<String, Object>> jobs = null;
				JSONObject jo = null;
				
				// 当前公司信息
				JSONArray work = new JSONArray();
				jo = new JSONObject();
				jo.put("company", userMap.get("company"));
				jo.put("dept", userMap.get("department"));
				jo.put("position", userMap.get("job"));
				work.put(jo);
				if(userMap.containsKey("jobs")) {
					jobs = (ArrayList<HashMap<String, Object>>) userMap.get("jobs");
					for (HashMap<String, Object> job : jobs) {
						jo = new JSONObject();
						jo.put("company", job.get("name"));
						jo.put("position", job.get("title"));
						
						String startDate = (String) job.get("startDate");
						int dateValue = 0;
						// A date like 2015-07 becomes 2015 * 100 + 7 = 201507; a date with no
						// month part or a non-number stores 0 instead, and a null date leaves
						// start_date out.
						if (startDate != null) {
							try {
								String[] temp = startDate.split("-");
								int formatValue1 = Integer.parseInt(temp[0]);
								dateValue += (formatValue1 * 100);
								int formatValue2 = Integer.parseInt(temp[1]);
								dateValue += formatValue2;
								jo.put("start_date", dateValue);
							} catch (Throwable t) {
								cn.sharesdk.framework.utils.e_2.b(t);
								jo.put("start_date", 0);
							}
						}
						String endDate = (String) job.get("endDate");
						dateValue = 0;
						// end_date follows the same yyyy-MM to yyyyMM rule as start_date.
						if (endDate != null) {
							try {
								String[] temp = endDate.split("-");
								int formatValue1 = Integer.parseInt(temp[0]);
								dateValue += (formatValue1 * 100);
								int formatValue2 = Integer.parseInt(temp[1]);
								dateValue += formatValue2;
								jo.put("end_date", dateValue);
							} catch (Throwable t) {
								cn.sharesdk.framework.utils.e_2.b(t);
								jo.put("end_date", 0);
							}
						}
						work.put(jo);
					}
				}
				String jwString = work.toString();
				db.put("workJSONArrayStr", jwString);
			} catch (Throwable t) {
				cn.sharesdk.framework.utils.e_2.b(t);
			}
			
			// Education entries are built in their own try block, so a failure here does not undo
			// the work data already stored; background is always 0.
			try {
				// 教育信息
				JSONArray educationsJo = new JSONArray();
				if(userMap.containsKey("educations")) {
					ArrayList<HashMap<String, Object>> educations = 
							(ArrayList<HashMap<String, Object>>) userMap.get("educations");
					for (HashMap<String, Object> education : educations) {
						JSONObject jo = new JSONObject();
						jo.put("background", 0);
						jo.put("school", education.get("name"));
						
						String inSchool = (String) education.get("name");
						if (inSchool != null) {
							try {
								String[] temp = inSchool.split("-");
								jo.put("year", Integer.parseInt(temp[0]));
							} catch (Throwable t) {
								cn.sharesdk.framework.utils.e_2.b(t);
								jo.put("year", 0);
							}
						}
						educationsJo.put(jo);
					}
				}
				db.put("educationJSONArrayStr", educationsJo.toString());
			} catch (Throwable t) {
				cn.sharesdk.framework.utils.e_2.b(t);
			}
		}
	}

	/** 分享接口 */
	public void showShareDialog(String url, String text, String imageUrl,
			PlatformActionListener listener) {
		// Only url and appkey are always sent; title and pic are added only when they are
		// non-empty.
		StringBuilder sb = new StringBuilder();
		sb.append("https://www.mingdao.com/share?");
		sb.append("url=" + cn.sharesdk.framework.utils.a_2.c(url, "utf-8") + "&");
		sb.append("appkey=" + appKey + "&");
		if(!TextUtils.isEmpty(text)) {
			// Text longer than 2080 characters is cut to its first 2077 characters plus three
			// dots, so for example 3000 characters become exactly 2080.
			if(text.length() > 2080) {
				text = text.substring(0, 2077) + "...";
			}
			sb.append("title=" + cn.sharesdk.framework.utils.a_2.c(text, "utf-8") + "&");
		}
		if(!TextUtils.isEmpty(imageUrl)) {
			sb.append("pic=" + cn.sharesdk.framework.utils.a_2.c(imageUrl, "utf-8"));
		}
		MingdaoShareActivity dialog = new MingdaoShareActivity();
		dialog.setUrl(sb.toString(), false);
		dialog.setListener(listener);
	    dialog.show(a.getContext(), null);
	}
	
	/** 判断明道客户端是否已安装且版本支持SSO */
	public boolean isAppInstalled() {
		boolean installed = false;
		try {
			PackageManager pm = a.getContext().getPackageManager();
			PackageInfo pkgInfo = pm.getPackageInfo("com.mingdao", 0);
			// Returns true only when the client package is installed with versionCode 37 or
			// higher; a missing package makes getPackageInfo throw NameNotFoundException, which is
			// caught and leaves false.
			if (pkgInfo != null && pkgInfo.versionCode >= 37) {
				installed = true;
			}
		} catch(Throwable t) {
			cn.sharesdk.framework.utils.e_2.b(t);
		}
		return installed;
	}
	
}
