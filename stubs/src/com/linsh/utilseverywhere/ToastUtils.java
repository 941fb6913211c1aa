// Stand-in for utilseverywhere (not served by Maven Central): only what the app calls.
package com.linsh.utilseverywhere;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** A short Toast, shown on the main thread with the context given to {@link Utils#init}. */
    public static void show(CharSequence text) {
        Runnable show = () -> Toast.makeText(Utils.context, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
