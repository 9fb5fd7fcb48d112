package com.zenvara.jreflector.util;

/**
 * String utility methods.
 */
public class StringUtils {

    /**
     * Joins the string forms of the specified elements, placing the separator between them.
     * An empty array gives "", and a null element gives "null".
     */
    public static String join(Object[] elements, String separator) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < elements.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(elements[i]);
        }

        return sb.toString();
    }
}
