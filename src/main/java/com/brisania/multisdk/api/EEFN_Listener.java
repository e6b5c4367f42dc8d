/*
 * Reports a channel's login or pay result: a Bundle, or a code and a message.
 */
package com.brisania.multisdk.api;

import android.os.Bundle;

public interface EEFN_Listener {

	void onSuccess(Bundle bundle);

	void onFailture(int code, String msg);
}
