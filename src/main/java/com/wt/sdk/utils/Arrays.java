package com.wt.sdk.utils;

public class Arrays {


    public static boolean contain(Object[] objects, Object value) {
        // A null or empty array yields false without looking for the value.
        if (objects == null || objects.length == 0)
            return false;
        for (Object s : objects) {
            // Matching calls each element's equals, so the first equal element ends the scan.
            if (s.equals(value))
                return true;
        }
        return false;
    }
}
