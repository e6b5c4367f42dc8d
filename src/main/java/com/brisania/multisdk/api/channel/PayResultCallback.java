/*
 * Maps the pay activity's JSON result to the owner's listener. An error_code of 0 calls onSuccess
 * with an empty Bundle; every other code, including -1 and -2, calls onFailture with code 203 and
 * a message.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.qihoopay.sdk.protocols.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultCallback implements IDispatcherCallback {
	
	final ChannelHelper owner;
	
	PayResultCallback(ChannelHelper h) {
		owner = h;
	}

	@Override
	public void onFinished(String data) {
		try {
			JSONObject json = new JSONObject(data);
			int error_code = json.getInt("error_code");
			switch(error_code) {
			case 0:
				owner.listener.onSuccess(new Bundle());
				break;
			case -1:
				owner.listener.onFailture(203, "取消支付");
				break;
			case -2:
				owner.listener.onFailture(203, "支付进行中");
                break;
			case 1:
				owner.listener.onFailture(203, "支付失败");
				break;
			default:
				owner.listener.onFailture(203, "支付失败");
				break;
			}
		} catch(JSONException j ) {
			owner.listener.onFailture(203, "支付失败");
		}
	}

}
