// Stand-in for PictureSelector 2.x (not served by Maven Central): only what the app calls.
package com.luck.picture.lib.listener;

public interface OnImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
