package com.nd.commplatform.entry;

import android.content.Context;

/**
 * Stand-in for the 91 SDK's app settings, which the game brings.
 */
public class NdAppInfo {

	public Context ctx;
	public int appId;
	public String appKey;
	public int versionCheckStatus;

	public void setCtx(Context c) {
		ctx = c;
	}

	public void setAppId(int id) {
		appId = id;
	}

	public void setAppKey(String key) {
		appKey = key;
	}

	public void setNdVersionCheckStatus(int status) {
		versionCheckStatus = status;
	}
}
