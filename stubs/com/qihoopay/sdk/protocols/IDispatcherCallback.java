package com.qihoopay.sdk.protocols;

/**
 * Stand-in for the 360 SDK's answer callback, which the game brings.
 */
public interface IDispatcherCallback {

	void onFinished(String data);
}
