/*
 * Converts between maps, Java beans and JSON text using org.json, with no shared state between
 * calls. Parse errors are logged rather than thrown, and a null or empty input string gives a null
 * result, so callers must check for null.
 */
package sdk.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * map转Json字符串
     */
    public static String maptoJsonString(Map<String, Object> map) {
        StringBuffer sb = new StringBuffer();
        // A null or empty map gives an empty string, not "{}".
        if(map != null && !map.isEmpty() && map.size()!= 0) {
            sb.append("{");
            for(Iterator<String> it = map.keySet().iterator();it.hasNext();) {
                String key = it.next();
                // Every value is turned into a string, so 5 is written as "5" and a null value as
                // "null".
                String value = String.valueOf(map.get(key));
                sb.append(JSONObject.quote(key) + ":" + JSONObject.quote(value) + ",");
            }
            // The map is non-empty here, so there is always a trailing comma to remove.
            sb.deleteCharAt(sb.lastIndexOf(","));//删除最后面的逗号
            sb.append("}");
        }
        return sb.toString();
    }

    /**
     * 利用反射，将java bean 对象转换为map,key值为字段，value为字段值（没有值的，默认值为“”）
     */
    public static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> result = new HashMap<String, Object>();
        // Only methods declared on the bean's own class are scanned, so inherited getters are
        // skipped. Any method whose name starts with get is called with no arguments.
        Method[] methods = bean.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().startsWith("get")) {
                String field = method.getName();
                // The whole name is lowercased before the prefix is cut, so getUserName gives the
                // key "username".
                field = field.toLowerCase(Locale.ENGLISH).substring(3);
                Object value = null;
                try {
                    value = method.invoke(bean);
                } catch (Exception e) {
                    LogUtil.e("error" + e.toString());
                }
                // A getter that throws or returns null is stored as an empty string.
                result.put(field, value == null ? "" : value.toString());
            }
        }
        return result;
    }

    /**
     * Json格式的字符串转换为map
     */
    public static Map<String, Object> jsonToMap(String jsonString) {
        Map<String, Object> map = null;
        try {
            if(jsonString != null && jsonString.length() > 0) {
                JSONObject jsonObj = new JSONObject(jsonString);
                Iterator<String> it = jsonObj.keys();
                map = new HashMap<String, Object>();
                while(it.hasNext()) {
                    String key = String.valueOf(it.next());
                    // Values keep their org.json types, so nested objects stay JSONObject or
                    // JSONArray instances.
                    Object value = jsonObj.get(key);
                    map.put(key, value);
                }
            }
        } catch (JSONException e) {
            LogUtil.e("error:json->%s", e.toString());
        }
        return map;
    }

    /**
     * jsonArray 转化成字符串数组
     */
    public static String[] jsonArrayToStringArray(String jsonArrayStr) {
        String[] array = null;
        try {
            if(jsonArrayStr != null && jsonArrayStr.length() > 0) {
                JSONArray jsonArray = new JSONArray(jsonArrayStr);
                array = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Nested objects and arrays come out as their JSON text.
                    String value = String.valueOf(jsonArray.get(i));
                    array[i] = value;
                }
            }
        } catch (JSONException e) {
            LogUtil.e("error:jsonArray->%s", e.toString());
        }
        return array;
    }

    /**
     * json数组字符串转化为map对象列表
     */
    public static List<Map<String, Object>> jsonObjectToList(String jsonObjStr) {
        List<Map<String, Object>> list = null;
        try {
            if(jsonObjStr != null && jsonObjStr.length() > 0) {
                JSONArray jsonArray = new JSONArray(jsonObjStr);
                list = new ArrayList<Map<String, Object>>();
                for(int i = 0; i < jsonArray.length(); i ++) {
                    // If an element is not an object this throws, and the catch returns the list
                    // with the maps built before it.
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    for (Iterator<String> it = jsonObj.keys(); it.hasNext();) {
                        String key = String.valueOf(it.next());
                        Object value = jsonObj.get(key);
                        map.put(key, value);
                    }
                    list.add(map);
                }
            }
        } catch (JSONException e) {
            LogUtil.e("error:jsonObject->%s", e.toString());
        }
        return list;
    }

}
