package cn.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import cn.sharesdk.framework.FakeActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.server.PlatformServer;

/**
 * Runs a share platform's jobs as the app does, against the platforms' stand-in server: the user's
 * browser (Robolectric's WebView loads nothing) follows the page's URL to the redirect that the
 * plug-in's WebViewClient catches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class PlatformJobs {
	protected static PlatformServer server;
	private final LinkedBlockingQueue<Object[]> events = new LinkedBlockingQueue<Object[]>();

	@BeforeClass
	public static void startServer() throws Exception {
		server = PlatformServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** A new process: no SDK state and no plug-in API object kept from an earlier test. */
	@Before
	public void newProcess() throws Exception {
		ShareSDK.stopSDK(null);
		for (String api : new String[] {"mingdao.MingdaoApi", "dropbox.DropboxClient", "foursquare.FourSquareApi",
				"netease.microblog.NetEaseMicroBlogApi", "sohu.microblog.SohuMicroBlogApi", "sohu.suishenkan.SohuApiClient"}) {
			Field f = Class.forName("cn.sharesdk." + api).getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
	}

	/** Records what a platform reports, for event(). */
	protected final PlatformActionListener recorder = new PlatformActionListener() {
		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			events.add(new Object[] {"complete", action, res});
		}

		public void onError(Platform platform, int action, Throwable t) {
			events.add(new Object[] {"error", action, t});
		}

		public void onCancel(Platform platform, int action) {
			events.add(new Object[] {"cancel", action});
		}
	};

	protected Platform platform(String name) {
		Platform p = ShareSDK.getPlatform(RuntimeEnvironment.getApplication(), name);
		p.setPlatformActionListener(recorder);
		return p;
	}

	/** The next event of the platform's listener: [kind, action, result or error]. */
	protected Object[] event() throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Object[] e = events.poll(50, TimeUnit.MILLISECONDS);
			if (e != null) {
				return e;
			}
		}
		throw new AssertionError("no answer from the platform");
	}

	@SuppressWarnings("unchecked")
	protected HashMap<String, Object> completed(int action) throws Exception {
		Object[] e = event();
		if ("error".equals(e[0])) {
			throw new AssertionError("action " + e[1] + " failed", (Throwable) e[2]);
		}
		assertEquals("complete", e[0]);
		assertEquals(action, e[1]);
		return (HashMap<String, Object>) e[2];
	}

	/** Starts the SDK page that is being shown (the host activity of a FakeActivity). */
	protected ActivityController<FakeActivity.Shell> nextPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(app).getNextStartedActivity();
			if (intent != null && FakeActivity.Shell.class.getName().equals(intent.getComponent().getClassName())) {
				return Robolectric.buildActivity(FakeActivity.Shell.class, intent).setup();
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no page shown");
	}

	/** The user signs in on the platform's authorize page (after an SSO page, if any, gave up). */
	protected void signIn() throws Exception {
		WebView web;
		do {
			web = webView(nextPage().get().getWindow().getDecorView());
		} while (web == null);
		browse(web);
	}

	protected static WebView webView(View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = webView(((ViewGroup) v).getChildAt(i));
			if (w != null) {
				return w;
			}
		}
		return null;
	}

	/** Loads the page's URL and follows redirects until the page's client takes one over. */
	protected static void browse(WebView view) throws Exception {
		ShadowWebView web = shadowOf(view);
		String url = web.getLastLoadedUrl();
		String[] proxy = System.getProperty("sharesdk.proxy").split(":");
		while (url != null) {
			URL u = new URL(url.replace("|", "%7C")); // as a browser escapes it
			HttpURLConnection c = (HttpURLConnection) new URL("http", u.getHost(), u.getPort(), u.getFile())
					.openConnection(new Proxy(Proxy.Type.HTTP,
							new InetSocketAddress(proxy[0], Integer.parseInt(proxy[1]))));
			c.setInstanceFollowRedirects(false);
			c.getResponseCode();
			String location = c.getHeaderField("Location");
			c.disconnect();
			if (location == null) {
				web.getWebViewClient().onPageFinished(view, url);
				return;
			}
			boolean handled = web.getWebViewClient().shouldOverrideUrlLoading(view, location);
			url = !handled || location.equals(web.getLastLoadedUrl()) ? location : null;
		}
	}

	protected static String imageFile() throws Exception {
		File f = File.createTempFile("share", ".png");
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
		out.close();
		return f.getPath();
	}
}
