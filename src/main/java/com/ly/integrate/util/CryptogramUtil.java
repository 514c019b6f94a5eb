/*
 * Computes an MD5 hex digest and applies a reversible per-character XOR. encryptMD5 keeps only the
 * low 8 bits of each char before hashing, so it agrees with standard MD5 only for characters up to
 * U+00FF.
 */
package com.ly.integrate.util;

import java.security.MessageDigest;

/**
 * <p>名称：CryptogramUtil 加密工具类</p>
 * <p>功能：进行MD5不可解密加密; 进行自定义可解密加密;<br/></p>
 */
public class CryptogramUtil {
    /** @功能: MD5标准加密
     * @param password 明文
     * @return 密文
     * 
     * */
	
    public static String encryptMD5(String password) {
        StringBuffer psd = new StringBuffer();
        try {
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            char[] pst = password.toCharArray();
            byte[] bps = new byte[pst.length];
            for (int i = 0; i < pst.length; i++) {
            	// The cast drops each char's high byte, so any char above U+00FF hashes as a
            	// different byte.
            	bps[i] = (byte) pst[i];
			}
            byte[] bs = digest.digest( bps);
            for (int i = 0; i < bs.length; i++) {
                int v = bs[i] & 0xFF;
                // Pads single-digit bytes, so 0x0a gives "0a" and the result is always 32
                // lowercase hex characters; any exception, including a null password, yields "".
                if (v < 16) {
                    psd.append("0");
                }
                psd.append(Integer.toHexString(v));
            }
        } catch (Exception e) {
        }
        return psd.toString();
    }
    
    /** @功能: 逐字符与't'异或的可逆转换
     * @param inStr 输入串
     * @return 转换后的串
     * 
     * */
    public static String convertMD5(String inStr) {

        char[] chars = inStr.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // XOR with 't' (0x74) is its own inverse, so running convertMD5 twice restores the
            // input.
            chars[i] = (char) (chars[i] ^ 't');
        }
        String s = new String(chars);
        return s;

    }

}
