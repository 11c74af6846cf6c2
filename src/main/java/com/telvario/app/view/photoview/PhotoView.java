/*
 * Draws the image through mDrawMatrix, which combines mBaseMatrix (the drawable fitted and centred
 * in the view) with mSuppMatrix (the user's zoom and pan). A GestureDetector and a
 * ScaleGestureDetector both receive every touch and edit mSuppMatrix. applyMatrix then rebuilds
 * the draw matrix, and keepInBounds shifts it back into range. A new drawable or a size change
 * recomputes the base matrix and drops any zoom.
 */
package com.telvario.app.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.telvario.app.ben.ExitAppCallbackBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 可缩放的图片：双指缩放、双击放大/还原、放大后可拖动；单击交给 OnClickListener，
 * 长按发出 ExitAppCallbackBean(quit = "save") 让页面弹出保存图片。
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies setImageMatrix only in the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed single taps arrive only after the double-tap timeout, so a double tap
                // does not also click.
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    mSuppMatrix.reset();
                } else {
                    // Replaces any pan with a 2x zoom about the tap point. A zoomed image instead
                    // returns to the fitted view.
                    mSuppMatrix.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    // distanceX and distanceY are the previous position minus the current one, so
                    // they are negated to follow the finger. keepInBounds then limits the pan.
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Keeps the total zoom within 1 to 3. At scale 2.5, a detector factor of 1.4 would
                // give 3.5, so 3 is used and the applied factor becomes 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // A long-click listener set later by a caller replaces this one.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ExitAppCallbackBean bean = new ExitAppCallbackBean();
                bean.setQuit("save");
                EventBus.getDefault().post(bean);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // 放大时自己处理拖动，不让 ViewPager 翻页
        if (getParent() != null) {
            // Multi-touch also counts, so a pinch that starts at scale 1 is not taken by the
            // parent.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        // Returning true keeps the rest of every gesture coming to this view.
        return true;
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // mSuppMatrix only ever gains uniform scales and translations, so MSCALE_X is the zoom
        // relative to the fitted image.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * 图片按原比例居中放进控件
     */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // For an XML src, ImageView's constructor calls setImageDrawable before this class's field
        // initialisers run, while mBaseMatrix is still null.
        if (mBaseMatrix == null || d == null) {
            return;
        }
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        mBaseMatrix.reset();
        if (viewWidth > 0 && viewHeight > 0 && dw > 0 && dh > 0) {
            // Without sizes, the base stays the identity. With sizes, a 2000×1000 image in a
            // 1000×1000 view scales by 0.5 to 1000×500 and moves down 250.
            mBaseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, viewWidth, viewHeight),
                    Matrix.ScaleToFit.CENTER);
        }
        mSuppMatrix.reset();
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        keepInBounds();
        setImageMatrix(mDrawMatrix);
    }

    /**
     * 图片比控件小时居中，比控件大时不留出空白
     */
    private void keepInBounds() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(rect);
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = offset(rect.left, rect.right, viewWidth);
        float dy = offset(rect.top, rect.bottom, viewHeight);
        // The correction is also written into mSuppMatrix, so the next gesture starts from the
        // clamped position.
        mSuppMatrix.postTranslate(dx, dy);
        mDrawMatrix.postTranslate(dx, dy);
    }

    private static float offset(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            // E.g. start 100, end 500, size 1000 gives (1000 - 400) / 2 - 100 = 200, which moves
            // the image to 300..700.
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            // E.g. start -600, end 900, size 1000: the 100 px gap at the end is closed by shifting
            // 100.
            return size - end;
        }
        return 0;
    }
}
