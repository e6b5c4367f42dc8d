/*
 * Turns the verify endpoint's reply into the final login callback for both the EEFN and the
 * NdCommplatform login paths. On state 1 it saves token and username to SdkPrefs and passes token,
 * userid and username to onSuccess in a Bundle. Other outcomes report code 203.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.SdkPrefs;

import org.json.JSONObject;

class LoginVerifyHandler extends Handler {

	/**
	 * Typed as Object because both LoginFinishListener and NdLoginProcessListener create this
	 * handler; it is stored but not read here.
	 */
	final Object parent;
	
	private final EEFN_Listener listener;
	private final Context context;
	
	LoginVerifyHandler(Object p, EEFN_Listener l, Context c) {
		parent = p;
		listener = l;
		context = c;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch(msg.what) {
		case 1:
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
                int state = json.getInt("state");
                // States other than 1 and 0 end without any listener call. A missing key throws,
                // and the catch reports it.
                if (state == 1) {
                	JSONObject jd = json.getJSONObject("data");
                	
                	String token=jd.getString("token");
            		SdkPrefs.saveToken(context,token);
            		String userid=jd.getString("userid");
            		String username=jd.getString("username");
            		SdkPrefs.saveUsername(context,username);
            		
            		Bundle b = new Bundle();
                	b.putString("token", token);
                	b.putString("userid", userid);
                	b.putString("username", username);
                	
                	listener.onSuccess(b);
                } else if (state == 0) {
                	listener.onFailture(203, json.getString("message"));
                }
			} catch(Exception e) {
				listener.onFailture(203, "登录失败，请稍后重试");
			}
			break;
		case -1:
			listener.onFailture(203, "网络错误，请稍后重试");
			break;
		default:
			listener.onFailture(203, "登录失败，请稍后重试");
			break;
		}
	}
	
}
