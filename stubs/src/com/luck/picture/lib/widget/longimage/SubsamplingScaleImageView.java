// Stand-in for PictureSelector 2.x (not served by Maven Central): only what the app calls.
// Shows a long bitmap scaled to the view's width; dragging scrolls it vertically.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SubsamplingScaleImageView extends View {
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    public static final int ZOOM_FOCUS_CENTER = 2;

    private Bitmap bitmap;
    private boolean quickScaleEnabled = true;
    private boolean zoomEnabled = true;
    private boolean panEnabled = true;
    private float lastY;
    private final Rect dst = new Rect();

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isQuickScaleEnabled() {
        return quickScaleEnabled;
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public boolean isPanEnabled() {
        return panEnabled;
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    /**
     * In this stub the duration is ignored, as are the two setters below, and there is no
     * double-tap zoom; the library uses these values for its double-tap zoom and minimum scale.
     */
    public void setDoubleTapZoomDuration(int durationMs) {
    }

    public void setMinimumScaleType(int scaleType) {
    }

    public void setDoubleTapZoomStyle(int zoomStyle) {
    }

    /**
     * The state is ignored here and only the source's bitmap is drawn, fitted to the width; the
     * library can decode a source in tiles and restore a saved scale and center from the state.
     */
    public void setImage(ImageSource imageSource, ImageViewState state) {
        bitmap = imageSource.bitmap;
        scrollTo(0, 0);
        invalidate();
    }

    private int scaledHeight() {
        return bitmap == null || bitmap.getWidth() == 0 ? 0
                : (int) ((long) bitmap.getHeight() * getWidth() / bitmap.getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        dst.set(0, 0, getWidth(), scaledHeight());
        canvas.drawBitmap(bitmap, null, dst, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!panEnabled || bitmap == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int max = Math.max(0, scaledHeight() - getHeight());
            int y = (int) (getScrollY() + lastY - event.getY());
            scrollTo(0, Math.max(0, Math.min(max, y)));
        }
        lastY = event.getY();
        return true;
    }
}
