/*
 * Tests three utilities. ChannelUtil reads the channel from an APK entry named "bfchannel_<name>"
 * and keeps it in the default shared preferences. CryptogramUtil gives an MD5 hex digest and a
 * convertMD5 that undoes itself. Encrypt must round-trip text, producing three characters for each
 * UTF-8 byte.
 */
package com.ly.integrate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LyUtilTest {

    /**
     * Writes a minimal zip with an empty classes.dex and an empty marker entry, which is enough
     * for ChannelUtil to find the channel name in the entry name.
     */
    private static File apkWith(String entry) throws Exception {
        File apk = File.createTempFile("game", ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.closeEntry();
        zip.putNextEntry(new ZipEntry(entry));
        zip.closeEntry();
        zip.close();
        return apk;
    }

    @Test
    public void channelComesFromTheApkEntryAndIsKeptForTheVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null context gives null, or the default passed as the second argument.
        assertNull(ChannelUtil.getChannel(null));
        assertEquals("none", ChannelUtil.getChannel(null, "none"));

        // Pointing sourceDir at the fake APK makes the app appear to be installed from it.
        context.getApplicationInfo().sourceDir = apkWith("bfchannel_huawei").getPath();
        assertEquals("huawei", ChannelUtil.getChannel(context));
        assertEquals("huawei", PreferenceManager.getDefaultSharedPreferences(context).getString("bfchannel", null));
        // Besides the channel, the version key is stored as 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("cztchannel_version", -1));

        context.getApplicationInfo().sourceDir = apkWith("bfchannel_xiaomi").getPath();
        // Once a channel is kept, a different entry in a new APK is ignored and the stored
        // "huawei" is returned.
        assertEquals("huawei", ChannelUtil.getChannel(context));
    }

    @Test
    public void md5AndItsConversion() {
        // The standard lowercase MD5 digests of "abc" and of empty input.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptogramUtil.encryptMD5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CryptogramUtil.encryptMD5(""));
        String converted = CryptogramUtil.convertMD5("abc");
        assertNotEquals("abc", converted);
        // Applying convertMD5 twice gives back the input.
        assertEquals("abc", CryptogramUtil.convertMD5(converted));
    }

    @Test
    public void encryptRoundTrip() {
        for (String text : new String[] {"password123", "中文密码", ""}) {
            String encrypted = Encrypt.encrypt(text);
            // Three characters per UTF-8 byte: "password123" has 11 bytes and gives 33 characters,
            // "中文密码" has 12 bytes and gives 36, and empty text stays empty.
            assertEquals(3 * text.getBytes(java.nio.charset.StandardCharsets.UTF_8).length, encrypted.length());
            assertEquals(text, Encrypt.decrypt(encrypted));
        }
    }
}
