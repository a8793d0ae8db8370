/*
 * Stand-in for ShareSDK's FakeActivity (outside code, not served by any registry): a page with an
 * Activity's life cycle that runs inside the host activity Shell (declared in the manifest), so
 * the SDK's pages need no manifest entry each.
 */
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.HashMap;

public class FakeActivity {
	private static final HashMap<String, FakeActivity> STARTING = new HashMap<String, FakeActivity>();
	protected Activity activity;

	/** Starts the host activity for this page, from any thread. */
	public void show(final Context context, Intent i) {
		final Intent intent = i == null ? new Intent() : new Intent(i);
		String id = getClass().getName() + "@" + System.identityHashCode(this);
		synchronized (STARTING) {
			STARTING.put(id, this);
		}
		intent.setClass(context, Shell.class).putExtra("page", id);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				context.startActivity(intent);
			}
		});
	}

	public Context getContext() {
		return activity;
	}

	public void onCreate() {
	}

	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onDestroy() {
	}

	public void finish() {
		if (activity != null) {
			activity.finish();
		}
	}

	public void startActivity(Intent intent) {
		activity.startActivity(intent);
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	/** The host activity: hands its life cycle to the page named in its intent. */
	public static class Shell extends Activity {
		private FakeActivity page;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			synchronized (STARTING) {
				page = STARTING.remove(getIntent().getStringExtra("page"));
			}
			if (page == null) {
				finish();
				return;
			}
			page.activity = this;
			page.onCreate();
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return (page != null && page.onKeyEvent(keyCode, event)) || super.onKeyDown(keyCode, event);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (page != null) {
				page.onActivityResult(requestCode, resultCode, data);
			}
		}

		@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			if (page != null) {
				page.onNewIntent(intent);
			}
		}

		@Override
		protected void onDestroy() {
			if (page != null) {
				page.onDestroy();
			}
			super.onDestroy();
		}
	}
}
