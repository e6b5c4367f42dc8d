/*
 * The contract each channel implements; login and pay report to the listener passed in, while
 * logout reports nothing.
 */
package com.brisania.multisdk.api;

import android.content.Context;

public interface SDKInterface {

	void login(Context context, EEFN_Listener listener, LoginOptions loginOptions);

	void logout(Context context);

	void pay(Context context, String serverId, int money, String payObject, EEFN_Listener listener);
}
