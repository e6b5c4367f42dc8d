/*
 * Receives the auth-code result from the IDispatcherCallback dispatcher and extracts the code
 * through ChannelHelper.parseAuthCode. It then posts the code, with app, device and ad identifiers
 * from SdkPrefs, to the verify endpoint. AuthVerifyHandler handles the reply and reaches the
 * listener through this object's owner field.
 */
package com.brisania.multisdk.api.channel;

import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.brisania.multisdk.api.SdkPrefs;
import com.qihoopay.sdk.protocols.IDispatcherCallback;

class AuthCodeCallback implements IDispatcherCallback {

	final ChannelHelper owner;
	
	AuthCodeCallback(ChannelHelper p) {
		owner = p;
	}
	
	
	@Override
	public void onFinished(String data) {
		// A null payload is reported as a cancelled login with code -1.
		if (data == null) {
			if (owner.listener != null) owner.listener.onFailture(-1, "Cancel login");
			
			return;
		}
		String authcode = ChannelHelper.parseAuthCode(owner, data);
		if (authcode == null || "".equals(authcode)) {
			owner.listener.onFailture(203, "登录失败，请稍后再试");
			
			return;
		}

		RequestParams params = new RequestParams();
		params.put("app_id", SdkPrefs.getAppId(owner.context));
		params.put("device_id", SdkPrefs.getDeviceId(owner.context));
		params.put("ad_key", SdkPrefs.getAdKey(owner.context));
		params.put("code", authcode);
		
		HttpClient.send("http://app.sdkhost.example:9000/sdk/user/verify.php", params, 
				new AuthVerifyHandler(this));
	}

}
