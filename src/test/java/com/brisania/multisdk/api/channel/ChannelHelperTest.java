/*
 * Runs ChannelHelper against the Matrix stub and the local backend: login, logout, a pay that
 * Matrix first refuses and then accepts, and a pay whose order has type 1.
 */
package com.brisania.multisdk.api.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.SharedPreferences;

import com.brisania.multisdk.api.SdkPrefs;
import com.qihoopay.insdk.matrix.Matrix;
import com.sdk8849game.eefn.EEFN;

import example.sdkhost.SdkHostServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelHelperTest extends ChannelTest {

	/**
	 * The Matrix stub answers code player360, and the backend's verify.php falls back to code for
	 * the userid and username, so both are expected to read player360.
	 */
	ChannelHelper login() throws Exception {
		ChannelHelper sdk = new ChannelHelper(activity, initBean(0));
		Result r = new Result();
		sdk.login(activity, r, null);
		r.await();
		assertEquals("player360", r.bundle.getString("userid"));
		assertEquals("player360", r.bundle.getString("username"));
		assertEquals(SdkPrefs.getToken(activity), r.bundle.getString("token"));
		return sdk;
	}

	@Test
	public void loginIsVerifiedByTheBackend() throws Exception {
		login();
		SharedPreferences prefs = SdkPrefs.prefs(activity);
		assertNotNull(prefs.getString("refresh_token", null));
		assertEquals(8, prefs.getString("pass_code", "").length());

		// With closes set, the stub answers null. The assertions run without await, so the
		// failure, -1 with "Cancel login", must be reported before login returns.
		Matrix.setCloses(true);
		Result r = new Result();
		new ChannelHelper(activity, initBean(0)).login(activity, r, null);
		assertEquals(-1, r.code);
		assertEquals("Cancel login", r.msg);
	}

	@Test
	public void logoutForgetsTheRefreshToken() throws Exception {
		login().logout(activity);
		assertNull(SdkPrefs.prefs(activity).getString("refresh_token", null));
	}

	@Test
	public void payOpens360sPay() throws Exception {
		ChannelHelper sdk = login();
		Result r = new Result();
		sdk.pay(activity, "s1", 6, "gem", r);
		// Matrix is unpaid by default, so the first pay is expected to end with "取消支付"; the stub
		// keeps the pay Intent in lastPay.
		assertEquals("取消支付", r.await().msg);
		Intent pay = Matrix.lastPay;
		// create.php echoes money, object and sid, so the Intent must carry 6, gem and s1.
		assertEquals(6, pay.getIntExtra("amount", 0));
		assertEquals("gem", pay.getStringExtra("product_name"));
		assertEquals("s1", pay.getStringExtra("server_id"));
		assertEquals(SdkPrefs.prefs(activity).getString("refresh_token", null), pay.getStringExtra("refresh_token"));

		// The stub now answers error_code 0, so the second pay is expected to succeed with a
		// bundle.
		Matrix.setPays(true);
		r = new Result();
		sdk.pay(activity, "s1", 6, "gem", r);
		assertNotNull(r.await().bundle);
	}

	@Test
	public void payOfType1GoesThrough8849() throws Exception {
		ChannelHelper sdk = login();
		// The order answer now has type 1; the test expects the result from the 8849 stub, whose
		// bundle echoes money and object.
		SdkHostServer.setPayType(1);
		EEFN.setPays(true);
		Result r = new Result();
		sdk.pay(activity, "s1", 6, "gem", r);
		assertEquals(6, r.await().bundle.getInt("money"));
		assertEquals("gem", r.bundle.getString("object"));
	}
}
