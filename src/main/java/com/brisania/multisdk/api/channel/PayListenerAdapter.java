/*
 * Bridges the EEFN pay listener used by PayHandler to the app's EEFN_Listener, forwarding failures
 * unchanged and turning onFinish's Bundle into onSuccess.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.sdk8849game.EEFN_Listener;

class PayListenerAdapter implements EEFN_Listener {
	
	final PayHandler parent;
	private final com.brisania.multisdk.api.EEFN_Listener listener;
	
	PayListenerAdapter(PayHandler h, com.brisania.multisdk.api.EEFN_Listener l) {
		parent = h;
		listener = l;
	}

	@Override
	public void onFailture(int code, String msg) {
		listener.onFailture(code, msg);
	}

	@Override
	public void onFinish(Bundle bundle) {
		listener.onSuccess(bundle);
	}

}
