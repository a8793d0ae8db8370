/*
 * Connects the Foursquare service to the Platform framework for sign-in, sharing as a venue
 * check-in with an optional photo, and reading the user profile. The constructor takes the one
 * shared FourSquareApi, and the client id, redirect URL and token are copied into it before each
 * network step. doShare creates or finds a venue, checks in there, then tries to add a photo, and
 * reports to listener with action 9. userInfor reports with action 8 and, for the signed-in user,
 * stores profile fields in db. Friend list, follow and timeline always answer onCancel.
 */
package cn.sharesdk.foursquare;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.b.b.f_2;
import cn.sharesdk.framework.utils.e_2;

import java.util.HashMap;

public class FourSquare extends Platform {
	public static final String NAME = FourSquare.class.getSimpleName();
	
	/**
	 * Filled by initDevInfo or setNetworkDevinfo and pushed into api by checkAuthorize and
	 * doAuthorize.
	 */
	private String clientId;
	private String redirectUrl;
	/**
	 * Package-private so PlatformAuthorizeListener can put the new token into it.
	 */
	FourSquareApi api;

	public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
		public String venueName;
		public String venueDescription;
		public float latitude;
		public float longitude;
	}
	
	public FourSquare(Context context) {
		super(context);
		api = FourSquareApi.getInstance(this);
	}

	/**
	 * Returns true only after api has the stored token and settings; otherwise it starts
	 * innerAuthorize with the pending action and returns false.
	 */
	protected boolean checkAuthorize(int action, Object customInterface) {
		if (isValid()) {
			api.setClientId(clientId);
			api.setRedirectUri(redirectUrl);
			String token = db.getToken();
			api.setToken(token);
			return true;
		}
		
		innerAuthorize(action, customInterface);
		return false;
	}

	protected void doAuthorize(String[] permissions) {
		api.setClientId(clientId);
		api.setRedirectUri(redirectUrl);
		api.authorize(new PlatformAuthorizeListener(this));
	}	
	
	protected void doShare(Platform.ShareParams sp) {
		HashMap<String, Object> resultMap = null;
		try {
			String venueName = sp.getVenueName();
			float latitude = sp.getLatitude();
			float longtitude = sp.getLongitude();
		
			// A coordinate of zero counts as missing, so the error goes out before any
			// request is made.
			if (TextUtils.isEmpty(venueName) || latitude == 0 || longtitude == 0) {
				if(listener != null) {
					Throwable t = new Throwable("venueName or latitude or longtitude is empty or null!");
					listener.onError(FourSquare.this, 9, t);
				}
			} else {
				if (latitude != 0 && longtitude != 0) {
					String description = sp.getVenueDescription();
					// The location parameter is "lat,lng" built by string concatenation, e.g. 12.5
					// and 3.25 give "12.5,3.25".
					resultMap = api.addVenue(venueName, latitude + "," + longtitude, description);
				}
				
				// The search fallback runs only when addVenue returned null (empty reply or an
				// exception); an error map from addVenue skips it and fails below.
				if (resultMap == null) {
					resultMap = api.searchVenue(latitude + "," + longtitude);
				}
				
				String venueId;
				if (resultMap != null && !resultMap.containsKey("error")) {
					venueId = String.valueOf(resultMap.get("id"));
					// String.valueOf turns a missing id into "null", so only an empty id skips the
					// check-in; the venue map then goes on to the photo step unchanged.
					if(!TextUtils.isEmpty(venueId)) {
						String shout = getShortLintk(sp.getText(), false);
						resultMap = api.addCheckIn(venueId, shout, latitude + "," + longtitude);
					}
				} else {
					if(listener != null) {
						String json = "";
						if (resultMap != null) {
							// The error message is built from the failed map, or left empty when
							// the map is null.
							json = new cn.sharesdk.framework.utils.d_2().a(resultMap);
						}
						Throwable t = new Throwable(json);
						listener.onError(FourSquare.this, 9, t);
					}
					
					// Stops here so no check-in is attempted without a venue id.
					return;
				}
				
				String checkinId;
				if (resultMap != null && !resultMap.containsKey("error")) {
					checkinId = String.valueOf(resultMap.get("id"));
					
					String pic = sp.getImagePath();
					HashMap<String, Object> tempHash = null;
					// A photo is added only when there is both an image path and a check-in id; a
					// failed upload keeps the check-in map, so the share still completes.
					if (!TextUtils.isEmpty(pic) && !TextUtils.isEmpty(checkinId)) {
						tempHash = api.addPhoto(pic, checkinId);
					}
					
					if (tempHash != null && !tempHash.containsKey("error")) {
						resultMap = tempHash;
					}
					
					// The original ShareParams goes back to the listener inside the result map.
					resultMap.put("ShareParams", sp);
					
					if (listener != null) {
						listener.onComplete(FourSquare.this, 9, resultMap);
					}
				} else {
					if(listener != null) {
						String json = "";
						if (resultMap != null) {
							json = new cn.sharesdk.framework.utils.d_2().a(resultMap);
						}
						Throwable t = new Throwable(json);
						listener.onError(FourSquare.this, 9, t);
					}
				}
			}
		} catch (Throwable t) {
			if(listener != null) {
				listener.onError(FourSquare.this, 9, t);
			}
		}
	}

	/**
	 * Copies the share text and, from the result map, the id, the photo url when there is one, and
	 * the raw response; these keys match what addCheckIn and addPhoto return.
	 */
	protected f_2.a_2 filterShareContent(Platform.ShareParams sp,
			HashMap<String, Object> reqeust) {
		f_2.a_2 c = new f_2.a_2();
		c.b = sp.getText();
		if (reqeust != null) {
			c.a = String.valueOf(reqeust.get("id"));
			if (reqeust.containsKey("url")) {
				c.d.add(String.valueOf(reqeust.get("url")));
			}
			
			c.g = (HashMap<String, Object>) reqeust.get("response");
		}
		
		return c;
	}

	/**
	 * An empty account means the signed-in user; only in that case are profile fields cached in db
	 * and the listener given the user node in place of the full reply.
	 */
	protected void userInfor(String account__) {
		HashMap<String, Object> map = api.getUserInfo(account__);
		if (map == null) {
			if(listener != null) {
				Throwable t = new Throwable(" response is null");
				listener.onError(FourSquare.this, 8, t);
			}
		} else {
			HashMap<String, Object> meta = (HashMap<String, Object>) map.get("meta");
			e_2.b("get userInfo code == %s", String.valueOf(meta.get("code")));
			// Success only when the meta code prints as "200"; any other code sends the whole
			// reply, as text, to onError.
			if (meta != null && "200".equals(String.valueOf(meta.get("code")))) {
				e_2.b("%s get user infor response %s", NAME, map);
					
				if (TextUtils.isEmpty(account__)) {
					HashMap<String, Object> response = (HashMap<String, Object>) map.get("response");
					HashMap<String, Object> userInfo = (HashMap<String, Object>) response.get("user");
					// the listener receives the user node instead of the whole response
					map = userInfo;
					e_2.b("user id == %s", String.valueOf(userInfo.get("id")));
					e_2.b("user firstName == %s", String.valueOf(userInfo.get("firstName")));
						
					db.putUserId(String.valueOf(userInfo.get("id")));
					db.put("nickname", String.valueOf(userInfo.get("firstName")));
					HashMap<String, Object> photo = (HashMap<String, Object>) userInfo.get("photo");
					// The icon URL puts a fixed size between prefix and suffix, e.g. "p/" and
					// "/a.jpg" give "p/100x100/a.jpg".
					String icon = photo.get("prefix") + "100x100" + photo.get("suffix");
					db.put("icon", icon);
					String gender = String.valueOf(userInfo.get("gender"));
					// "male" is stored as "0", "female" as "1", and anything else, including an
					// absent value that prints as "null", as "2".
					if (gender.equals("male")) {
						db.put("gender", "0");
					} else if (gender.equals("female")) {
						db.put("gender", "1");
					} else {
						db.put("gender", "2");
					}
					
					HashMap<String, Object> following = (HashMap<String, Object>) userInfo.get("following");
					db.put("followerCount", String.valueOf(following.get("count")));
					HashMap<String, Object> friends = (HashMap<String, Object>) userInfo.get("friends");
					db.put("favouriteCount", String.valueOf(friends.get("count")));
					HashMap<String, Object> checkins = (HashMap<String, Object>) userInfo.get("checkins");
					db.put("shareCount", String.valueOf(checkins.get("count")));
				}
				
				if (listener != null) {
					listener.onComplete(FourSquare.this, 8, map);
				}
			} else {
				if(listener != null) {
					String json = new cn.sharesdk.framework.utils.d_2().a(map);
					Throwable t = new Throwable(json);
					listener.onError(FourSquare.this, 8, t);
				}
			}
		}
	}

	/**
	 * Unsupported actions are answered at once with onCancel: 2 for friends, 6 for follow, 7 for
	 * timeline.
	 */
	protected void getFriendList(int count, int page, String cursor) {
		if (listener != null) {
			listener.onCancel(FourSquare.this, 2);
		}
	}

	protected void follow(String account) {
		//follow 不能使用
		if (listener != null) {
			listener.onCancel(FourSquare.this, 6);
		}
	}

	protected void timeline(int count, int page, String account) {
		if (listener != null) {
			listener.onCancel(FourSquare.this, 7);
		}
	}

	/**
	 * Empty body: custom protocol calls produce no callback at all.
	 */
	protected void doCustomerProtocol(String url, String method,
			int action, HashMap<String, Object> exts, HashMap<String, String> header) {
		
	}

	public int getPlatformId() {
		return 13;
	}

	public int getVersion() {
		return 1;
	}

	/**
	 * Settings from the network use the keys client_id and redirect_uri, while initDevInfo reads
	 * ClientID and RedirectUrl.
	 */
	protected void setNetworkDevinfo() {
		clientId = getNetworkDevinfo("client_id", "ClientID");
		redirectUrl = getNetworkDevinfo("redirect_uri", "RedirectUrl");
	}

	protected void initDevInfo(String sdkName) {
		clientId = getDevinfo("ClientID");
		redirectUrl = getDevinfo("RedirectUrl");
	}

	public String getName() {
		return NAME;
	}
}
