// Stand-in for the yccustomtextlib rich-text editor (not served by Maven Central): only what the app calls.
package com.ns.yc.yccustomtextlib.edit.inter;

import com.ns.yc.yccustomtextlib.edit.view.HyperImageView;

public interface ImageLoader {
    void loadImage(String url, HyperImageView imageView, int index);
}
