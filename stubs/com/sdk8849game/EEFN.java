package com.sdk8849game;

import android.util.Log;

/**
 * Stand-in for the 8849 platform SDK's log, which the game brings: writes to android.util.Log.
 */
public class EEFN {

	public static void sendLog(String msg) {
		Log.i("EEFN", msg);
	}
}
