/*
 * Runs SSO by launching the Mingdao client's sso activity with the redirect URI, app key and
 * secret, then turns the activity result into a Bundle. The credentials must be set through
 * setAppKeyAndSecret and setRedirectUri before a() runs, as MingdaoApi.getSSOProcessor does.
 * Results go out through c as a cancel, a failure with a message, or a completion.
 */
package cn.sharesdk.mingdao;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.framework.authorize.e_2;
import cn.sharesdk.framework.authorize.f_2;
import cn.sharesdk.framework.utils.d_2;

import java.util.HashMap;
import java.util.Map;

/** 明道SSO授权处理类 */
public class MingdaoSsoProcessor extends f_2 {
	private String appKey;
	private String appSecret;
	private String redirectUri;

	public MingdaoSsoProcessor(e_2 listener) {
		super(listener);
	}

	/** 设置URL回调地址 */
	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}
	
	/** 执行本地授权 */
	@Override
	public void a() {
		try {
			Intent i = new Intent();
			// If the client app or its activity is absent, starting it throws, and the failure
			// goes to c.onFailed instead of escaping.
			i.setComponent(new ComponentName("com.mingdao",
                    "com.mingdao.sso.FirstActivity"));
			i.putExtra("redirect_uri", redirectUri);
			i.putExtra("app_key", appKey);
			i.putExtra("app_secret", appSecret);
			// 打开应用授权界面
			a.startActivityForResult(i, b);
		} catch(Throwable t) {
			if (c != null) {
				c.onFailed(t);
			}
		}
	}

	/** 创建应用时的密钥 */
	public void setAppKeyAndSecret(String appKey, String appSecret) {
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	/** 接收SSO回调结果 */
	@Override
	public void a(int requestCode, int resultCode, Intent data) {
		// Results for any other request code are ignored; a.finish() is called before any callback
		// runs.
		if(requestCode == b) {  
			a.finish();
			if (resultCode == Activity.RESULT_CANCELED) {
				if (c != null) {
					c.onCancel();
				}
			} else {
				if (data == null) {
					if (c != null) {
						c.onFailed(new Throwable("response is empty"));
					}
				} else {
					// A missing result string, a result that parses to null, or one containing
					// error_code all become onFailed, with the raw result as the message whenever
					// it exists.
					String result = data.getStringExtra("result");
					if (result == null) {
						if (c != null) {
							c.onFailed(new Throwable("response is empty"));
						}
					} else {
						d_2 parser = new d_2();
						HashMap<String, Object> map = parser.a(result);
						if (map == null) {
							if (c != null) {
								c.onFailed(new Throwable(result));
							}
						} else {
							if (map.containsKey("error_code")) {
								if (c != null) {
									c.onFailed(new Throwable(result));
								}
							} else {
								Bundle values = new Bundle();
								// Every non-null parsed value is copied as a string, so numeric
								// fields such as expires_in arrive as text, and null values are
								// dropped.
								for (Map.Entry<String, Object> e : map.entrySet()) {
									Object valObj = e.getValue();
									if (valObj != null) {
										String k = e.getKey();
										String v = String.valueOf(valObj);
										values.putString(k, v);
									}
								}
								if (c != null) {
									c.onComplete(values);
								}
							}
						}
					}
				}
			} // end if else
		} // end if	
	}

}
