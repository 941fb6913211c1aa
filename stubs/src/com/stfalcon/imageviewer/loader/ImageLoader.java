// Stand-in for stfalcon-imageviewer (not served by Maven Central): only what the app calls.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
