/*
 * Runs Dropbox SSO through the installed Dropbox app. setAuthParams must be called first: it
 * supplies the key, signature and state that a() sends in the launch Intent, and the state that
 * a(Intent) requires back. The app counts as installed only if it answers the V2 authenticate
 * action and carries one of the listed signatures. If it is not installed, or if launching fails,
 * c.onFailed is called.
 */
package cn.sharesdk.dropbox;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import cn.sharesdk.framework.authorize.e_2;
import cn.sharesdk.framework.authorize.f_2;

import java.util.List;

public class DropboxSsoProcessor extends f_2 {
	/**
	 * Compared for exact string equality with Signature.toCharsString() of the installed package.
	 */
	private static final String[] validSignatures = { "308202223082018b02044bd207bd300d06092a864886f70d01010405003058310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f3110300e060355040a130744726f70626f783112301006035504031309546f6d204d65796572301e170d3130303432333230343930315a170d3430303431353230343930315a3058310b3009060355040613025553310b3009060355040813024341311630140603550407130d53616e204672616e636973636f3110300e060355040a130744726f70626f783112301006035504031309546f6d204d6579657230819f300d06092a864886f70d010101050003818d0030818902818100ac1595d0ab278a9577f0ca5a14144f96eccde75f5616f36172c562fab0e98c48ad7d64f1091c6cc11ce084a4313d522f899378d312e112a748827545146a779defa7c31d8c00c2ed73135802f6952f59798579859e0214d4e9c0554b53b26032a4d2dfc2f62540d776df2ea70e2a6152945fb53fef5bac5344251595b729d4810203010001300d06092a864886f70d01010405000381810055c425d94d036153203dc0bbeb3516f94563b102fff39c3d4ed91278db24fc4424a244c2e59f03bbfea59404512b8bf74662f2a32e37eafa2ac904c31f99cfc21c9ff375c977c432d3b6ec22776f28767d0f292144884538c3d5669b568e4254e4ed75d9054f75229ac9d4ccd0b7c3c74a34f07b7657083b2aa76225c0c56ffc",
			"308201e53082014ea00302010202044e17e115300d06092a864886f70d01010505003037310b30090603550406130255533110300e060355040a1307416e64726f6964311630140603550403130d416e64726f6964204465627567301e170d3131303730393035303331375a170d3431303730313035303331375a3037310b30090603550406130255533110300e060355040a1307416e64726f6964311630140603550403130d416e64726f696420446562756730819f300d06092a864886f70d010101050003818d003081890281810096759fe5abea6a0757039b92adc68d672efa84732c3f959408e12efa264545c61f23141026a6d01eceeeaa13ec7087087e5894a3363da8bf5c69ed93657a6890738a80998e4ca22dc94848f30e2d0e1890000ae2cddf543b20c0c3828deca6c7944b5ecd21a9d18c988b2b3e54517dafbc34b48e801bb1321e0fa49e4d575d7f0203010001300d06092a864886f70d0101050500038181002b6d4b65bcfa6ec7bac97ae6d878064d47b3f9f8da654995b8ef4c385bc4fbfbb7a987f60783ef0348760c0708acd4b7e63f0235c35a4fbcd5ec41b3b4cb295feaa7d5c27fa562a02562b7e1f4776b85147be3e295714986c4a9a07183f48ea09ae4d3ea31b88d0016c65b93526b9c45f2967c3d28dee1aff5a5b29b9c2c8639" };
	private String consumerKey;
	private String consumerSig;
	/**
	 * Kept until the app replies; while it is null, every reply fails the state check.
	 */
	private String authState;

	public DropboxSsoProcessor(e_2 activity) {
		super(activity);
	}

	@Override
	public void a() {
		if (isDropboxInstalled()) {
			try {
				Intent i = new Intent();
				i.setPackage("com.dropbox.android");
				i.setAction("com.dropbox.android.AUTHENTICATE_V1");
				i.putExtra("CONSUMER_KEY", consumerKey);
				i.putExtra("CONSUMER_SIG", consumerSig);
				i.putExtra("AUTH_STATE", authState);
				a.startActivity(i);
			} catch (Throwable t) {
				a.finish();
				c.onFailed(t);
			}
		} else {
			a.finish();
			c.onFailed(new DropboxClientNotExistsException());
		}
	}

	@Override
	protected void a(Intent data) {
		a.finish();
		Bundle values = new Bundle();
		Bundle bdl = data.getExtras();
		Object returnedState = bdl == null ? null : bdl.get("AUTH_STATE");
		if (authState == null || returnedState == null
				|| !authState.equals(returnedState.toString())) {
			c.onFailed(new Throwable("state mismatch"));
			return;
		}
		// Concatenating with an empty string turns a missing extra into the text null instead of a
		// null value; the keys are renamed to the ones DropboxAuthorizeListener reads.
		values.putString("oauth_token", "" + bdl.get("ACCESS_TOKEN"));
		values.putString("oauth_token_secret", "" + bdl.get("ACCESS_SECRET"));
		values.putString("uid", "" + bdl.get("UID"));
		values.putString("state", "" + bdl.get("AUTH_STATE"));
		c.onComplete(values);
	}

	public void setAuthParams(String consumerKey, String consumerSig,
			String authState) {
		this.consumerKey = consumerKey;
		this.consumerSig = consumerSig;
		this.authState = authState;
	}

	/**
	 * Queries and resolves the V2 action in the Dropbox package, then loads that package's
	 * signatures; it returns true only if one of them matches validSignatures. Any lookup error is
	 * passed to e_2.b and leaves the result false.
	 */
	public boolean isDropboxInstalled() {
		Intent i = new Intent();
		i.setPackage("com.dropbox.android");
		i.setAction("com.dropbox.android.AUTHENTICATE_V2");

		boolean isInstalled = false;
		Context context = a.getContext();
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(i, 0);
		if (list != null && list.size() > 0) {
			ResolveInfo ri = pm.resolveActivity(i, 0);
			if (ri != null) {
				try {
					PackageInfo packageInfo = pm.getPackageInfo(
							ri.activityInfo.packageName,
							PackageManager.GET_SIGNATURES);
					for (Signature signature : packageInfo.signatures) {
						for (String validSig : validSignatures) {
							if (validSig.equals(signature.toCharsString())) {
								isInstalled = true;
								// break leaves only the inner loop; the remaining signatures are
								// still compared, but the result cannot go back to false.
								break;
							}
						}
					}
				} catch (Throwable t) {
					cn.sharesdk.framework.utils.e_2.b(t);
				}
			}
		}

		return isInstalled;
	}

}
