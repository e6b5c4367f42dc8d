/*
 * Links the token callback to 91's pay callback. A token delivered to onToken starts a pay of
 * amount 0, while pay can also be called with an explicit amount. In both cases 91's result is
 * mapped onto the listener.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.SdkPrefs;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;

import java.util.UUID;

/**
 * 91 pay of payObject; with amount 0 the player, or the channel for a fixed product, sets the price.
 */
class ZeroPayCallback implements SdkPrefs.TokenCallback, NdMiscCallbackListener.OnPayProcessListener {

	final NdSdk parent;

	private final Context context;
	private final String serverId;
	private final String payObject;
	private final EEFN_Listener listener;

	ZeroPayCallback(NdSdk p, Context c, String s, String o, EEFN_Listener l) {
		parent = p;
		context = c;
		serverId = s;
		payObject = o;
		listener = l;
	}

	@Override
	public void onToken(String token) {
		pay(0, token);
	}

	void pay(int money, String token) {
		// Each call gets a new random serial. The description joins server, product and token,
		// e.g. s1_gem_ followed by the token, and a null token appears as null.
		NdCommplatform.getInstance().ndPay(UUID.randomUUID().toString(), payObject, money,
				serverId + "_" + payObject + "_" + token, context, this);
	}

	@Override
	public void finishPayProcess(int result) {
		// Only result 0 is success, and it comes with an empty Bundle; any other code is put into
		// the message and reported as 203.
		if (result == 0) {
			listener.onSuccess(new Bundle());
		} else {
			listener.onFailture(203, "支付失败，错误代码：" + result);
		}
	}
}
