package cn.sharesdk.onekeyshare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.PlatformJobs;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.netease.microblog.NetEaseMicroBlog;
import cn.sharesdk.tencent.qq.QQ;

public class OnekeyShareTest extends PlatformJobs {

	@Test
	public void sheetListsThePlatformsAndSharesWithThePickedOne() throws Exception {
		OnekeyShare oks = new OnekeyShare();
		oks.setText("New in the shop");
		oks.setUrl("http://m.shop.example/p/3");
		oks.addHiddenPlatform(QQ.NAME);
		oks.setCallback(recorder);
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				paramsToShare.setText(paramsToShare.getText() + " " + paramsToShare.getUrl());
			}
		});
		oks.show(Robolectric.setupActivity(Activity.class));

		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.platform_gridView);
		ListAdapter items = grid.getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < items.getCount(); i++) {
			names.add(((Platform) items.getItem(i)).getName());
		}
		assertEquals(Arrays.asList("Wechat", "WechatMoments", "SinaWeibo", "Mingdao", "Dropbox", "FourSquare",
				"NetEaseMicroBlog", "SohuMicroBlog", "SohuSuishenkan"), names);

		int pick = names.indexOf(NetEaseMicroBlog.NAME);
		grid.performItemClick(items.getView(pick, null, grid), pick, pick);
		signIn();
		completed(9);
		assertEquals("New in the shop http://m.shop.example/p/3", server.account("netease").shared.get(0).get("text"));
	}
}
