/*
 * True only for a non-null string with at least one character.
 */
package com.dravafen.imintvbox;

public class StringUtils {

    public static boolean stringNotEmptyOrNull(String value) {
        return value != null && !value.isEmpty();
    }
}
