// Stand-in for android-gif-drawable's GifImageView (served, but its native library cannot load on
// the test host): only what the app calls. A resource is shown at once; a GIF resource is then
// handed to Glide, whose pure-Java GIF decoder animates it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;

public class GifImageView extends ImageView {
    private boolean glideUsed;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        if (glideUsed) Glide.with(this).clear(this);
        super.setImageResource(resId);
        if (isGif(resId)) {
            glideUsed = true;
            Glide.with(this).asGif().load(resId).into(this);
        }
    }

    private boolean isGif(int resId) {
        byte[] head = new byte[3];
        try (InputStream in = getResources().openRawResource(resId)) {
            return in.read(head) == 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
        } catch (IOException e) {
            return false;
        }
    }
}
