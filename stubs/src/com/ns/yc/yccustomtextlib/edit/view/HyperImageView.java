// Stand-in for the yccustomtextlib rich-text editor (not served by Maven Central): only what the app calls.
package com.ns.yc.yccustomtextlib.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HyperImageView extends ImageView {
    public HyperImageView(Context context) {
        super(context);
    }

    public HyperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
