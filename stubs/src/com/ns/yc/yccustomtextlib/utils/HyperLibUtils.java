// Stand-in for the yccustomtextlib rich-text editor (not served by Maven Central): only what the app calls.
package com.ns.yc.yccustomtextlib.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HyperLibUtils {
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>");
    private static final Pattern SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)");

    private HyperLibUtils() {
    }

    /** Splits html into text runs and whole &lt;img&gt; tags, in order ("a&lt;img src=x&gt;b" gives a, the tag, b). */
    public static List<String> cutStringByImgTag(String html) {
        List<String> parts = new ArrayList<>();
        Matcher m = IMG_TAG.matcher(html);
        int start = 0;
        while (m.find()) {
            if (m.start() > start) parts.add(html.substring(start, m.start()));
            parts.add(m.group());
            start = m.end();
        }
        if (start < html.length()) parts.add(html.substring(start));
        return parts;
    }

    /** The src of an img tag, or "" when it has none. */
    public static String getImgSrc(String imgTag) {
        Matcher m = SRC.matcher(imgTag);
        return m.find() ? m.group(1) : "";
    }
}
