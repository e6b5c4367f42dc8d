package com.nd.commplatform;

/**
 * Stand-in for the 91 SDK's init listener, which the game brings.
 */
public abstract class OnInitCompleteListener {

	protected abstract void onComplete(int result);
}
