/*
 * Stand-in for ShareSDK's onekeyshare OnekeyShare (outside code, not served by any registry): the
 * share sheet. show() lists the configured platforms, less the hidden ones, and the app's own
 * items in the project's GridPlatformWindow; the chosen platform gets ShareParams made from the
 * sheet's text, title, URL and image, changed by the customize callback, and shares them,
 * reporting to the callback. With setPlatform the sheet is skipped and that platform shares.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.view.GridPlatformWindow;

public class OnekeyShare {
	private final Platform.ShareParams content = new Platform.ShareParams();
	private String platform;
	private PlatformActionListener callback;
	private ShareContentCustomizeCallback customizeCallback;
	private final ArrayList<CustomerLogo> logos = new ArrayList<CustomerLogo>();
	private final HashSet<String> hidden = new HashSet<String>();

	public void setTitle(String title) {
		content.setTitle(title);
	}

	public void setText(String text) {
		content.setText(text);
	}

	public void setUrl(String url) {
		content.setUrl(url);
	}

	public void setImageUrl(String imageUrl) {
		content.setImageUrl(imageUrl);
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
		CustomerLogo item = new CustomerLogo();
		item.enableLogo = logo;
		item.label = label;
		item.listener = listener;
		logos.add(item);
	}

	public void addHiddenPlatform(String platform) {
		hidden.add(platform);
	}

	public void show(Context context) {
		ShareSDK.initSDK(context);
		if (platform != null) {
			share(ShareSDK.getPlatform(platform));
			return;
		}
		List<Object> items = new ArrayList<Object>();
		for (Platform p : ShareSDK.getPlatformList()) {
			if (!hidden.contains(p.getName())) {
				items.add(p);
			}
		}
		items.addAll(logos);
		GridPlatformWindow sheet = new GridPlatformWindow(context);
		sheet.setGridPlatformOnItemClickListnner(new GridPlatformWindow.GridPlatformOnItemClickListnner() {
			public void Onclick(View view, Object item) {
				if (item instanceof CustomerLogo) {
					((CustomerLogo) item).listener.onClick(view);
				} else {
					share((Platform) item);
				}
			}
		});
		sheet.show(items);
	}

	private void share(Platform p) {
		Platform.ShareParams sp = new Platform.ShareParams();
		for (String key : new String[] {"title", "text", "url", "imageUrl"}) {
			sp.set(key, content.get(key, String.class));
		}
		if (customizeCallback != null) {
			customizeCallback.onShare(p, sp);
		}
		p.setPlatformActionListener(callback);
		p.share(sp);
	}
}
