/*
 * Lets the user choose a square part of a bitmap. A ZoomImageView child draws the bitmap through a
 * matrix shared with the outer class, and dispatchDraw darkens everything outside a centred square
 * frame. Drags and pinches change the matrix, and after each change applyMatrix moves the image
 * back so it still covers the frame. clip() replays the same matrix onto a new bitmap offset by
 * the frame's corner, so the result matches what is inside the frame. setBitmap must be called
 * before clip(), and the frame follows the current view size.
 */
package com.zt.xique.view.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 头像裁剪：中间一个正方形取景框，框外变暗；图片可拖动、双指缩放，但始终盖满取景框。
 * clip() 返回框内的图像。
 */
public class ClipImageLayout extends RelativeLayout {

    private final ZoomImageView mZoomImageView;
    private final int mHorizontalPadding;
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    /**
     * Shared by the child view and clip(). It maps bitmap pixels to view pixels, so the crop
     * matches the displayed image.
     */
    private final Matrix mMatrix = new Matrix();
    private Bitmap mBitmap;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The frame stays 20dp from the nearer pair of edges. For example, a 1080x1920 view at
        // density 3 gets 60px of padding and a 960px square frame.
        mHorizontalPadding = Math.round(20 * density);
        mShadePaint.setColor(0xAA000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mZoomImageView = new ZoomImageView(context);
        addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mZoomImageView.setImageBitmap(bitmap);
        mZoomImageView.fitToFrame();
    }

    /** 取景框内的图像，大小为取景框的像素大小 */
    public Bitmap clip() {
        Rect frame = getFrame();
        Bitmap bitmap = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Moves the canvas so the frame's top-left corner sits at 0,0. The bitmap drawn through
        // the display matrix then lands where it was shown, and anything outside the frame falls
        // off the new bitmap.
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(new Matrix(mMatrix));
        canvas.drawBitmap(mBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shade is drawn after the children so it covers the image. Four rectangles surround
        // the frame without overlapping, and the white border is stroked on top.
        super.dispatchDraw(canvas);
        Rect frame = getFrame();
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, frame.top, mShadePaint);
        canvas.drawRect(0, frame.bottom, width, height, mShadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mShadePaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mShadePaint);
        canvas.drawRect(frame, mBorderPaint);
    }

    private Rect getFrame() {
        // Kept at least 1 so the bitmap created in clip() has a positive size even when the view
        // is tiny or not yet laid out.
        int size = Math.max(1, Math.min(getWidth(), getHeight()) - 2 * mHorizontalPadding);
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    /** 按矩阵显示图片，处理拖动和缩放 */
    private class ZoomImageView extends ImageView {
        private final ScaleGestureDetector mScaleDetector;
        private float mLastX;
        private float mLastY;
        private int mLastPointerCount;

        ZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float current = getScale();
                    float min = getMinScale();
                    float scale = detector.getScaleFactor();
                    // Clamps the step so the total scale stays between the cover scale and four
                    // times that scale. For example, at a current scale of 2.0 with a minimum of
                    // 1.0, a factor of 3 is cut to 2, giving 4.0.
                    scale = Math.max(min / current, Math.min(min * 4 / current, scale));
                    mMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                    return true;
                }
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Re-centres the image whenever the size changes, since the frame and the cover scale
            // both depend on it.
            fitToFrame();
        }

        /** 图片按刚好盖满取景框的比例居中 */
        void fitToFrame() {
            // Before layout the width is 0 and the cover scale cannot be worked out, so the later
            // onSizeChanged call does the fitting.
            if (mBitmap == null || getWidth() == 0) {
                return;
            }
            float scale = getMinScale();
            mMatrix.reset();
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2,
                    (getHeight() - mBitmap.getHeight() * scale) / 2);
            setImageMatrix(mMatrix);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mBitmap == null) {
                return false;
            }
            mScaleDetector.onTouchEvent(event);
            // The drag point is the average of all pointers, so a pinch also pans as its centre
            // moves.
            int pointerCount = event.getPointerCount();
            float x = 0;
            float y = 0;
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x /= pointerCount;
            y /= pointerCount;
            // Adding or lifting a finger makes the average jump, so the reference point is reset
            // to keep the image from leaping.
            if (pointerCount != mLastPointerCount) {
                mLastPointerCount = pointerCount;
                mLastX = x;
                mLastY = y;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    applyMatrix();
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Resetting to 0 makes the next touch start from a fresh reference point, even
                    // with one finger.
                    mLastPointerCount = 0;
                    break;
            }
            return true;
        }

        private float getScale() {
            float[] values = new float[9];
            mMatrix.getValues(values);
            // Scaling is always uniform here, so the X scale stands for the whole zoom.
            return values[Matrix.MSCALE_X];
        }

        private float getMinScale() {
            Rect frame = getFrame();
            // The larger ratio makes the bitmap cover both sides of the frame. For example, a
            // 2000x1000 bitmap and a 960 frame give max(0.48, 0.96) = 0.96.
            return Math.max(frame.width() / (float) mBitmap.getWidth(), frame.height() / (float) mBitmap.getHeight());
        }

        /** 移回到图片盖满取景框的位置后显示 */
        private void applyMatrix() {
            RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(image);
            Rect frame = getFrame();
            float dx = 0;
            float dy = 0;
            // Each axis is corrected on its own: an edge that has moved inside the frame is pushed
            // back flush with it. For example, an image whose left edge is at 150 with the frame's
            // left at 60 moves left by 90.
            if (image.left > frame.left) {
                dx = frame.left - image.left;
            } else if (image.right < frame.right) {
                dx = frame.right - image.right;
            }
            if (image.top > frame.top) {
                dy = frame.top - image.top;
            } else if (image.bottom < frame.bottom) {
                dy = frame.bottom - image.bottom;
            }
            mMatrix.postTranslate(dx, dy);
            setImageMatrix(mMatrix);
        }
    }
}
