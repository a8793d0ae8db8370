/*
 * Stand-in for ShareSDK's Platform (outside code, not served by any registry): the base of every
 * share platform. authorize, share and showUser run on a worker thread: checkAuthorize either lets
 * the action run or starts the plug-in's authorization (innerAuthorize -> doAuthorize), whose
 * listener stores the token in db and calls afterRegister, which then runs the waiting action.
 * The plug-in reports through listener; a completed share is also turned into its share record by
 * filterShareContent and logged. Platforms whose app is another company's use the defaults here,
 * which report that the platform is not available on this device.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.share.event.ShareEvent;
import cn.sharesdk.framework.utils.Logger;

public abstract class Platform {
	public static final int SHARE_IMAGE = 2;
	public static final int SHARE_WEBPAGE = 4;
	private static final int ACTION_AUTHORIZING = 1;
	private static final int ACTION_USER_INFOR = 8;
	private static final int ACTION_SHARE = 9;

	private final Context context;
	public final PlatformDb db;
	public PlatformActionListener listener;
	private boolean devInfoRead;
	private int pendingAction;
	private Object pendingExtra;

	public Platform(Context context) {
		this.context = context;
		db = new PlatformDb(context, getName());
	}

	public abstract String getName();

	protected int getPlatformId() {
		return 0;
	}

	public int getVersion() {
		return 1;
	}

	public Context getContext() {
		return context;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db.isValid();
	}

	/** Whether the platform's own app is installed here; none of them is on this device. */
	public boolean isClientValid() {
		return false;
	}

	public void setPlatformActionListener(final PlatformActionListener l) {
		listener = l == null ? null : new PlatformActionListener() {
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				if (action == ACTION_SHARE && res != null && res.get("ShareParams") instanceof ShareParams) {
					Logger.logFormat("%s shared: %s", getName(),
							filterShareContent((ShareParams) res.get("ShareParams"), res));
				}
				l.onComplete(platform, action, res);
			}

			public void onError(Platform platform, int action, Throwable t) {
				l.onError(platform, action, t);
			}

			public void onCancel(Platform platform, int action) {
				l.onCancel(platform, action);
			}
		};
	}

	public void authorize() {
		start(ACTION_AUTHORIZING, null, true);
	}

	public void share(ShareParams params) {
		start(ACTION_SHARE, params, true);
	}

	public void showUser(String account) {
		start(ACTION_USER_INFOR, account, true);
	}

	private void start(final int action, final Object extra, final boolean check) {
		new Thread() {
			public void run() {
				try {
					synchronized (Platform.this) {
						if (!devInfoRead) {
							devInfoRead = true;
							initDevInfo(getName());
						}
					}
					if (!check || checkAuthorize(action, extra)) {
						if (action == ACTION_SHARE) {
							doShare((ShareParams) extra);
						} else if (action == ACTION_USER_INFOR) {
							userInfor((String) extra);
						} else if (listener != null) {
							listener.onComplete(Platform.this, action, null);
						}
					}
				} catch (Throwable t) {
					if (listener != null) {
						listener.onError(Platform.this, action, t);
					}
				}
			}
		}.start();
	}

	/** Keeps the action until authorization ends, then asks the plug-in to authorize. */
	protected void innerAuthorize(int action, Object extra) {
		pendingAction = action;
		pendingExtra = extra;
		doAuthorize(null);
	}

	/** Called by the plug-in once the token is stored: runs the action that waited for it. */
	public void afterRegister(int action, Object extra) {
		if (pendingAction != 0) {
			action = pendingAction;
			extra = pendingExtra;
			pendingAction = 0;
		}
		start(action, extra, false);
	}

	protected String getDevinfo(String key) {
		return ShareSDK.getDevinfo(getName(), key);
	}

	/** The server-side settings can't be had here, so the local value stands. */
	protected String getNetworkDevinfo(String networkKey, String localKey) {
		return getDevinfo(localKey);
	}

	protected boolean isSSODisable() {
		return "true".equals(getDevinfo("SSODisable"));
	}

	/** The link-shortening service can't be had, so the text keeps its links. */
	protected String getShortLintk(String text, boolean shortenAll) {
		return text;
	}

	/** The SDK's file server can't be had: no URL, so the share goes without a picture link. */
	protected String uploadImageToFileServer(String imagePath) {
		return null;
	}

	protected void initDevInfo(String platform) {
	}

	protected void setNetworkDevinfo() {
	}

	protected boolean checkAuthorize(int action, Object extra) {
		if (isValid()) {
			return true;
		}
		innerAuthorize(action, extra);
		return false;
	}

	protected void doAuthorize(String[] permissions) {
		unavailable(ACTION_AUTHORIZING);
	}

	protected void userInfor(String account) {
		unavailable(ACTION_USER_INFOR);
	}

	protected void doShare(ShareParams params) {
		unavailable(ACTION_SHARE);
	}

	protected void follow(String account) {
	}

	protected void getFriendList(int count, int page, String cursor) {
	}

	protected void timeline(int count, int page, String account) {
	}

	protected void doCustomerProtocol(String url, String method, int action,
			HashMap<String, Object> params, HashMap<String, String> files) {
	}

	protected ShareEvent.ShareContent filterShareContent(ShareParams params, HashMap<String, Object> res) {
		return null;
	}

	private void unavailable(int action) {
		if (listener != null) {
			listener.onError(this, action, new Throwable(getName() + " is not available on this device"));
		}
	}

	/** What to share; a subclass's public fields are read as values of the same name. */
	public static class ShareParams {
		private final HashMap<String, Object> values = new HashMap<String, Object>();

		public void set(String key, Object value) {
			values.put(key, value);
		}

		public <T> T get(String key, Class<T> type) {
			Object v = values.get(key);
			if (v == null) {
				try {
					v = getClass().getField(key).get(this);
				} catch (Throwable t) {
					// no such field
				}
			}
			return type.isInstance(v) ? type.cast(v) : null;
		}

		public void setText(String text) {
			set("text", text);
		}

		public String getText() {
			return get("text", String.class);
		}

		public void setTitle(String title) {
			set("title", title);
		}

		public void setUrl(String url) {
			set("url", url);
		}

		public String getUrl() {
			return get("url", String.class);
		}

		public void setImageUrl(String imageUrl) {
			set("imageUrl", imageUrl);
		}

		public String getImageUrl() {
			return get("imageUrl", String.class);
		}

		public void setImagePath(String imagePath) {
			set("imagePath", imagePath);
		}

		public String getImagePath() {
			return get("imagePath", String.class);
		}

		public void setShareType(int shareType) {
			set("shareType", shareType);
		}

		public String getFilePath() {
			return get("filePath", String.class);
		}

		public String getVenueName() {
			return get("venueName", String.class);
		}

		public String getVenueDescription() {
			return get("venueDescription", String.class);
		}

		public float getLatitude() {
			Float v = get("latitude", Float.class);
			return v == null ? 0 : v;
		}

		public float getLongitude() {
			Float v = get("longitude", Float.class);
			return v == null ? 0 : v;
		}
	}
}
