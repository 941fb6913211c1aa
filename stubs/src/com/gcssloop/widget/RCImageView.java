// Stand-in for rclayout's RCImageView (not served by Maven Central): only what the app calls.
// The app calls only ImageView members; this view declares no attributes of its own.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {
    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
