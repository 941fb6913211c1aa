// Stand-in for the yccustomtextlib rich-text editor (not served by Maven Central): only what the app calls.
// Read-only: a vertical list of text runs and images (images through HyperManager's loader).
package com.ns.yc.yccustomtextlib.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ns.yc.yccustomtextlib.edit.manager.HyperManager;

public class HyperTextView extends LinearLayout {
    public HyperTextView(Context context) {
        this(context, null);
    }

    public HyperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void clearAllLayout() {
        removeAllViews();
    }

    public int getLastIndex() {
        return getChildCount();
    }

    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        addView(textView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addImageViewAtIndex(int index, String url) {
        HyperImageView imageView = new HyperImageView(getContext());
        imageView.setAdjustViewBounds(true);
        addView(imageView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        HyperManager.getInstance().getImageLoader().loadImage(url, imageView, index);
    }
}
