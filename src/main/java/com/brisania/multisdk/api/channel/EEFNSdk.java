/*
 * Implements SDKInterface on top of an EEFN instance that the constructor builds from the InitBean
 * app id and key. Login is delegated to that instance with a LoginFinishListener, which
 * re-verifies the result on the server. Pay first creates an order on the server;
 * OrderCreateHandler then uses the sdk field to start the payment.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;

import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.brisania.multisdk.api.LoginOptions;
import com.brisania.multisdk.api.SDKInterface;
import com.brisania.multisdk.api.SdkPrefs;
import com.sdk8849game.eefn.EEFN;

public class EEFNSdk implements SDKInterface {
	
	EEFN sdk;
	
	public EEFNSdk(Context context, InitBean bean) {
		sdk = new EEFN(context, bean.getAppid(), bean.getAppkey());
		com.sdk8849game.EEFN.sendLog("初始化信息：key:"+bean.getAppid());
	}

	@Override
	public void login(Context context, EEFN_Listener listener,
			LoginOptions loginOptions) {
		// With a null listener, login does nothing and no login UI is opened.
		if (listener != null) {
    		sdk.gameLogin(new LoginFinishListener(this, context, listener));
    	}
	}

	@Override
	public void logout(Context context) {
		sdk.gameLogout();
	}

	@Override
	public void pay(Context context, String serverId, int money, String payObject,
			EEFN_Listener listener) {
		RequestParams params = new RequestParams();
		params.put("app_id", SdkPrefs.getAppId(context));
		params.put("token", SdkPrefs.getToken(context));
		params.put("object", payObject);
		// The sign is the digest applied twice to "appKey_token", with both parts read from
		// SdkPrefs.
		params.put("sign",SdkPrefs.digest(SdkPrefs.digest(SdkPrefs.getAppKey(context)+"_"+SdkPrefs.getToken(context))));
		params.put("money", money+"");
		params.put("sid", serverId);
		HttpClient.send("http://app.sdkhost.example:9000/sdk/order/create.php", params, 
				new OrderCreateHandler(this,listener));
	}

}
