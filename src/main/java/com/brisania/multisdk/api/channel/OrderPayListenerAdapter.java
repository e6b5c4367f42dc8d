/*
 * Bridges the EEFN library's pay listener to the app's EEFN_Listener. Failure codes and messages
 * pass through unchanged, and onFinish's Bundle becomes onSuccess.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.sdk8849game.EEFN_Listener;

class OrderPayListenerAdapter implements EEFN_Listener {
	final OrderCreateHandler parent;
	private final com.brisania.multisdk.api.EEFN_Listener listener;
	
	OrderPayListenerAdapter(OrderCreateHandler h, com.brisania.multisdk.api.EEFN_Listener l) {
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
