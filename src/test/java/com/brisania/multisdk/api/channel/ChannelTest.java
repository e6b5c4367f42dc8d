/*
 * The base for the channel tests. Each test gets a new Robolectric Activity whose meta-data holds
 * app id 1001, key1001 and ad1. The backend server is started once and reached by pointing the
 * JVM's http proxy at it, so requests to the fixed backend URL land on loopback.
 */
package com.brisania.multisdk.api.channel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.google.gson.Gson;
import com.nd.commplatform.NdCommplatform;
import com.qihoopay.insdk.matrix.Matrix;
import com.sdk8849game.eefn.EEFN;
import com.sun.net.httpserver.HttpServer;

import example.sdkhost.SdkHostServer;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * A game Activity with the 8849 settings in its meta-data, the backend stand-in behind the
 * http proxy, and the stand-in SDKs unpaid.
 */
abstract class ChannelTest {

	/**
	 * Static, so the first setUp starts the server and later setUps reuse it.
	 */
	static HttpServer backend;

	Activity activity;
	/**
	 * The same bundle is installed in the package info, so a test that edits it, as EEFNSdkTest
	 * does when it removes EEFN_APPID, changes later lookups.
	 */
	Bundle meta;

	static class Result implements EEFN_Listener {
		Bundle bundle;
		int code;
		String msg;

		@Override
		public void onSuccess(Bundle b) {
			bundle = b;
		}

		@Override
		public void onFailture(int c, String m) {
			code = c;
			msg = m;
		}

		/**
		 * Polls up to 500 times at 10 ms, about 5 s, and idles the main looper each round so that
		 * messages posted from HttpClient's thread are delivered. When time runs out it returns
		 * without failing, and the fields stay unset.
		 */
		Result await() throws InterruptedException {
			for (int i = 0; i < 500 && bundle == null && msg == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			return this;
		}
	}

	@Before
	public void setUp() throws Exception {
		if (backend == null) backend = SdkHostServer.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		// HttpURLConnection honours these properties, so plain-http requests, including those to
		// the fixed host, go to the local server.
		System.setProperty("http.proxyPort", "" + backend.getAddress().getPort());
		activity = Robolectric.setupActivity(Activity.class);
		meta = new Bundle();
		// Stored as an int; SdkPrefs reads it back as "1001".
		meta.putInt("EEFN_APPID", 1001);
		meta.putString("EEFN_APPKEY", "key1001");
		meta.putString("EEFN_ADKEY", "ad1");
		// getApplicationInfo with GET_META_DATA returns only what is set on this package info.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = meta;
		// The SDK stubs hold static or singleton state, so each test starts unpaid, with login
		// result 0 and no close.
		SdkHostServer.setPayType(0);
		EEFN.setPays(false);
		NdCommplatform.getInstance().setPays(false);
		NdCommplatform.getInstance().setLoginResult(0);
		Matrix.setPays(false);
		Matrix.setCloses(false);
	}

	static InitBean initBean(int isFixed) {
		// Gson's lenient parsing accepts the unquoted keys and single quotes; landScape is always
		// 1 and only isFixed varies, e.g. initBean(1) gives isFixed 1.
		return new Gson().fromJson("{appid:'91001',appkey:'k91',fgAppid:'1001',fgAdKey:'ad1',isFixed:"
				+ isFixed + ",landScape:1}", InitBean.class);
	}
}
