// Stand-in for utilseverywhere (not served by Maven Central): only what the app calls.
package com.linsh.utilseverywhere;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {
    }

    /** The date as "yyyy-MM-dd". */
    public static String getDateStr(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurDateStr() {
        return getDateStr(new Date());
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
