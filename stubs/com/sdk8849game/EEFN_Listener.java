package com.sdk8849game;

import android.os.Bundle;

/**
 * Stand-in for the 8849 platform SDK's listener, which the game brings.
 */
public interface EEFN_Listener {

	void onFailture(int code, String msg);

	void onFinish(Bundle bundle);
}
