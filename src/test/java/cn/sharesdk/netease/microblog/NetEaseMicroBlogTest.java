package cn.sharesdk.netease.microblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.sharesdk.PlatformJobs;
import cn.sharesdk.framework.Platform;

public class NetEaseMicroBlogTest extends PlatformJobs {

	@Test
	public void authorizeKeepsTheTokenFromTheRedirect() throws Exception {
		Platform p = platform(NetEaseMicroBlog.NAME);
		p.authorize();
		signIn();
		completed(1);
		assertTrue(p.isValid());
		assertEquals(86400, p.getDb().getExpiresIn());
	}

	@Test
	public void sharePostsTheStatus() throws Exception {
		Platform p = platform(NetEaseMicroBlog.NAME);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText("New in the shop: http://m.shop.example/p/1");
		p.share(sp);
		signIn();
		assertEquals(sp.getText(), completed(9).get("text"));
		assertEquals(sp.getText(), server.account("netease").shared.get(0).get("text"));
	}

	@Test
	public void aRevokedTokenReportsTheServersError() throws Exception {
		Platform p = platform(NetEaseMicroBlog.NAME);
		p.getDb().putToken("revoked");
		p.getDb().putExpiresIn(0);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText("New in the shop");
		p.share(sp);
		Object[] e = event();
		assertEquals("error", e[0]);
		assertEquals(9, e[1]);
		assertTrue(((Throwable) e[2]).getMessage().contains("invalid access token"));
	}

	@Test
	public void userInfoIsKept() throws Exception {
		Platform p = platform(NetEaseMicroBlog.NAME);
		p.showUser(null);
		signIn();
		completed(8);
		assertEquals(server.account("netease").name, p.getDb().getUserName());
		assertEquals(String.valueOf(server.account("netease").created / 1000 * 1000), p.getDb().get("snsregat"));
	}
}
