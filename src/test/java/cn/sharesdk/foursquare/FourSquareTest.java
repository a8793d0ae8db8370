package cn.sharesdk.foursquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import cn.sharesdk.PlatformJobs;
import cn.sharesdk.framework.Platform;

public class FourSquareTest extends PlatformJobs {

	@Test
	public void authorizeKeepsTheTokenFromTheRedirect() throws Exception {
		Platform p = platform(FourSquare.NAME);
		p.authorize();
		signIn();
		completed(1);
		assertTrue(p.isValid());
	}

	@Test
	public void shareChecksInWithThePhoto() throws Exception {
		Platform p = platform(FourSquare.NAME);
		FourSquare.ShareParams sp = new FourSquare.ShareParams();
		sp.setText("Picked up my order");
		sp.setImagePath(imageFile());
		sp.venueName = "Mimevio pick-up point";
		sp.latitude = 31.2f;
		sp.longitude = 121.5f;
		p.share(sp);
		signIn();
		HashMap<String, Object> res = completed(9);
		Map<String, Object> checkin = server.account("foursquare").shared.get(0);
		assertEquals("Picked up my order", checkin.get("shout"));
		Map<String, Object> photo = server.account("foursquare").shared.get(1);
		assertEquals(checkin.get("id"), photo.get("checkinId"));
		assertEquals(photo.get("id"), res.get("id"));
	}

	@Test
	public void userInfoIsKept() throws Exception {
		Platform p = platform(FourSquare.NAME);
		p.showUser(null);
		signIn();
		completed(8);
		assertEquals(server.account("foursquare").name, p.getDb().getUserName());
		assertEquals(server.account("foursquare").id, p.getDb().getUserId());
	}
}
