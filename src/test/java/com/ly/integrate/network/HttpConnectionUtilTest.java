package com.ly.integrate.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ly.integrate.util.CryptogramUtil;
import com.standin.server.StandInServer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectionUtilTest {

    private static String call(String url, Map<String, Object> params, HttpConnectionUtil.HttpMethod method)
            throws InterruptedException {
        // Holds one answer. If both callbacks fired, the second add would throw
        // IllegalStateException because the queue is full.
        final BlockingQueue<String> answers = new ArrayBlockingQueue<String>(1);
        HttpConnectionUtil.asyncConnect(url, params, method, "tag", new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String data, Object tag) {
                answers.add(tag + ":" + data);
            }

            @Override
            public void onFault() {
                answers.add("fault");
            }
        });
        String answer = answers.poll(20, TimeUnit.SECONDS);
        // "none" means no callback arrived within the wait, which is kept apart from an onFault
        // "fault".
        return answer == null ? "none" : answer;
    }

    @Test
    public void postsFormAndGets() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.PORT);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", "u1");
        params.put("productId", "p1");
        params.put("channel", "渠道");
        params.put("gameZoneId", "1");
        params.put("roleId", "r1");
        params.put("gameOrderId", "o1");
        params.put("appKey", "lyKey");
        // A well-formed MD5 with "x" appended can never match the expected sign, so the server
        // must answer 403.
        params.put("sign", CryptogramUtil.encryptMD5("u1p1") + "x");
        String refused = call(server.url("/ly/api/order"), params, HttpConnectionUtil.HttpMethod.POST);
        // substring(4) strips the "tag:" prefix that call adds to the body.
        assertEquals(403, new JSONObject(refused.substring(4)).getInt("code"));

        // The sign is the MD5 of userId, productId, channel, gameZoneId, roleId, gameOrderId and
        // appKey joined in that order, followed by "lySecret". It is hashed over UTF-8 bytes
        // because the channel value is Chinese.
        params.put("sign", md5Utf8("u1p1渠道1r1o1lyKeylySecret"));
        String answer = call(server.url("/ly/api/order"), params, HttpConnectionUtil.HttpMethod.POST);
        assertTrue(answer, answer.startsWith("tag:"));
        assertEquals(200, new JSONObject(answer.substring(4)).getInt("code"));

        // Parameters are null because the query is already in the URL; the JSON reply must have
        // result 1.
        String got = call(server.url("/Apiactivate?gameId=1001"), null, HttpConnectionUtil.HttpMethod.GET);
        assertEquals(1, new JSONObject(got.substring(4)).getInt("result"));
    }

    @Test
    public void ioFailureIsAFault() throws Exception {
        // Nothing listens on port 1, so the request fails at the I/O level and onFault is called.
        assertEquals("fault", call("http://127.0.0.1:1/none", null, HttpConnectionUtil.HttpMethod.POST));
    }

    private static String md5Utf8(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            // Masking to 0–255 gives every byte exactly two lowercase hex digits; for example,
            // byte -1 becomes "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
