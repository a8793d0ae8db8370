package cn.sharesdk.sohu.suishenkan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import cn.sharesdk.PlatformJobs;
import cn.sharesdk.framework.Platform;

public class SohuSuishenkanTest extends PlatformJobs {

	@Test
	public void authorizeKeepsTheTokenAndOpenId() throws Exception {
		Platform p = platform(SohuSuishenkan.NAME);
		p.authorize();
		signIn();
		completed(1);
		assertTrue(p.isValid());
		assertEquals(server.account("suishenkan").id, p.getDb().getUserId());
	}

	@Test
	public void shareBookmarksTheUrl() throws Exception {
		Platform p = platform(SohuSuishenkan.NAME);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText("Spring sale");
		sp.setUrl("http://m.shop.example/topic?id=7&from=share");
		p.share(sp);
		signIn();
		completed(9);
		Map<String, Object> bookmark = server.account("suishenkan").shared.get(0);
		assertEquals("http://m.shop.example/topic?id=7&from=share", bookmark.get("url"));
		assertEquals("Spring sale", bookmark.get("title"));
	}

	@Test
	public void userInfoIsKept() throws Exception {
		Platform p = platform(SohuSuishenkan.NAME);
		p.showUser(null);
		signIn();
		completed(8);
		assertEquals(server.account("suishenkan").name, p.getDb().getUserName());
	}
}
