/*
 * Stand-in for the outside library blanco.commons.util: only what this project calls. The
 * splitting itself is done by commons-lang3, which BCEL brings.
 */
package blanco.commons.util;

import org.apache.commons.lang3.StringUtils;

/**
 * 名前や文字列を扱うユーティリティ。
 */
public class BlancoNameUtil {
    /**
     * Returns the pieces between the delimiters, empty pieces kept; a string without the
     * delimiter gives one piece.
     */
    public static String[] splitString(String argString, char argDelimiter) {
        return StringUtils.splitPreserveAllTokens(argString, argDelimiter);
    }
}
