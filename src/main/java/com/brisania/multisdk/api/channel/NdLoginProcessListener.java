/*
 * Last step of the NdCommplatform login chain that starts in NdSdk.login and passes through
 * NdInitListener. On result 0 it reads session id, uin, token and nickname from the platform
 * singleton, logs the encoded parameters, and posts them with app, device and ad identifiers to
 * the verify endpoint. LoginVerifyHandler then makes the callback. Result -12 maps to code 205 and
 * every other result to 203.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;

import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.util.StringUtils;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.sdk8849game.EEFN;

class NdLoginProcessListener implements NdMiscCallbackListener.OnLoginProcessListener {

	final NdInitListener parent;
	
	private final Context context;
	private final EEFN_Listener listener;
	
	NdLoginProcessListener(NdInitListener p, Context c, EEFN_Listener l) {
		parent = p;
		context = c;
		listener = l;
	}

	public void finishLoginProcess(int result) {
        switch (result) {
            case 0:
                NdCommplatform platform = NdCommplatform.getInstance();
                RequestParams params = new RequestParams();
                params.put("app_id", SdkPrefs.getAppId(context));
                params.put("device_id", SdkPrefs.getDeviceId(context));
                params.put("ad_key", SdkPrefs.getAdKey(context));
                params.put("SessionId", platform.getSessionId());
                params.put("Uin", platform.getLoginUin());
                // toString is called on getToken's result, so this line needs that result to be
                // non-null.
                params.put("Token", platform.getToken().toString());
                params.put("NickName", platform.getLoginNickName());
                EEFN.sendLog("调用登录接口:提交登录信息到Playfield:"+StringUtils.encode(params.toString()));
                HttpClient.send("http://app.sdkhost.example:9000/sdk/user/verify.php", params,
                        new LoginVerifyHandler(this, listener, context));
                break;
            case -12:// 用户关闭登录页登录按钮
            	listener.onFailture(205, "取消登录");
            	EEFN.sendLog("调用登录接口:取消登录，返回205");
                break;
            default:
            	// The raw platform result is appended to the message; for example, result -5 gives
            	// code 203 with a message ending in -5.
            	listener.onFailture(203, "登录失败，错误代码："+result);
            	EEFN.sendLog("调用登录接口:91其他登录错误，错误码："+result+"，返回203");
                break;
        }
    }

}
