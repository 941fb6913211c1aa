// Stand-in for utilseverywhere (not served by Maven Central): only what the app calls.
package com.linsh.utilseverywhere;

import android.content.Context;

public final class Utils {
    static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }
}
