package com.nd.commplatform;

/**
 * Stand-in for the 91 SDK's listeners, which the game brings.
 */
public class NdMiscCallbackListener {

	public interface OnLoginProcessListener {
		void finishLoginProcess(int result);
	}

	public interface OnPayProcessListener {
		void finishPayProcess(int result);
	}
}
