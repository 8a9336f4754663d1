/*
 * Shows one drawable through an image matrix built from two parts: baseMatrix fits the drawable
 * centred in the view, and userMatrix holds the zoom and pan added by gestures. Every touch goes
 * to a scale detector and a gesture detector, whose callbacks change userMatrix and then call
 * updateMatrix. updateMatrix combines the two matrices, shifts the result back into bounds and
 * applies it. A new drawable or a size change recomputes the fit and drops the zoom.
 */
package com.tt.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen image preview: fitted to the view, pinch to zoom (1x to 4x), drag when zoomed,
 * double tap to zoom in or back. A single tap is a click.
 */
public class BigImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    /** Fits the drawable into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and drag on top of baseMatrix. */
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public BigImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the step so the resulting scale stays within 1 to 4: at scale 3 a factor
                // of 2 becomes 4/3, and at 1.5 a factor of 0.5 becomes 2/3.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                updateMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the finger's last movement reversed, hence the negation;
                // updateMatrix then keeps the image from leaving the view.
                userMatrix.postTranslate(-distanceX, -distanceY);
                updateMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 0.01 margin absorbs float drift after pinching back to 1; from there the tap
                // doubles the scale about the tapped point.
                if (getScale() > 1.01f) {
                    userMatrix.reset();
                } else {
                    userMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                updateMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // while zoomed (or pinching) the pager around must not take the drag
        if (getParent() != null) {
            // Asked again on every event, so a parent gets drags back as soon as the image is at
            // fit scale under one finger.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        }
        return true;
    }

    private float getScale() {
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** New drawable or size: fit centre, zoom reset. */
    private void fitImage() {
        Drawable d = getDrawable();
        // baseMatrix is still null if the superclass constructor sets a drawable before this
        // class's field initialisers have run.
        if (baseMatrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        baseMatrix.setRectToRect(rect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        userMatrix.reset();
        updateMatrix();
    }

    /** Keeps the image centred while smaller than the view and without gaps once larger. */
    private void updateMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        // postConcat applies userMatrix after the fit, so gesture focus points and drags are in
        // view coordinates.
        drawMatrix.postConcat(userMatrix);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float dx = inside(rect.left, rect.right, getWidth());
        float dy = inside(rect.top, rect.bottom, getHeight());
        // The correction also goes into userMatrix, so the next gesture starts from the corrected
        // position.
        userMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    private static float inside(float start, float end, int size) {
        // E.g. 300 px of image starting at 20 in a 400 px view: (400 − 300) / 2 − 20 = 30 centres
        // it.
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        // Larger than the view: a gap on the start side is pulled back to 0, or one on the end
        // side out to the edge; e.g. start 10 gives −10.
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
