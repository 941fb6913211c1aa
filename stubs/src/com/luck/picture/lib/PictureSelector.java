// Stand-in for PictureSelector 2.x (not served by Maven Central): only what the app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The media that {@link PictureSelectorActivity} put in its result; empty when there is none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        String json = data == null ? null : data.getStringExtra(PictureSelectorActivity.EXTRA_RESULT);
        if (json == null) return new ArrayList<>();
        return new Gson().fromJson(json, new TypeToken<ArrayList<LocalMedia>>() { }.getType());
    }
}
