// Stand-in for the yccustomtextlib rich-text editor (not served by Maven Central): only what the app calls.
package com.ns.yc.yccustomtextlib.edit.inter;

import android.view.View;

public interface OnHyperEditListener {
    void onImageClick(View view, String imagePath);

    void onRtImageDelete(String imagePath);

    /** The close button of an image block was tapped; closeView's tag is the image path. */
    void onImageCloseClick(View closeView);
}
