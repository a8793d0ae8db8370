/*
 * Connects the ShareSDK Platform framework to the Sohu Suishenkan service, where sharing means
 * adding a bookmark by URL. Developer credentials (key, secret, redirect URI) are loaded from
 * local or network dev info and copied into the shared SohuApiClient before authorization or any
 * call that needs a token. doAuthorize hands off to the client's web login, whose result comes
 * back through SohuAuthorizeListener. checkAuthorize either starts that login or loads the stored
 * token into the client. Every action reports to the framework listener with an integer action
 * code; follow, friend list and timeline are answered with an immediate cancel.
 */
package cn.sharesdk.sohu.suishenkan;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.b.b.f_2;
import cn.sharesdk.framework.utils.d_2;
import cn.sharesdk.framework.utils.e_2;

import java.util.HashMap;

/**
 * 搜狐随身看平台接口
 * 平台名=SohuSuishenkan
 * */
public class SohuSuishenkan extends Platform {
    public static final String NAME = SohuSuishenkan.class.getSimpleName();
    /**
     * Obtained through getInstance, which hands back one instance per process, so the key, secret,
     * redirect URI and token written here are seen by every SohuSuishenkan and by the authorize
     * listener.
     */
    SohuApiClient api;
    private String appKey;
    private String appSecret;
    private String redirectUri;

    public int getPlatformId() {
        return 28;
    }

    public int getVersion() {
        return 1;
    }

    public SohuSuishenkan(Context context) {
        super(context);
        this.api = SohuApiClient.getInstance(this);
    }

    protected void initDevInfo(String InstallHelperClassName) {
        this.appKey = getDevinfo("AppKey");
        this.appSecret = getDevinfo("AppSecret");
        this.redirectUri = getDevinfo("RedirectUri");
    }

    /**
     * Takes the same three credentials from the network-supplied dev info, looked up under the
     * server-side names and paired with the local key names.
     */
    protected void setNetworkDevinfo() {
        this.appKey = getNetworkDevinfo("consumer_key", "AppKey");
        this.appSecret = getNetworkDevinfo("consumer_secret", "AppSecret");
        this.redirectUri = getNetworkDevinfo("callback_uri", "RedirectUri");
    }

    /**
     * Not supported here: no request is made and the listener only receives onCancel with action
     * code 6, as friend list (2) and timeline (7) do below.
     */
    protected void follow(String account) {
        if (this.listener != null) {
            this.listener.onCancel(this, 6);
        }
    }

    protected void getFriendList(int count, int page, String cursor) {
        if (this.listener != null) {
            this.listener.onCancel(this, 2);
        }
    }

    public String getName() {
        return NAME;
    }

    /**
     * Returns true only for a valid stored session, after pushing the credentials and the stored
     * token into the shared client so the next API call carries them. For an invalid session it
     * starts the authorize flow and returns false.
     */
    protected boolean checkAuthorize(int randomInt, Object reserver) {
        if (!isValid()) {
            innerAuthorize(randomInt, reserver);
            return false;
        }
        this.api.setAppInfo(this.appKey, this.appSecret);
        this.api.setRedirectUri(this.redirectUri);
        String accessToken = this.db.getToken();
        this.api.setAccessToken(accessToken);

        return true;
    }

    /**
     * Credentials must be set before authorize because the client's getAuthorizeUrl builds the
     * login URL from appKey and redirectUri.
     */
    protected void doAuthorize(String[] permissions) {
        this.api.setAppInfo(this.appKey, this.appSecret);
        this.api.setRedirectUri(this.redirectUri);
        this.api.authorize(new SohuAuthorizeListener(this));
    }

    /**
     * Builds the framework's share record: b gets the share text and, only when a response map is
     * given, a gets its id, d collects original_pic and g keeps the whole map.
     */
    protected f_2.a_2 filterShareContent(Platform.ShareParams s, HashMap<String, Object> reqData) {
        f_2.a_2 shareParamsMap = new f_2.a_2();
        shareParamsMap.b = s.getText();
        if (reqData != null) {
            shareParamsMap.a = String.valueOf(reqData.get("id"));
            String pic = String.valueOf(reqData.get("original_pic"));
            if ((reqData.get("original_pic") != null) && (pic.length() > 0)) {
                shareParamsMap.d.add(pic);
            }
            shareParamsMap.g = reqData;
        }
        return shareParamsMap;
    }

    protected void timeline(int count, int page, String account) {
        if (this.listener != null) {
            this.listener.onCancel(this, 7);
        }
    }

