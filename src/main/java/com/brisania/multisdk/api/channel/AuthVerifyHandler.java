/*
 * Handles the verify endpoint's reply for the auth-code login. A successful JSON reply stores the
 * refresh token, token, username and encoded pass code, then passes token, userid and username to
 * the owner's listener in a Bundle. Every failure path reports code 203.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.util.StringUtils;

import org.json.JSONObject;

class AuthVerifyHandler extends Handler {

	final AuthCodeCallback parent;
	
	AuthVerifyHandler(AuthCodeCallback p) {
		parent = p;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		// When what is 1, obj holds the response text; -1 is reported as a network error and any
		// other value as a generic login failure.
		switch(msg.what) {
		case 1:
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
                int state = json.getInt("state");
                // Only states 1 and 0 produce a callback; any other state returns without
                // notifying the listener. A missing key makes getInt or getString throw, and the
                // catch reports that as a failure.
                if (state == 1) {
                	JSONObject jd = json.getJSONObject("data");
                	String refresh_token = jd.getString("refresh_token");
                	ChannelHelper.saveRefreshToken(parent.owner, parent.owner.context, refresh_token);
                	String token=jd.getString("token");
            		SdkPrefs.saveToken(parent.owner.context,token);
            		String userid=jd.getString("userid");
            		String username=jd.getString("username");
            		SdkPrefs.saveUsername(parent.owner.context,username);
            		String pass_code =jd.getString("pass_code");
            		SdkPrefs.savePassCode(parent.owner.context, StringUtils.encode(pass_code));
            		Bundle b = new Bundle();
                	b.putString("token", token);
                	b.putString("userid", userid);
                	b.putString("username", username);
                	parent.owner.listener.onSuccess(b);
                } else if (state == 0) {
                	parent.owner.listener.onFailture(203, json.getString("message"));
                }
			} catch(Exception e) {
				
				parent.owner.listener.onFailture(203, "登录失败，请稍后重试");
			}
			break;
		case -1:
			parent.owner.listener.onFailture(203, "网络错误，请稍后重试");
			break;
		default:
			parent.owner.listener.onFailture(203, "登录失败，请稍后重试");
			break;
		}
	}
	
}
