/*
 * Adapts the EEFN library's login listener. Failures pass straight to the app listener. A finished
 * login sends the returned token, userid and username, with app, device and ad identifiers, to the
 * verify endpoint. LoginVerifyHandler then makes the final callback, so this class does not call
 * onSuccess itself.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;

import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.SdkPrefs;

class LoginFinishListener implements com.sdk8849game.EEFN_Listener {

	final EEFNSdk parent;
	
	private final Context context;
	private final EEFN_Listener listener;
	
	LoginFinishListener(EEFNSdk p, Context c, EEFN_Listener l) {
		parent = p;
		context = c;
		listener = l;
	}
	
	@Override
	public void onFailture(int code, String msg) {
		listener.onFailture(code, msg);
	}

	@Override
	public void onFinish(Bundle bundle) {
		RequestParams params = new RequestParams();
		params.put("app_id", SdkPrefs.getAppId(context));
		params.put("device_id", SdkPrefs.getDeviceId(context));
		params.put("ad_key", SdkPrefs.getAdKey(context));
		params.put("token", bundle.getString("token"));
		params.put("userid", bundle.getString("userid"));
	    params.put("username", bundle.getString("username"));
		HttpClient.send("http://app.sdkhost.example:9000/sdk/user/verify.php", params,
				new LoginVerifyHandler(this, listener, context));
	}

}
