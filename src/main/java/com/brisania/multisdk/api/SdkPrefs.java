/*
 * Static helpers with no instance state: lookups in the manifest's meta-data, the Android ID,
 * string values in the private "multisdk" preferences file, and an MD5 hex digest used to sign
 * requests.
 */
package com.brisania.multisdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The game's 8849 platform settings, from the meta-data of its manifest,
 * and what the library keeps in the app's SharedPreferences.
 */
public class SdkPrefs {

	public interface TokenCallback {
		void onToken(String token);
	}

	/**
	 * Every key of this class, and ChannelHelper's refresh_token, share this one private file.
	 */
	public static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("multisdk", Context.MODE_PRIVATE);
	}

	private static String meta(Context context, String name) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// toString lets numeric meta-data come back as text; the tests put EEFN_APPID as the
			// int 1001, which returns "1001". A missing bundle or a missing key gives null.
			return meta == null || meta.get(name) == null ? null : meta.get(name).toString();
		} catch (PackageManager.NameNotFoundException e) {
			// A package that can't be found gives null, the same as a missing key.
			return null;
		}
	}

	public static String getAppId(Context context) {
		return meta(context, "EEFN_APPID");
	}

	public static String getAppKey(Context context) {
		return meta(context, "EEFN_APPKEY");
	}

	public static String getAdKey(Context context) {
		return meta(context, "EEFN_ADKEY");
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void saveToken(Context context, String token) {
		prefs(context).edit().putString("token", token).apply();
	}

	public static String getToken(Context context) {
		return prefs(context).getString("token", null);
	}

	/**
	 * Calls back at once on the caller's thread with the stored token, or with null if none was
	 * saved.
	 */
	public static void loadToken(Context context, TokenCallback callback) {
		callback.onToken(getToken(context));
	}

	public static void saveUsername(Context context, String username) {
		prefs(context).edit().putString("username", username).apply();
	}

	public static void savePassCode(Context context, String passCode) {
		prefs(context).edit().putString("pass_code", passCode).apply();
	}

	public static String digest(String s) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			// Signum 1 reads the hash as unsigned, and %032x pads with zeros because BigInteger
			// drops leading zero bytes, so the result always has 32 hex digits.
			return String.format("%032x", new BigInteger(1, md5));
		} catch (Exception e) {
			// A null s throws NullPointerException inside the try, and that surfaces here wrapped
			// in IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