    /**
     * Only the current user can be queried: with a non-null account no request is sent, rgetm
     * stays null and the listener gets a "response is null" error under code 8.
     */
    protected void userInfor(String account) {
        HashMap<String, Object> rgetm = null;
        if (account == null) {
            rgetm = this.api.getUserInfo();
        }

        if ((rgetm != null) && (rgetm.size() > 0)) {
            int status = Integer.parseInt(rgetm.get("status").toString());
            // Status 30000 is the only success value for this call; any other status goes to
            // onError with a message built from the whole response map.
            if (status != 30000) {
                if (this.listener != null) {
                    String errMsg = new d_2().a(rgetm);
                    this.listener.onError(this, 8, new Throwable(errMsg));
                }

            } else {

                e_2.b("%s get user infor response %s", new Object[]{NAME, rgetm});
                if (account == null) {
                    // On success the user fields sit in the nested data map, so rgetm is replaced
                    // by it; open_id, home_url, icon and nick are stored in db, and this inner map
                    // is what onComplete receives.
                    rgetm = (HashMap) rgetm.get("data");
                    e_2.b("home_url", String.valueOf(rgetm.get("home_url").toString()));
                    e_2.b("icon", String.valueOf(rgetm.get("icon").toString()));
                    e_2.c("nick", String.valueOf(rgetm.get("nick").toString()));
                    this.db.putUserId(rgetm.get("open_id").toString());
                    this.db.put("snsUserUrl", rgetm.get("home_url").toString());
                    this.db.put("icon", rgetm.get("icon").toString());
                    this.db.put("nickname", rgetm.get("nick").toString());
                }

                if (this.listener != null) {
                    this.listener.onComplete(this, 8, rgetm);
                }

            }

        } else if (this.listener != null) {
            this.listener.onError(this, 8, new Throwable("response is null"));
        }
    }

    protected void doShare(Platform.ShareParams shareParams) {
        String url = shareParams.getUrl();
        // An empty or null URL fails at once with code 9 and sends nothing; otherwise the share
        // text travels as the bookmark title.
        if (TextUtils.isEmpty(url)) {
            if (this.listener != null) {
                this.listener.onError(this, 9, new Throwable("add bookmark url should not be empty or null!"));
            }

        } else {
            String comment = shareParams.getText();
            HashMap<String, Object> rgetm = this.api.addBookmark(url, comment);

            if ((rgetm != null) && (rgetm.size() > 0)) {
                int status = Integer.parseInt(rgetm.get("status").toString());
                // Adding a bookmark succeeds only with status 60000; on success the original
                // ShareParams is put into the response map so onComplete receives both.
                if (status != 60000) {
                    if (this.listener != null) {
                        String errMsg = new d_2().a(rgetm);
                        this.listener.onError(this, 9, new Throwable(errMsg));
                    }

                } else {
                    rgetm.put("ShareParams", shareParams);
                    if (this.listener != null) {
                        this.listener.onComplete(this, 9, rgetm);
                    }

                }

            } else if (this.listener != null) {
                this.listener.onError(this, 9, new Throwable("response is null"));
            }
        }
    }

    /**
     * Exceptions thrown by the request go straight to onError with the caller's action code and
     * end the call.
     */
    protected void doCustomerProtocol(String url, String method, int actionType, HashMap<String, Object> params, HashMap<String, String> fileParams) {
        HashMap<String, Object> rgetm;
        try {
            rgetm = this.api.request(url, method, params, fileParams);
        } catch (Throwable localThrowable) {
            if (this.listener != null)
                this.listener.onError(this, actionType, localThrowable);
            return;
        }

        if ((rgetm != null) && (rgetm.size() > 0)) {
            int status = Integer.parseInt(rgetm.get("status").toString());

            // Accepts the success statuses of the user-info (30000) and bookmark (60000) calls
            // plus 40000; everything else becomes an error built from the response map.
            if ((status == 30000) || (status == 40000) || (status == 60000)) {
                if (this.listener != null)
                    this.listener.onComplete(this, actionType, rgetm);
            } else {
                if (this.listener != null) {
                    String errMsg = new d_2().a(rgetm);
                    this.listener.onError(this, actionType, new Throwable(errMsg));
                }

            }

        } else if (this.listener != null) {
            this.listener.onError(this, actionType, new Throwable("response is null"));
        }
    }

    /**
     * Adds a public url field to the framework's share parameters; doShare itself reads the
     * address through getUrl().
     */
    public static class ShareParams extends Platform.ShareParams {
        public String url;
    }
}
