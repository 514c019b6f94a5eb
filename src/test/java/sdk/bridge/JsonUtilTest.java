/*
 * Checks JsonUtil's conversions between JSON text, maps, beans and arrays, including that bad or
 * mismatched input gives null rather than throwing.
 */
package sdk.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

    public static class Role {
        public String getName() { return "张三"; }
        public Integer getLevel() { return 7; }
        public String getParty() { return null; }
    }

    @Test
    public void mapToJsonAndBack() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("result", "success");
        map.put("say", "a \"quoted\" 值");
        map.put("level", 3);
        String json = JsonUtil.maptoJsonString(map);
        // Quotes are escaped and the number 3 is written as the string "3", so it comes back as
        // "3".
        assertEquals("{\"result\":\"success\",\"say\":\"a \\\"quoted\\\" 值\",\"level\":\"3\"}", json);
        Map<String, Object> back = JsonUtil.jsonToMap(json);
        assertEquals("a \"quoted\" 值", back.get("say"));
        assertEquals("3", back.get("level"));
        // An empty map gives an empty string, not "{}".
        assertEquals("", JsonUtil.maptoJsonString(new LinkedHashMap<String, Object>()));
    }

    @Test
    public void beanToMapTakesGettersWithEmptyForNull() {
        Map<String, Object> map = JsonUtil.beanToMap(new Role());
        assertEquals("张三", map.get("name"));
        assertEquals("7", map.get("level"));
        // Getter names give the keys, values become strings, and a null getter result becomes "".
        assertEquals("", map.get("party"));
    }

    @Test
    public void jsonArrays() {
        assertArrayEquals(new String[] {"a", "1", "true"}, JsonUtil.jsonArrayToStringArray("[\"a\",1,true]"));
        List<Map<String, Object>> list = JsonUtil.jsonObjectToList("[{\"id\":1},{\"id\":2,\"n\":\"x\"}]");
        assertEquals(2, list.size());
        // Parsed from JSON, the id stays the number 2 rather than a string.
        assertEquals(2, list.get(1).get("id"));
        assertEquals("x", list.get(1).get("n"));
    }

    @Test
    public void badOrEmptyJsonGivesNull() {
        assertNull(JsonUtil.jsonToMap("{broken"));
        assertNull(JsonUtil.jsonToMap(""));
        assertNull(JsonUtil.jsonArrayToStringArray("[1,"));
        // An object where an array is expected gives null.
        assertNull(JsonUtil.jsonObjectToList("{\"a\":1}"));
    }
}
