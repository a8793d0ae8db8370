/*
 * Describes one cached resource request: its type, HTTP method, address, auth level, expiry and
 * parameters. It is built through a constructor and chained setters that each return the same
 * instance. The constructor rewrites non-image addresses against the configured base URL and
 * derives a default expiry from the type, so the type must be known before expiry is set. Later
 * stages read the public fields directly, for example filling mRequestParams or mRequestJsonParams
 * from mParams or mJsonParams.
 */
package com.mimevio.shop.cache;

import com.momock.app.App;
import com.mimevio.shop.services.IConfigService;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.util.LangUtils;
import org.json.JSONObject;

/**
 * 缓存请求实体
 */
public class RequestInfo {

    /**
     * These are sentinels passed to setExpires rather than stored times; real expiry values are
     * kept in milliseconds.
     */
    public static final int	EXPIRES_DEFAULT	= -1;	//以ResType类型设置缓存有效时间
    /**
     * This has no branch of its own in setExpires, so it is stored as -2 like any other explicit
     * value.
     */
    public static final int	EXPIRES_NO_LIMIT= -2;	//无有限制
    public static final int	EXPIRES_NO_CACHE= -3;	//无缓存

    //授权分类
    public static final int	AUTHLEVEL_BASE		= 0;
    /**
     * Levels are ordered: UrlTranslatorImpl appends account and device fields for CLIENT and
     * above, and resolves AUTO to USER or CLIENT from the login state.
     */
    public static final int	AUTHLEVEL_CLIENT	= 1;
    public static final int	AUTHLEVEL_USER		= 2;
    public static final int	AUTHLEVEL_AUTO		= 3;
    public static final int	AUTHLEVEL_MAX		= AUTHLEVEL_AUTO;

    /**
     * 资源类型
     */
    public ResType	mType;
    /**
     * HTTP方式
     */
    public ResMethod mResMethod;
    /**
     * 资源请求地址
     */
    public String mUri;
    /**
     * 授权分类
     */
    public int mAuthLevel;
    /**
     * 缓存有效期
     */
    public long			mExpires;
    /**
     * 是否缓存
     */
    public boolean		mUseCache;
    /**
     * 请求参数列表
     */
    public List<NameValuePair>	mParams;
    /**
     * 实际发送的请求参数列表
     */
    public List<NameValuePair>	mRequestParams;
    /**
     * 请求参数json
     */
    public JSONObject mJsonParams;

    /**
     * Copy of mJsonParams with account fields added before sending, so mJsonParams itself keeps
     * only what the caller set.
     */
    public JSONObject mRequestJsonParams;
    /**
     * 附加参数
     */
    public Object mObject;

    /**
     * 判断uri请求的地址是否是开发设置的地址，从配置文件中读取替换
     */
    public String replaceConfigUrl(String sourceUri){
        // The base URL comes from the app's IConfigService at call time, so each new request picks
        // up the current setting.
        IConfigService service = App.get().getService(IConfigService.class);
        String configBaseurl = service.getBaseUrl();
        if(configBaseurl != null){
            String oday = "http://app.shop.example/api/";
            // The origin is the hard-coded text before /api, and every occurrence in sourceUri is
            // replaced. For example, origin/api/list becomes configured/api/list. With no
            // configured base the address is returned unchanged, and sourceUri must not be null
            // once a base is set.
            String oriBaseUrl = oday.substring(0,oday.indexOf("/api"));
            sourceUri = sourceUri.replace(oriBaseUrl, configBaseurl);
        }
        return sourceUri;
    }

    public RequestInfo(ResType type, String uri) {
        this.mType	= type;
        // Image addresses keep their original host; every other type goes through
        // replaceConfigUrl.
        if(type == ResType.image) {
            this.mUri = uri;
        }else{//处理接口地址
            this.mUri = replaceConfigUrl(uri);
        }
        if(type == ResType.api) {
            setUseCache(false);
        }
        // This runs after mType is assigned because the default expiry is chosen by type.
        setExpires(EXPIRES_DEFAULT);
        mResMethod = ResMethod.get;
        mAuthLevel = AUTHLEVEL_CLIENT;
        mUseCache = mUseCache || type != ResType.api;
    }


    public RequestInfo setAuthLevel(int level) {
        mAuthLevel = level;
        return this;
    }

    public RequestInfo setExpires(int time) {
        // The default is picked per type: api gets 15 × 60 × 1000 = 900000 ms, image gets 72 hours
        // = 259200000 ms, and anything else gets 3 hours = 10800000 ms. EXPIRES_NO_CACHE stores 0.
        // Any other value, including EXPIRES_NO_LIMIT, is stored as given.
        if (time == EXPIRES_DEFAULT) {
            if(this.mType == ResType.api) {
                mExpires = 15 * 60 * 1000;
            } else if(this.mType == ResType.image) {
                mExpires = 72 * 60 * 60 * 1000;
            } else {
                mExpires = 3 * 60 * 60 * 1000;
            }
        } else if (time == EXPIRES_NO_CACHE){
            mExpires = 0;
        }else {
            mExpires = time;
        }
        return this;
    }

    public RequestInfo setUseCache(boolean use) {
        mUseCache = use;
        return this;
    }

    public RequestInfo setParams(List<NameValuePair> params) {
        mParams = params;
        return this;
    }

    public RequestInfo setParams(JSONObject params) {
        mJsonParams = params;
        return this;
    }

    public RequestInfo setMethod(ResMethod method) {
        mResMethod = method;
        return this;
    }

    @Override
    public int hashCode() {
        // Folds type, method, address, auth level, expiry and list params into one hash, seeded
        // with the identity hash from Object.
        int hash = LangUtils.hashCode(super.hashCode(), mType);
        hash = LangUtils.hashCode(hash, mResMethod);
        hash = LangUtils.hashCode(hash, mUri);
        hash = LangUtils.hashCode(hash, mAuthLevel);
        hash = LangUtils.hashCode(hash, mExpires);
        hash = LangUtils.hashCode(hash, mParams);
        return hash;
    }
}
