/*
 * Implements the channel contract over the 360 SDK's Matrix. Login opens Matrix and hands its
 * answer to an AuthCodeCallback. Pay first posts an order to the backend and hands the reply to a
 * PayHandler. Logout only drops the stored refresh token. context and listener are overwritten on
 * each login or pay, so callbacks built on this object see the values of the latest call.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.content.Intent;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.brisania.multisdk.api.LoginOptions;
import com.brisania.multisdk.api.PayBean;
import com.brisania.multisdk.api.SDKInterface;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.qihoopay.insdk.matrix.Matrix;
import com.qihoopay.sdk.protocols.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 360SDK
 */
public class ChannelHelper implements SDKInterface {

	Context context;
	EEFN_Listener listener;
	final InitBean initBean;
	/**
	 * The field initializer runs before the constructor body, so the callback is built while
	 * context and initBean are still null.
	 */
	final IDispatcherCallback payCallback = new PayResultCallback(this);

	public ChannelHelper(Context context, InitBean initBean) {
		this.context = context;
		this.initBean = initBean;
	}

	@Override
	public void login(Context context, EEFN_Listener listener, LoginOptions loginOptions) {
		this.context = context;
		this.listener = listener;
		Intent intent = new Intent();
		intent.putExtra("function_code", 1);
		// landScape 1 sends true; every other value sends false.
		intent.putExtra("screen_orientation", initBean.getLandScape() == 1);
		Matrix.invokeActivity(context, intent, new AuthCodeCallback(this));
	}

	/**
	 * Reads data.code from the answer, e.g. player360 for {"data":{"code":"player360"}}; malformed
	 * JSON, or a missing data or code key, returns null.
	 */
	static String parseAuthCode(ChannelHelper h, String data) {
		try {
			return new JSONObject(data).getJSONObject("data").getString("code");
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * buildPayIntent reads this key back, and logout removes it.
	 */
	static void saveRefreshToken(ChannelHelper h, Context context, String refreshToken) {
		SdkPrefs.prefs(context).edit().putString("refresh_token", refreshToken).apply();
	}

	/**
	 * Fills the Intent from the backend's order, not from pay's arguments. refresh_token comes
	 * from the preferences, so it is null until one has been saved. It uses the context field,
	 * which is the one from the last login or pay, or else the constructor's.
	 */
	Intent buildPayIntent(PayBean payBean, boolean landscape, boolean fixed) {
		Intent intent = new Intent();
		intent.putExtra("amount", payBean.getMoney());
		intent.putExtra("product_name", payBean.getObject());
		intent.putExtra("server_id", payBean.getServerId());
		intent.putExtra("refresh_token", SdkPrefs.prefs(context).getString("refresh_token", null));
		intent.putExtra("screen_orientation", landscape);
		intent.putExtra("is_fixed", fixed);
		return intent;
	}

	@Override
	public void logout(Context context) {
		// Only the local token is cleared; nothing is sent to 360 or to the backend.
		SdkPrefs.prefs(context).edit().remove("refresh_token").apply();
	}

	@Override
	public void pay(Context context, String serverId, int money, String payObject,
			EEFN_Listener listener) {
		this.context = context;
		this.listener = listener;
		RequestParams params = new RequestParams();
		// If getAppId or getToken returns null, RequestParams still sends the key, with an empty
		// value.
		params.put("app_id", SdkPrefs.getAppId(context));
		params.put("token", SdkPrefs.getToken(context));
		params.put("object", payObject);
		// MD5 applied twice to appkey_token, e.g. md5(md5("key1001_t")) for key key1001 and token
		// t; a missing key or token is joined in as the text null.
		params.put("sign", SdkPrefs.digest(SdkPrefs.digest(SdkPrefs.getAppKey(context) + "_" + SdkPrefs.getToken(context))));
		params.put("money", money + "");
		params.put("sid", serverId);
		// Returns at once; the answer reaches the PayHandler later, through HttpClient's message.
		HttpClient.send("http://app.sdkhost.example:9000/sdk/order/create.php", params,
				new PayHandler(this, listener, context, payObject, serverId));
	}
}
