package cn.sharesdk.mingdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import cn.sharesdk.PlatformJobs;
import cn.sharesdk.framework.FakeActivity;
import cn.sharesdk.framework.Platform;

public class MingdaoTest extends PlatformJobs {

	@Test
	public void authorizeExchangesTheCodeForAToken() throws Exception {
		Platform p = platform(Mingdao.NAME);
		p.authorize();
		signIn();
		completed(1);
		assertTrue(p.isValid());
		assertEquals(86400, p.getDb().getExpiresIn());
	}

	@Test
	public void shareScreenPostsTheLink() throws Exception {
		Platform p = platform(Mingdao.NAME);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText("New in the shop");
		sp.setUrl("http://m.shop.example/p/1");
		p.share(sp);
		signIn();
		browse(webView(nextPage().get().getWindow().getDecorView()));
		assertEquals(sp, completed(9).get("ShareParams"));
		Map<String, Object> shared = server.account("mingdao").shared.get(0);
		assertEquals("New in the shop", shared.get("title"));
		assertEquals("http://m.shop.example/p/1", shared.get("url"));
	}

	@Test
	public void backOnTheShareScreenCancels() throws Exception {
		Platform p = platform(Mingdao.NAME);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText("New in the shop");
		sp.setUrl("http://m.shop.example/p/2");
		p.share(sp);
		signIn();
		ActivityController<FakeActivity.Shell> screen = nextPage();
		screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.get().isFinishing());
		screen.pause().stop().destroy();
		Object[] e = event();
		assertEquals("cancel", e[0]);
		assertEquals(9, e[1]);
	}

	@Test
	public void userInfoIsKept() throws Exception {
		Platform p = platform(Mingdao.NAME);
		p.showUser(null);
		signIn();
		completed(8);
		assertEquals(server.account("mingdao").name, p.getDb().getUserName());
		assertEquals(server.account("mingdao").id, p.getDb().getUserId());
	}
}
