/*
 * Wraps a Properties table of channel configuration with string get and put. getValue returns each
 * stored value re-read as UTF-8 text, or null for a missing key. The Properties constructor copies
 * each key with its getProperty value into a new table, so later changes to the source table do
 * not show here.
 */
package com.ly.integrate.bean;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Properties;

public class SDKConfigData {
    private Properties properties = new Properties();

    public SDKConfigData() {
    }

    /**
     * A null argument leaves the table empty instead of failing.
     */
    public SDKConfigData(Properties params) {
        this();
        if (params != null) {
            Iterator iterator = params.keySet().iterator();

            while (iterator.hasNext()) {
                Object obj = iterator.next();
                this.put(obj.toString(), params.getProperty(obj.toString()));
            }
        }

    }

    /**
     * Properties is a Hashtable, so a null key or value throws NullPointerException.
     */
    public void put(String key, String value) {
        this.properties.put(key, value);
    }

    public boolean contains(String key) {
        return this.properties.containsKey(key);
    }

    /**
     * ISO-8859-1 and UTF-8 are charsets every Java platform must support, so the empty catch is
     * not expected to run and null means only a missing key.
     */
    public String getValue(String key) {
        if (!this.properties.containsKey(key)) {
            return null;
        } else {
            String str = null;

            try {
                // re-decode values read as ISO-8859-1 into UTF-8
                str = new String(this.properties.getProperty(key).getBytes("ISO-8859-1"), "utf-8");
            } catch (UnsupportedEncodingException e) {
            }

            return str;
        }
    }

    /**
     * Lists each entry raw, one key:value per line, without the UTF-8 re-decoding that getValue
     * applies.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("渠道配置数据为：");
        if (this.properties != null) {
            Iterator iterator = this.properties.keySet().iterator();

            while (iterator.hasNext()) {
                Object obj = iterator.next();
                sb.append(obj.toString() + ":" + this.properties.getProperty(obj.toString()) + "\n");
            }
        }

        return sb.toString();
    }
}
