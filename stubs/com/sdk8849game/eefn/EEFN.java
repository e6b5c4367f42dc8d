package com.sdk8849game.eefn;

import android.content.Context;
import android.os.Bundle;

import com.sdk8849game.EEFN_Listener;

import java.util.UUID;

/**
 * Stand-in for the 8849 platform SDK (sign-in and payments), which the game brings.
 * Its player signs in at once; a pay answers unpaid unless a test has called setPays(true).
 */
public class EEFN {

	private static String userid = "8849001";
	private static String username = "player8849";
	private static String session;
	private static boolean pays;

	public EEFN(Context context, String appId, String appKey) {
	}

	public static void setPlayer(String id, String name) {
		userid = id;
		username = name;
	}

	public static void setPays(boolean paid) {
		pays = paid;
	}

	public static boolean isLoggedIn() {
		return session != null;
	}

	public void gameLogin(EEFN_Listener listener) {
		session = UUID.randomUUID().toString();
		Bundle b = new Bundle();
		b.putString("token", session);
		b.putString("userid", userid);
		b.putString("username", username);
		listener.onFinish(b);
	}

	public void gameLogout() {
		session = null;
	}

	public void gamePay(int money, String object, String serverId, EEFN_Listener listener) {
		if (!pays) {
			listener.onFailture(1, "unpaid");
			return;
		}
		Bundle b = new Bundle();
		b.putInt("money", money);
		b.putString("object", object);
		b.putString("serverId", serverId);
		listener.onFinish(b);
	}
}
