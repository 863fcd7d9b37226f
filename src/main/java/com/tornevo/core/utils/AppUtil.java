/*
 * Static helpers for null or empty checks and for flattening a bracketed list string into
 * comma-separated text.
 */
package com.tornevo.core.utils;

public class AppUtil {

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Turns a list held as text, such as "[1, 2]", into the header value "1,2".
     */
    public static String listToString(String list) {
        // Text without brackets, such as "-1", comes back unchanged.
        return list.replaceAll("[\\[\\]\\s]", "");
    }
}
