package com.qihoopay.insdk.matrix;

import android.content.Context;
import android.content.Intent;

import com.qihoopay.sdk.protocols.IDispatcherCallback;

/**
 * Stand-in for the 360 SDK (sign-in and billing), which the game brings.
 * A login answers its player's authorization code, or null when a test has the player close it;
 * a pay (function_code 2) answers {"error_code":-1}, unpaid, unless a test has called setPays(true).
 */
public class Matrix {

	private static boolean closes;
	private static boolean pays;
	public static Intent lastPay;

	public static void setCloses(boolean closed) {
		closes = closed;
	}

	public static void setPays(boolean paid) {
		pays = paid;
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		if (intent.getIntExtra("function_code", 1) == 2) {
			lastPay = intent;
			callback.onFinished("{\"error_code\":" + (pays ? 0 : -1) + "}");
		} else {
			callback.onFinished(closes ? null : "{\"data\":{\"code\":\"player360\"}}");
		}
	}
}
