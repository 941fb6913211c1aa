// Stand-in for stfalcon-imageviewer (not served by Maven Central): only what the app calls.
package com.stfalcon.imageviewer.listeners;

public interface OnImageChangeListener {
    void onImageChange(int position);
}
