/*
 * Extends commons-lang StringUtils with a helper that turns whitespace runs into single spaces.
 */
package com.evvitec.notepad.utilities;

import org.apache.commons.lang3.StringUtils;

public class StringUtil extends StringUtils {

    /**
     * Null or empty input gives ""; otherwise each run of whitespace, newlines included, becomes
     * one space without trimming, e.g. "a\n\t b" becomes "a b".
     */
    public static String removeWhitespace(String input) {
        if (StringUtil.isEmpty(input)) {
            return "";
        } else {
            return input.replaceAll("\\s+", " ");
        }
    }
}
