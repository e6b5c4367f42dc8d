/*
 * Checks the 8849 channel EEFNSdk with the static EEFN stub and the local backend. Login should
 * return the player the stub names and the saved token, and a missing app id should fail with the
 * backend's message. Logout should end the stub's session. Pay should fail when unpaid, without
 * login, or without network, and otherwise return the stub's echo.
 */
package com.brisania.multisdk.api.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brisania.multisdk.api.SdkPrefs;
import com.sdk8849game.eefn.EEFN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EEFNSdkTest extends ChannelTest {

	@Test
	public void loginIsVerifiedByTheBackend() throws Exception {
		// setUp does not reset the player, so the value set here stays in the stub.
		EEFN.setPlayer("u7", "alice");
		Result r = new Result();
		new EEFNSdk(activity, initBean(0)).login(activity, r, null);
		r.await();
		assertEquals("u7", r.bundle.getString("userid"));
		assertEquals("alice", r.bundle.getString("username"));
		assertEquals(SdkPrefs.getToken(activity), r.bundle.getString("token"));

		// With the app id removed, the backend answers state 0 with "app_id missing", and the test
		// expects code 203.
		meta.remove("EEFN_APPID");
		r = new Result();
		new EEFNSdk(activity, initBean(0)).login(activity, r, null);
		r.await();
		assertEquals(203, r.code);
		assertEquals("app_id missing", r.msg);
	}

	@Test
	public void logoutEndsThe8849Session() {
		EEFNSdk sdk = new EEFNSdk(activity, initBean(0));
		// isLoggedIn is read without await, so the stub session must be open when login returns.
		sdk.login(activity, new Result(), null);
		assertTrue(EEFN.isLoggedIn());
		sdk.logout(activity);
		assertFalse(EEFN.isLoggedIn());
	}

	@Test
	public void payHandsTheOrderTo8849() throws Exception {
		EEFNSdk sdk = new EEFNSdk(activity, initBean(0));
		Result r = new Result();
		sdk.login(activity, r, null);
		r.await();
		r = new Result();
		sdk.pay(activity, "s1", 6, "gem", r);
		// The stub's refusal text "unpaid" is expected to reach the listener unchanged.
		assertEquals("unpaid", r.await().msg);

		EEFN.setPays(true);
		r = new Result();
		sdk.pay(activity, "s1", 6, "gem", r);
		r.await();
		// The stub's gamePay echoes 6, gem and s1 in the bundle.
		assertEquals(6, r.bundle.getInt("money"));
		assertEquals("gem", r.bundle.getString("object"));
		assertEquals("s1", r.bundle.getString("serverId"));
	}

	@Test
	public void payFailsWithoutLoginOrNetwork() throws Exception {
		Result r = new Result();
		// A new instance that never logged in; the test expects the backend's "not logged in".
		new EEFNSdk(activity, initBean(0)).pay(activity, "s1", 6, "gem", r);
		assertEquals("not logged in", r.await().msg);
		assertNull(r.bundle);

		// Proxy port 1 makes the connection fail, so HttpClient posts -1 and the network error
		// text is expected; setUp sets the port again for the next test.
		System.setProperty("http.proxyPort", "1");
		r = new Result();
		new EEFNSdk(activity, initBean(0)).pay(activity, "s1", 6, "gem", r);
		assertEquals("网络错误，请稍后重试", r.await().msg);
	}
}
