// Stand-in for PictureSelector 2.x (not served by Maven Central): the picker screen behind
// PictureSelectionModel.forResult. It asks the system picker (ACTION_GET_CONTENT) for images,
// copies each pick into the app's files dir, crops (centre, at the aspect ratio) and compresses
// (JPEG at the quality) when asked, and returns the list as JSON for obtainMultipleResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MULTIPLE = "picture.multiple";
    static final String EXTRA_MAX = "picture.max";
    static final String EXTRA_CROP = "picture.crop";
    static final String EXTRA_ASPECT_X = "picture.aspectX";
    static final String EXTRA_ASPECT_Y = "picture.aspectY";
    static final String EXTRA_COMPRESS = "picture.compress";
    static final String EXTRA_QUALITY = "picture.quality";
    static final String EXTRA_MIN_COMPRESS_KB = "picture.minCompressKb";
    static final String EXTRA_RESULT = "picture.result";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        // Images come from the system picker rather than PictureSelector's own gallery grid, so
        // there is no in-app screen for the preview or camera options to act on.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Intent options = getIntent();
        int max = options.getBooleanExtra(EXTRA_MULTIPLE, false) ? options.getIntExtra(EXTRA_MAX, 9) : 1;
        List<LocalMedia> result = new ArrayList<>();
        try {
            String stamp = String.valueOf(System.currentTimeMillis());
            // Picks beyond max are dropped without notice, whereas PictureSelector stops the user
            // from selecting more than the maximum.
            for (int i = 0; i < uris.size() && i < max; i++) result.add(process(uris.get(i), stamp + "_" + i));
        } catch (IOException e) {
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, new Gson().toJson(result)));
        finish();
    }

    /** androidQToPath is the file the app should use: compressed, else cropped, else the copy. */
    private LocalMedia process(Uri uri, String name) throws IOException {
        Intent options = getIntent();
        File dir = new File(getFilesDir(), "picture");
        dir.mkdirs();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File copy = new File(dir, name + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(copy.getPath());
        File last = copy;
        // The centre cut is made without showing any screen, whereas PictureSelector opens its
        // crop screen, where the user frames the image.
        if (options.getBooleanExtra(EXTRA_CROP, false)) {
            Bitmap src = BitmapFactory.decodeFile(copy.getPath());
            int w = src.getWidth(), h = src.getHeight();
            int ax = options.getIntExtra(EXTRA_ASPECT_X, 0), ay = options.getIntExtra(EXTRA_ASPECT_Y, 0);
            int cw = w, ch = h;
            if (ax > 0 && ay > 0) {
                if ((long) w * ay > (long) h * ax) cw = (int) ((long) h * ax / ay);
                else ch = (int) ((long) w * ay / ax);
            }
            File cut = new File(dir, name + "_cut.jpg");
            writeJpeg(Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch), cut, 100);
            media.setCutPath(cut.getPath());
            last = cut;
        }
        if (options.getBooleanExtra(EXTRA_COMPRESS, false)
                && last.length() >= options.getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L) {
            File compressed = new File(dir, name + "_compress.jpg");
            writeJpeg(BitmapFactory.decodeFile(last.getPath()), compressed, options.getIntExtra(EXTRA_QUALITY, 80));
            media.setCompressPath(compressed.getPath());
            media.setCompressed(true);
            last = compressed;
        }
        media.setAndroidQToPath(last.getPath());
        return media;
    }

    private static void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
