/*
 * Handles the order-create reply for the ChannelHelper payment path and chooses how to pay. For a
 * PayBean of type 0 it stores the refresh token and launches the owner-built pay intent through
 * Matrix, with owner.payCallback receiving the result. Any other type pays through a new EEFN
 * instance built from SdkPrefs app id and key and reports through PayListenerAdapter.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.PayBean;
import com.brisania.multisdk.api.SdkPrefs;
import com.google.gson.Gson;
import com.qihoopay.insdk.matrix.Matrix;
import com.sdk8849game.eefn.EEFN;

import org.json.JSONObject;

class PayHandler extends Handler {

	final ChannelHelper owner;
	
	private final EEFN_Listener listener;
	private final Context context;
	private final String gameObject;
	private final String serverId;
	
	PayHandler(ChannelHelper p, EEFN_Listener l, Context c, String o, String s) {
		owner = p;
		listener = l;
		context = c;
		gameObject = o;
		serverId = s;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch(msg.what) {
		case 1:
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
                int state = json.getInt("state");
                if (state == 1) {
                	String payJson = json.getString("data");
                	PayBean payBean = new Gson().fromJson(payJson, PayBean.class);
                	if (payBean.getType() == 0) {
                		ChannelHelper.saveRefreshToken(owner, context, payBean.getRefresh_token());
                		// The owner's InitBean landscape and fixed flags are passed as booleans,
                		// each true only when the value equals 1.
                		Intent intent = owner.buildPayIntent(payBean, 
            		             owner.initBean.getLandScape() == 1, 
            		             owner.initBean.getIsFixed() == 1);
                		
                		//加入透明参数
                		intent.putExtra("function_code", 2);
                		intent.putExtra("login_bg_transparent", true);//透明背景
                		
                		Matrix.invokeActivity(context, intent, owner.payCallback);
            		} else {
                		// This branch takes the amount from the server's PayBean but uses the
                		// gameObject and serverId given to pay, not those in the PayBean.
                		new EEFN(context, SdkPrefs.getAppId(context), SdkPrefs.getAppKey(context)).gamePay(
                				payBean.getMoney(), gameObject, serverId, 
                				new PayListenerAdapter(this, listener));
            		}
                	
                } else if (state == 0) {
                	// Other states end without a callback; parse errors and missing fields go to
                	// the catch, all with code 203.
                	listener.onFailture(203, json.getString("message"));
                }
			} catch(Exception e) {
				
				listener.onFailture(203, "支付失败，请稍后重试");
			}
			break;
		case -1:
			listener.onFailture(203, "网络错误，请稍后重试");
			break;
		default:
			listener.onFailture(203, "支付失败，请稍后重试");
			break;
		}
	}
	
}
