/*
 * Handles the order-create reply for EEFNSdk.pay. On state 1 Gson parses the data field into a
 * PayBean, whose money, object and server id go to the EEFN instance's gamePay. That payment's
 * outcome reaches the app listener through OrderPayListenerAdapter. Failures in this class use
 * code -1.
 */
package com.brisania.multisdk.api.channel;

import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.PayBean;
import com.google.gson.Gson;

import org.json.JSONObject;

class OrderCreateHandler extends Handler{
	final EEFNSdk parent;
	private final EEFN_Listener listener;
	
	OrderCreateHandler(EEFNSdk p, EEFN_Listener l) {
		parent = p;
		listener = l;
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
                	
                	parent.sdk.gamePay(
                			payBean.getMoney(), payBean.getObject(), payBean.getServerId(), 
                			new OrderPayListenerAdapter(this, listener));
                
                } else if (state == 0) {
                	// States other than 1 and 0 produce no callback; a parse error or missing
                	// field is reported by the catch with code -1.
                	listener.onFailture(-1, json.getString("message"));
                }
			} catch(Exception e) {
				
				listener.onFailture(-1, "支付失败，请稍后重试");
			}
			break;
		case -1:
			listener.onFailture(-1, "网络错误，请稍后重试");
			break;
		default:
			listener.onFailture(-1, "支付失败，请稍后重试");
			break;
		}
	}
}
