// Stand-in for the yccustomtextlib rich-text editor (not served by Maven Central): only what the app calls.
package com.ns.yc.yccustomtextlib.edit.inter;

/** Fired after the editor's content changes, with the total text length and the image count. */
public interface OnHyperChangeListener {
    void onImageClick(int contentLength, int imageLength);
}
