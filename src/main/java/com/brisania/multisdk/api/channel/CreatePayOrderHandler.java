/*
 * Handles the reply to the 91 channel's order request. HttpClient's message code picks the case. A
 * state 1 answer is parsed into a PayBean, and its money is paid through 91 by ZeroPayCallback
 * with the token saved at login. Failures are reported with code 203 and a message.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.PayBean;
import com.brisania.multisdk.api.SdkPrefs;
import com.google.gson.Gson;

import org.json.JSONObject;

class CreatePayOrderHandler extends Handler {

	final NdSdk parent;

	private final EEFN_Listener listener;
	private final Context context;
	private final String payObject;
	private final String serverId;

	CreatePayOrderHandler(NdSdk p, EEFN_Listener l, Context c, String o, String s) {
		parent = p;
		listener = l;
		context = c;
		payObject = o;
		serverId = s;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// This class does not override handleMessage, so the super call runs the default, which
		// does nothing; the switch below does the work.
		super.dispatchMessage(msg);
		switch(msg.what) {
		// Code 1 carries the response body as obj.
		case 1:
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
				int state = json.getInt("state");
				// State 1 is an order. State 0 is a refusal, and its message goes straight to the
				// listener, e.g. "not logged in".
				if (state == 1) {
					// data is parsed as a JSON string; only its money is used, while payObject and
					// serverId come from the original call.
					PayBean payBean = new Gson().fromJson(json.getString("data"), PayBean.class);
					// Pays the backend's amount, e.g. 6, directly; the onToken path would pay 0
					// instead.
					new ZeroPayCallback(parent, context, serverId, payObject, listener)
							.pay(payBean.getMoney(), SdkPrefs.getToken(context));
				} else if (state == 0) {
					listener.onFailture(203, json.getString("message"));
				}
			} catch(Exception e) {
				listener.onFailture(203, "支付失败，请稍后重试");
			}
			break;
		// -1 is HttpClient's I/O failure; default catches any HTTP status other than 200.
		case -1:
			listener.onFailture(203, "网络错误，请稍后重试");
			break;
		default:
			listener.onFailture(203, "支付失败，请稍后重试");
			break;
		}
	}
}
