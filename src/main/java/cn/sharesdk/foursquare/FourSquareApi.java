/*
 * Calls the Foursquare v2 HTTP endpoints used for sign-in, check-in sharing and profile reads. One
 * process-wide instance keeps the client id, redirect URI and token that FourSquare sets before
 * use. Every request sends oauth_token and a v parameter with today's date through httpHelper, and
 * the reply is parsed into a map. Except getUserInfo, each call cuts that map down: "id" (and
 * sometimes "url" and "response") when the meta code is 200, "error" with errorDetail otherwise,
 * and null when the reply is empty or anything throws.
 */
package cn.sharesdk.foursquare;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.a.d_2;
import cn.sharesdk.framework.a.h_2;
import cn.sharesdk.framework.authorize.AuthorizeListener;
import cn.sharesdk.framework.authorize.b_2;
import cn.sharesdk.framework.authorize.g_2;
import cn.sharesdk.framework.f_2;
import cn.sharesdk.framework.utils.e_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class FourSquareApi extends f_2 {
	private static FourSquareApi instance;
	private String token;
	private String clientId;
	private String redirectUri;
	private h_2 httpHelper = h_2.a();
	
	private FourSquareApi(Platform platform) {
		super(platform);
	}

	/**
	 * Created on first call; later calls return that same instance whatever platform is passed.
	 */
	public static FourSquareApi getInstance(Platform platform) {
		if (instance == null) {
			instance = new FourSquareApi(platform);
		}

		return instance;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	//获得用户信息
	//https://api.foursquare.com/v2/users/self
	public HashMap<String, Object> getUserInfo(String account) {
		// An empty account becomes "self", so the path ends in /users/self.
		if (TextUtils.isEmpty(account)) {
			account = "self";
		}
		
		String url = "https://api.foursquare.com/v2/users/" + account;
		String reqPath = "/v2/users/";
		ArrayList<d_2> list = new ArrayList<d_2>();
		list.add(new d_2("oauth_token", token));
		list.add(new d_2("v", formatToday()));
		try {
			// Returns the whole parsed reply unchanged, so the caller checks meta itself; an empty
			// reply or an exception gives null.
			String response = httpHelper.a(url, list, (ArrayList) null, (ArrayList) null, reqPath, c());
			if (response != null && response.length() > 0) {
				cn.sharesdk.framework.utils.d_2 helper = new cn.sharesdk.framework.utils.d_2();
				HashMap<String, Object> resultMap = helper.a(response);
				return resultMap;
			}
		} catch (Throwable t) {
		}
		
		return null;
	}
	
//	https://api.foursquare.com/v2/venues/add
	public HashMap<String, Object> addVenue(String name, String ll,
			String description) {
		HashMap<String, Object> result = null;
		try {
			String url = "https://api.foursquare.com/v2/venues/add";
			String sdk = "/v2/venues/add";
			ArrayList<d_2> values = new ArrayList<d_2>();
			values.add(new d_2("name", name));
			// Description is sent only when it is not empty; name, ll, token and v are always
			// sent.
			if (!TextUtils.isEmpty(description)) {
				values.add(new d_2("description", description));
			}
			
			values.add(new d_2("ll", ll));
			values.add(new d_2("oauth_token", token));
			values.add(new d_2("v", formatToday()));
			
			String res = httpHelper.b(url, values, sdk, c());
			if (!TextUtils.isEmpty(res)) {
				cn.sharesdk.framework.utils.d_2 helper = new cn.sharesdk.framework.utils.d_2();
				result = helper.a(res);
				if (result == null) {
					return null;
				} else {
					HashMap<String, Object> meta = (HashMap<String, Object>) result.get("meta");
					e_2.b("get addVenue code == %s", String.valueOf(meta.get("code")));
					if (meta != null && "200".equals(String.valueOf(meta.get("code")))) {
						HashMap<String, Object> response = (HashMap<String, Object>) result.get("response");
						
						HashMap<String, Object> venue = (HashMap<String, Object>) response.get("venue");
						// The parsed map is reused and cleared, so a caller sees only the venue
						// id.
						result.clear();
						result.put("id", String.valueOf(venue.get("id")));
					} else {
						result.clear();
						// A missing errorDetail turns into the text "null" through String.valueOf.
						String errorString = meta != null ? (String) meta
								.get("errorDetail") : "";
						result.put("error", String.valueOf(String.valueOf(errorString)));
						return result;
					}
				}
			}
		} catch (Throwable t) {
			return null;
		}

		return result;
	}
	
//	https://api.foursquare.com/v2/venues/search
	public HashMap<String, Object> searchVenue(String ll) {
		HashMap<String, Object> result = null;
		try {
			String url = "https://api.foursquare.com/v2/venues/search";
			String sdk = "/v2/venues/search";
			ArrayList<d_2> values = new ArrayList<d_2>();
			values.add(new d_2("ll", ll));
			values.add(new d_2("oauth_token", token));
			values.add(new d_2("v", formatToday()));
			
			String res = httpHelper.a(url, values, sdk, c());
			if (!TextUtils.isEmpty(res)) {
				cn.sharesdk.framework.utils.d_2 helper = new cn.sharesdk.framework.utils.d_2();
				result = helper.a(res);
				if (result == null) {
					return null;
				} else {
					HashMap<String, Object> meta = (HashMap<String, Object>) result.get("meta");
					e_2.b("get addVenue code == %s", String.valueOf(meta.get("code")));
					if (meta != null && "200".equals(String.valueOf(meta.get("code")))) {
						HashMap<String, Object> response = (HashMap<String, Object>)result.get("response");
						
						// Only the first venue's id is used; a reply without a venues list gives
						// null, and with it the searchVenue fallback in doShare.
						ArrayList<HashMap<String, Object>> venues = (ArrayList<HashMap<String, Object>>) response.get("venues");
						if(venues == null) {
							return null;
						}
						
						result.clear();
						result.put("id", String.valueOf(venues.get(0).get("id")));
					} else {
						result.clear();
						String errorString = meta != null ? (String) meta.get("errorDetail") : "";
						result.put("error", String.valueOf(errorString));
						return result;
					}
				}
			}
		} catch (Throwable t) {
			return null;
		}
		
		return result;
	}
	
//	https://api.foursquare.com/v2/checkins/add
	public HashMap<String, Object> addCheckIn(String venueId, String shout,
			String ll) {
		HashMap<String, Object> result = null;
		
		try {
			String url = "https://api.foursquare.com/v2/checkins/add";
			String sdk = "/v2/checkins/add";
			ArrayList<d_2> values = new ArrayList<d_2>();
			values.add(new d_2("venueId", venueId));
			values.add(new d_2("shout", shout));
			values.add(new d_2("ll", ll));
			values.add(new d_2("oauth_token", token));
			values.add(new d_2("v", formatToday()));
			
			String res = httpHelper.b(url, values, sdk, c());
			if (!TextUtils.isEmpty(res)) {
				cn.sharesdk.framework.utils.d_2 helper = new cn.sharesdk.framework.utils.d_2();
				result = helper.a(res);
				if (result == null) {
					return null;
				} else {
					HashMap<String, Object> meta = (HashMap<String, Object>) result.get("meta");
					e_2.b("get addCheckIn code == %s", String.valueOf(meta.get("code")));
					if (meta != null && "200".equals(String.valueOf(meta.get("code")))) {
						HashMap<String, Object> response = (HashMap<String, Object>) result.get("response");
						
						HashMap<String, Object> checkin = (HashMap<String, Object>) response.get("checkin");
						result.clear();
						result.put("id", String.valueOf(checkin.get("id")));
						// The raw response is kept next to the id so filterShareContent can pass
						// it on.
						result.put("response", response);
					} else {
						result.clear();
						String errorString = meta != null ? (String) meta.get("errorDetail") : "";
						result.put("error", String.valueOf(errorString));
						return result;
					}
				}
			}
		} catch (Throwable t) {
			return null;
		}
		
		return result;
	}
	
	public HashMap<String, Object> addPhoto(String pic, String checkinId) {
		HashMap<String, Object> result = null;
		
		try {
			String url = "https://api.foursquare.com/v2/photos/add";
			String sdk = "/v2/photos/add";
			ArrayList<d_2> values = new ArrayList<d_2>();
			values.add(new d_2("checkinId", checkinId));
			values.add(new d_2("oauth_token", token));
			values.add(new d_2("v", formatToday()));
			// The image is passed by its path under the form field "file", apart from the plain
			// parameters.
			d_2 p = new d_2<String>("file", pic);
			String res = httpHelper.a(url, values, p, null, sdk, c());
			if (!TextUtils.isEmpty(res)) {
				cn.sharesdk.framework.utils.d_2 helper = new cn.sharesdk.framework.utils.d_2();
				result = helper.a(res);
				if (result == null) {
					return null;
				} else {
					HashMap<String, Object> meta = (HashMap<String, Object>) result.get("meta");
					e_2.b("get addPhoto code == %s", String.valueOf(meta.get("code")));
					if (meta != null && "200".equals(String.valueOf(meta.get("code")))) {
						HashMap<String, Object> response = (HashMap<String, Object>) result.get("response");
						
						HashMap<String, Object> photo = (HashMap<String, Object>) response.get("photo");
						result.clear();
						result.put("id", String.valueOf(photo.get("id")));
						// A successful upload adds the photo url, which filterShareContent copies
						// into its image list.
						result.put("url", String.valueOf(photo.get("url")));
						result.put("response", response);
					} else {
						result.clear();
						String errorString = meta != null ? (String) meta
								.get("errorDetail") : "";
						result.put("error", String.valueOf(String.valueOf(errorString)));
						return result;
					}
				}
			}
		} catch (Throwable t) {
			e_2.c(" add photo throw %s ==", t.getMessage());
			return null;
		}
		
		return result;
	}
	
	/**
	 * Without internet permission the listener gets onError right away and the web flow is never
	 * started.
	 */
	public void authorize(AuthorizeListener listener) {
		Context context = a.getContext();
		if (!hasInternetPermission(context)) {
			listener.onError(new Throwable("application does not have the permission to connect the internet"));
			return;
		}
		
		b(listener);
	}

	public String getAuthorizeUrl() {
		// The request asks for response_type=token, so the token comes back in the URL fragment
		// that AuthorizeWebViewClient parses; a clientId that was never set shows up as "null" in
		// the query.
		StringBuffer url = new StringBuffer()
		        .append("https://foursquare.com").append("/oauth2/authenticate")
				.append("?client_id=" + clientId)
				.append("&response_type=token").append("&display=touch")
				.append("&redirect_uri=" + redirectUri);
		
		String s = "/oauth2/authenticate";
		ShareSDK.logApiEvent(s, c());
		
		return url.toString();
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public b_2
			getAuthorizeWebviewClient(g_2 authDlg) {
		return new AuthorizeWebViewClient(authDlg);
	}
	
	/**
	 * Today's local date as eight digits, year then month then day, sent as the v parameter on
	 * every call.
	 */
	private String formatToday() {
		Date date = new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
        String str = sdf.format(date);
        return str;
	}
	
	private boolean hasInternetPermission(Context context) {
		// The permission is checked for both the calling process and this app.
		int result = context.checkCallingOrSelfPermission("android.permission.INTERNET");
		return result == PackageManager.PERMISSION_GRANTED;
	}
}
