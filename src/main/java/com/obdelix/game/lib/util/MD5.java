/*
 * Hashes the app's own installed package file with MD5 and returns the digest as lowercase hex.
 */
package com.obdelix.game.lib.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * @ClassName: MD5
 * @Description: 获取应用自身APK文件的MD5
 */
public class MD5 {

	public static String getMD5(Context context) {
		StringBuilder hex = new StringBuilder();
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(context.getPackageCodePath());
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				digest.update(buffer, 0, n);
			}
			for (byte b : digest.digest()) {
				// The mask b & 0xff stops a negative byte from sign-extending, so each byte gives
				// exactly two hex digits; for example, -1 gives ff.
				hex.append(String.format("%02x", b & 0xff));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns an empty string rather than a partial hash.
			return "";
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return hex.toString();
	}
}
