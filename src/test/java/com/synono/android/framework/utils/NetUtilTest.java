/*
 * Exercises NetUtil's login, hobby and profile calls against a running backend, passing the token
 * from the login answer into the later calls. Failures show up in the answers rather than as
 * exceptions: a refused login carries status "1" and no token, and an unknown token or a stopped
 * server gives an empty string.
 */
package com.synono.android.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import backend.Backend;

/** NetUtil against the backend stand-in, as the login and profile screens call it. */
public class NetUtilTest {

	@Test
	public void loginWithPasswordThenProfileByToken() throws Exception {
		JSONObject login = new JSONObject(NetUtil.loginByPost("xiaoming", "move123"));
		assertEquals("0", login.getString("status"));
		assertEquals("a1b2c3d4e5f60001", login.getString("session_id"));
		String token = login.getString("token");

		// The hobby is written first, using the "Token " header form, so that the profile read
		// below returns it.
		NetUtil.hobby("足球 篮球", "Token " + token);
		// Unlike hobby above, logintoByPost takes the bare token with no "Token " prefix.
		JSONObject info = new JSONObject(NetUtil.logintoByPost(token));
		assertEquals("1", info.getString("id"));
		assertEquals("xiaoming", info.getString("username"));
		assertEquals("1", info.getString("gender"));
		assertEquals("足球 篮球", info.getString("hobby"));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		JSONObject login = new JSONObject(NetUtil.loginByPost("xiaoming", "move124"));
		assertEquals("1", login.getString("status"));
		assertFalse(login.getString("message").isEmpty());
		assertFalse(login.has("token"));
	}

	@Test
	public void unknownTokenGivesEmpty() {
		assertEquals("", NetUtil.logintoByPost("not-a-token"));
	}

	@Test
	public void stoppedServerGivesEmpty() throws Exception {
		// Backend.start sits in the finally block so the server comes back even if the assertion
		// fails. The login after it, and any later test, can then reach the server again.
		Backend.stop();
		try {
			assertEquals("", NetUtil.loginByPost("xiaoming", "move123"));
		} finally {
			Backend.start();
		}
		assertTrue(NetUtil.loginByPost("xiaoming", "move123").contains("token"));
	}
}
