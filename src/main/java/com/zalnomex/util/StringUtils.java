/*
 * Joins values end to end with no separator; StringBuilder.append writes a null element as "null".
 */
package com.zalnomex.util;

public class StringUtils {

    public static String concatStrings(final String... args) {
        // The cast passes the array itself as the varargs array, not as one element.
        return concat((Object[]) args);
    }

    public static String concat(Object... args) {
        StringBuilder result = new StringBuilder();

        for (Object arg : args) {
            result.append(arg);
        }

        return result.toString();
    }

}
