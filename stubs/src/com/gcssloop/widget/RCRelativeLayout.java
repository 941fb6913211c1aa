// Stand-in for rclayout's RCRelativeLayout (not served by Maven Central): only what the app calls.
// The app calls only RelativeLayout members; this layout declares no attributes of its own.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {
    public RCRelativeLayout(Context context) {
        super(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
