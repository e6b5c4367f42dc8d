/*
 * Receives NdCommplatform's init result for NdSdk.login. On 0 it starts the platform login with an
 * NdLoginProcessListener that carries the same context and listener; on 1 it reports a cancel with
 * code 205 and logs it.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;

import com.brisania.multisdk.api.EEFN_Listener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.OnInitCompleteListener;
import com.sdk8849game.EEFN;

class NdInitListener extends OnInitCompleteListener {
	final NdSdk parent;
	
	private final Context context;
	private final EEFN_Listener listener;
	
	NdInitListener(NdSdk p, Context c, EEFN_Listener l) {
		parent = p;
		context = c;
		listener = l;
	}

	@Override
    protected void onComplete(int result) {
        switch (result) {
            case 0:// 初始化成功
                    NdCommplatform.getInstance().ndLogin(context, 
                    		new NdLoginProcessListener(this, context, listener));
                break;
            case 1:// 用户取消初始化
            	listener.onFailture(205, "取消登录");
            	EEFN.sendLog("调用登录接口:强行关闭，返回205");
                break;
            // Any other result is ignored, so the listener gets no callback.
            default:
                break;
        }
    }
}
