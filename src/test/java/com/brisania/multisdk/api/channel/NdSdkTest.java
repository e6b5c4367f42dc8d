/*
 * Checks the 91 channel NdSdk with the NdCommplatform singleton stub, whose public pay fields
 * record what NdSdk passed to ndPay. It covers login, a cancelled login, logout, a pay of amount
 * 0, a pay of a fixed product, and a pay of an amount through a backend order.
 */
package com.brisania.multisdk.api.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.brisania.multisdk.api.SdkPrefs;
import com.nd.commplatform.NdCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NdSdkTest extends ChannelTest {

	/**
	 * One singleton for all tests; setUp resets its login result and its pay flag but not the
	 * recorded pay fields.
	 */
	final NdCommplatform nd = NdCommplatform.getInstance();

	NdSdk login(int isFixed) throws Exception {
		NdSdk sdk = new NdSdk(activity, initBean(isFixed));
		Result r = new Result();
		sdk.login(activity, r, null);
		r.await();
		// 910001 and player91 are what the stub answers once a session exists.
		assertEquals("910001", r.bundle.getString("userid"));
		assertEquals("player91", r.bundle.getString("username"));
		assertEquals(SdkPrefs.getToken(activity), r.bundle.getString("token"));
		return sdk;
	}

	@Test
	public void loginIsVerifiedByTheBackend() throws Exception {
		login(0);

		// With -12 the stub ends login with that code and opens no session; the test expects 205
		// and "取消登录" with no await.
		nd.setLoginResult(-12);
		Result r = new Result();
		new NdSdk(activity, initBean(0)).login(activity, r, null);
		assertEquals(205, r.code);
		assertEquals("取消登录", r.msg);
	}

	@Test
	public void logoutEndsThe91Session() throws Exception {
		NdSdk sdk = login(0);
		assertNotNull(nd.getSessionId());
		sdk.logout(activity);
		assertNull(nd.getSessionId());
	}

	@Test
	public void payOfZeroLetsThePlayerChoose() throws Exception {
		NdSdk sdk = login(0);
		Result r = new Result();
		// Amount 0 with isFixed 0: code 203 is expected without await, so this pay goes straight
		// to ndPay with amount 0 and fails at once while the stub is unpaid.
		sdk.pay(activity, "s1", 0, "gem", r);
		assertEquals(203, r.code);
		assertEquals(0, nd.payAmount);
		assertEquals("gem", nd.payProduct);
		// The description is server, product and saved token joined by underscores.
		assertEquals("s1_gem_" + SdkPrefs.getToken(activity), nd.payDescription);

		nd.setPays(true);
		r = new Result();
		sdk.pay(activity, "s1", 0, "gem", r);
		assertNotNull(r.bundle);
	}

	@Test
	public void payOfAFixedProductTakesTheChannelsPrice() throws Exception {
		NdSdk sdk = login(1);
		nd.setPays(true);
		Result r = new Result();
		// With isFixed 1, an amount of 6 is expected to reach ndPay as 0, and a bundle is expected
		// without await, so no backend order is made.
		sdk.pay(activity, "s1", 6, "gem", r);
		assertNotNull(r.bundle);
		assertEquals(0, nd.payAmount);
		assertEquals("gem", nd.payProduct);
	}

	@Test
	public void payOfAnAmountGoesThroughAnOrder() throws Exception {
		NdSdk sdk = login(0);
		nd.setPays(true);
		Result r = new Result();
		sdk.pay(activity, "s1", 6, "gem", r);
		// With isFixed 0 and amount 6, the await is needed because this pay goes through the
		// backend, whose order sends money 6 back to ndPay.
		assertNotNull(r.await().bundle);
		assertEquals(6, nd.payAmount);
		assertEquals("gem", nd.payProduct);
		assertEquals("s1_gem_" + SdkPrefs.getToken(activity), nd.payDescription);
	}
}
