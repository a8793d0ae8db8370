package cn.sharesdk.dropbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

import cn.sharesdk.PlatformJobs;
import cn.sharesdk.framework.Platform;

public class DropboxTest extends PlatformJobs {

	@Test
	public void authorizeFallsBackFromTheMissingAppToTheWebPage() throws Exception {
		Platform p = platform(Dropbox.NAME);
		p.authorize();
		signIn();
		completed(1);
		assertTrue(p.isValid());
		assertNotNull(p.getDb().getTokenSecret());
		assertEquals(server.account("dropbox").id, p.getDb().getUserId());
	}

	@Test
	public void shareUploadsTheImage() throws Exception {
		Platform p = platform(Dropbox.NAME);
		Dropbox.ShareParams sp = new Dropbox.ShareParams();
		String image = imageFile();
		sp.setImagePath(image);
		p.share(sp);
		signIn();
		HashMap<String, Object> res = completed(9);
		String path = "/Photos/" + new java.io.File(image).getName();
		assertEquals(path, res.get("path"));
		assertEquals(path, server.account("dropbox").shared.get(0).get("path"));
		assertEquals(7, server.account("dropbox").shared.get(0).get("bytes"));
	}

	@Test
	public void userInfoIsKept() throws Exception {
		Platform p = platform(Dropbox.NAME);
		p.showUser(null);
		signIn();
		assertEquals(server.account("dropbox").name, completed(8).get("display_name"));
		assertEquals(server.account("dropbox").name, p.getDb().getUserName());
	}
}
