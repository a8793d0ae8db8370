package cn.sharesdk.sohu.microblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import cn.sharesdk.PlatformJobs;
import cn.sharesdk.framework.Platform;

public class SohuMicroBlogTest extends PlatformJobs {

	@Test
	public void authorizeKeepsTheTokenFromTheRedirect() throws Exception {
		Platform p = platform(SohuMicroBlog.NAME);
		p.authorize();
		signIn();
		completed(1);
		assertTrue(p.isValid());
	}

	@Test
	public void shareUploadsTheImageWithTheStatus() throws Exception {
		Platform p = platform(SohuMicroBlog.NAME);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText("New in the shop & on sale");
		sp.setImagePath(imageFile());
		p.share(sp);
		signIn();
		completed(9);
		Map<String, Object> status = server.account("sohu").shared.get(0);
		assertEquals("New in the shop & on sale", status.get("text"));
		assertNotNull(status.get("original_pic"));
	}

	@Test
	public void userInfoIsKept() throws Exception {
		Platform p = platform(SohuMicroBlog.NAME);
		p.showUser(null);
		signIn();
		completed(8);
		assertEquals(server.account("sohu").name, p.getDb().getUserName());
		assertEquals(server.account("sohu").id, p.getDb().getUserId());
	}
}
