package com.ly.integrate.util;

import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * encrypt turns each UTF-8 byte into three bytes using XOR with 15 plus a random offset from 0 to
 * 9, so the same input encrypts differently on each call; decrypt recovers the offset from the
 * third byte of each group. Example: 'A' (65) XOR 15 = 78, lower 14, upper 4; offset 3 gives bytes
 * 82, 73, 71, i.e. "RIG".
 */
public class Encrypt {

	public static String encrypt(String passwordStr) {
		int maskIt = 15;
		String encStr = "";
		Random r = new Random();

		try {
			byte[] passwordBytes = passwordStr.getBytes("UTF-8");
			byte[] encStrBytes = new byte[3 * passwordBytes.length];
			int offset = 0;
			for (int i = 0; i < passwordBytes.length; i++) {
				byte theByte = (byte) (maskIt ^ passwordBytes[i]);
				byte lowerByte = (byte) (theByte % 16);
				byte upperByte = (byte) (theByte / 16);
				byte randomByte = (byte) r.nextInt(10);
				encStrBytes[offset] = (byte) (randomByte + lowerByte + 65);
				encStrBytes[offset + 1] = (byte) (randomByte + upperByte + 65 + 1);
				encStrBytes[offset + 2] = (byte) (randomByte * 2 + 65);
				offset += 3;
			}
			encStr = new String(encStrBytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		return encStr;
	}

	public static String decrypt(String passwordStr) {
		String decStr = "";

		try {
			byte[] encStrBytes = passwordStr.getBytes("UTF-8");
			// Any trailing one or two bytes that do not complete a group of three are dropped.
			byte[] decStrBytes = new byte[encStrBytes.length / 3];
			int offset = 0;
			for (int i = 0; i < decStrBytes.length; i++) {
				byte lowerByte = encStrBytes[offset];
				byte upperByte = encStrBytes[offset + 1];
				byte randomByte = encStrBytes[offset + 2];
				// For "RIG": offset (71-65)/2 = 3, lower 82-65-3 = 14, upper (73-65-3-1)*16 = 64,
				// sum 78, and 78 XOR 15 = 65, giving 'A'.
				byte theByte = (byte) ((byte) (lowerByte - 65 - (byte) ((randomByte - 65) / 2)) + (byte) ((upperByte - 65 - (byte) ((randomByte - 65) / 2) - 1) * 16));
				theByte = (byte) (theByte ^ 15);
				decStrBytes[i] = theByte;
				offset += 3;
			}
			decStr = new String(decStrBytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		return decStr;
	}

}
