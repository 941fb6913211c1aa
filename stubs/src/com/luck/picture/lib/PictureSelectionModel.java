// Stand-in for PictureSelector 2.x (not served by Maven Central): only what the app calls.
// Collects the options the picker honours (single/multiple, max count, crop, compress) and starts
// PictureSelectorActivity for a result; the other options are accepted and have no effect here.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;

public final class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, PictureSelectorActivity.class);
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MULTIPLE, mode == PictureConfig.MULTIPLE);
        return this;
    }

    /**
     * The flag is dropped here, so no camera entry is offered, whereas PictureSelector shows a
     * camera item in its grid when it is true.
     */
    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean crop) {
        intent.putExtra(PictureSelectorActivity.EXTRA_CROP, crop);
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        intent.putExtra(PictureSelectorActivity.EXTRA_ASPECT_X, x);
        intent.putExtra(PictureSelectorActivity.EXTRA_ASPECT_Y, y);
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN_COMPRESS_KB, kb);
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotate) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, max);
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        return this;
    }

    public PictureSelectionModel isAndroidQTransform(boolean transform) {
        return this;
    }

    public PictureSelectionModel compressQuality(int quality) {
        intent.putExtra(PictureSelectorActivity.EXTRA_QUALITY, quality);
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
