package com.nd.commplatform;

import android.app.Activity;
import android.content.Context;

import com.nd.commplatform.entry.NdAppInfo;

import java.util.UUID;

/**
 * Stand-in for the 91 SDK (sign-in and billing), which the game brings.
 * Its player signs in at once and the login finishes with 0, or with what a test set;
 * a pay answers unpaid (-1) unless a test has called setPays(true).
 */
public class NdCommplatform {

	private static final NdCommplatform instance = new NdCommplatform();

	private String sessionId;
	private int loginResult;
	private boolean pays;
	public String payProduct;
	public int payAmount;
	public String payDescription;

	public static NdCommplatform getInstance() {
		return instance;
	}

	public void setLoginResult(int result) {
		loginResult = result;
	}

	public void setPays(boolean paid) {
		pays = paid;
	}

	public void ndInit(Activity activity, NdAppInfo appInfo, OnInitCompleteListener listener) {
		listener.onComplete(0);
	}

	public void ndLogin(Context context, NdMiscCallbackListener.OnLoginProcessListener listener) {
		if (loginResult == 0) sessionId = UUID.randomUUID().toString();
		listener.finishLoginProcess(loginResult);
	}

	public void ndLogout(int flag, Context context) {
		sessionId = null;
	}

	public void ndSetScreenOrientation(int orientation) {
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getLoginUin() {
		return sessionId == null ? null : "910001";
	}

	public String getToken() {
		return sessionId == null ? null : sessionId.substring(0, 8);
	}

	public String getLoginNickName() {
		return sessionId == null ? null : "player91";
	}

	public void ndPay(String serial, String product, int amount, String description, Context context,
			NdMiscCallbackListener.OnPayProcessListener listener) {
		payProduct = product;
		payAmount = amount;
		payDescription = description;
		listener.finishPayProcess(pays ? 0 : -1);
	}
}
