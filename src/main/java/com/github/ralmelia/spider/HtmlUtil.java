/*
 * Provides regex and jsoup attribute helpers that act only when probe(), which is CastHelper.seed
 * XORed with a constant, is zero or more.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.CastHelper;
import com.github.ralmelia.parser.WebJsonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.select.Elements;

public class HtmlUtil {

    public static int probe() {
        return CastHelper.seed ^ 0x44;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        return WebJsonUtils.decodeShorts(data, offset, length, key);
    }

    public static String attr(Object elements, Object name) {
        // Reads the attribute from the first selected element that has it, or gives "" if none
        // does.
        return probe() >= 0 ? ((Elements) elements).attr((String) name) : null;
    }

    // The group of the pattern's first match in the text, "" when it doesn't match.
    public static String matchGroup(String regex, String text, int group) {
        if (!(probe() >= 0)) return null;
        // The pattern is compiled on every call, and an invalid regex throws
        // PatternSyntaxException.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        // A group number beyond the pattern's groups throws. For example, regex "id=(\d+)" on "x
        // id=42" with group 1 gives "42".
        return matcher.find() ? matcher.group(group) : "";
    }
}
