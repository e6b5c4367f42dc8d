package com.brisania.multisdk.api.channel;

import android.content.Context;

import com.brisania.multisdk.api.EEFN_Listener;

/**
 * 91 pay of the product payObject at the price that the channel sets for it.
 */
class FixedPayCallback extends ZeroPayCallback {

	FixedPayCallback(NdSdk p, Context c, String o, EEFN_Listener l, String s) {
		// Arguments arrive as payObject, listener, serverId and are reordered for ZeroPayCallback.
		super(p, c, s, o, l);
	}
}
