/*
 * Base64-encodes a string's UTF-8 bytes on one line, with no newlines, e.g. "a" gives "YQ==".
 */
package com.brisania.multisdk.util;

import android.util.Base64;

import java.nio.charset.Charset;

public class StringUtils {

	public static String encode(String s) {
		return Base64.encodeToString(s.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
	}
}
