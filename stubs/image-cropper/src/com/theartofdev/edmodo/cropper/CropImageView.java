// Plain stand-in for Android-Image-Cropper's CropImageView (the library is not served here),
// compiled with the app: the image editor's crop view. It shows the image set by bitmap or uri
// (a uri is decoded off the main thread), keeps a crop rectangle in the image's pixels (the
// whole image unless set), rotates the image with its rectangle, and crops the bitmap on request,
// handing the bitmap (or the uri it was written to) to the registered listener on the main
// thread. The overlay draws the rectangle (and thirds with guidelines ON); it cannot be dragged.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The cropped bitmap, or the uri it was written to, or the error that stopped the crop. */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;

        CropResult(Bitmap bitmap, Uri uri, Exception error) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    private Bitmap bitmap;
    private Rect cropRect;
    private boolean showCropOverlay;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xAAFFFFFF);
        paint.setStrokeWidth(3);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        cropRect = null;
        super.setImageBitmap(bm);
    }

    /** Decodes the uri on a worker thread, then shows it and tells the listener. */
    public void setImageUriAsync(Uri uri) {
        final Context context = getContext();
        new Thread(() -> {
            Bitmap decoded = null;
            Exception error = null;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
                if (decoded == null) error = new IllegalArgumentException("Not an image: " + uri);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = decoded;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (result != null) setImageBitmap(result);
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        }).start();
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    /** The crop rectangle in the image's pixels; the whole image unless one was set. */
    public Rect getCropRect() {
        if (bitmap == null) return null;
        return cropRect != null ? new Rect(cropRect) : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Sets the crop rectangle (kept inside the image); null selects the whole image. */
    public void setCropRect(Rect rect) {
        cropRect = rect == null ? null : new Rect(rect);
        if (cropRect != null && bitmap != null && !cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            cropRect = null;
        }
        invalidate();
    }

    /** Back to the whole image. */
    public void resetCropRect() {
        setCropRect(null);
    }

    /** Rotates the image by the degrees (clockwise), turning the crop rectangle with it. */
    public void rotateImage(int degrees) {
        if (bitmap == null || degrees % 360 == 0) return;
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        Rect rect = cropRect;
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        RectF mapped = null;
        if (rect != null) {
            RectF whole = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(whole);
            matrix.postTranslate(-whole.left, -whole.top);
            mapped = new RectF(rect);
            matrix.mapRect(mapped);
        }
        setImageBitmap(rotated);
        if (mapped != null) setCropRect(new Rect(Math.round(mapped.left), Math.round(mapped.top),
                Math.round(mapped.right), Math.round(mapped.bottom)));
    }

    /** The crop rectangle cut from the image, or null without an image. */
    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        if (rect == null) return null;
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /** Crops on the main thread's next turn and hands the bitmap to the crop listener. */
    public void getCroppedImageAsync() {
        saveCroppedImageAsync(null, Bitmap.CompressFormat.JPEG, 90);
    }

    /**
     * Crops on the main thread's next turn; with a uri the crop is written there and the listener
     * gets the uri (no bitmap), else it gets the bitmap.
     */
    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat format, int quality) {
        mainHandler.post(() -> {
            CropResult result;
            try {
                Bitmap cropped = getCroppedImage();
                if (saveUri == null || cropped == null) {
                    result = new CropResult(cropped, null, null);
                } else {
                    try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                        cropped.compress(format, quality, out);
                    }
                    result = new CropResult(null, saveUri, null);
                }
            } catch (Exception e) {
                result = new CropResult(null, null, e);
            }
            if (onCropImageCompleteListener != null) {
                onCropImageCompleteListener.onCropImageComplete(this, result);
            }
        });
    }

    public boolean isShowCropOverlay() {
        return showCropOverlay;
    }

    public void setShowCropOverlay(boolean show) {
        showCropOverlay = show;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = getCropRect();
        if (!showCropOverlay || rect == null) return;
        RectF shown = new RectF(rect);
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, paint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = shown.left + shown.width() * i / 3, y = shown.top + shown.height() * i / 3;
                canvas.drawLine(x, shown.top, x, shown.bottom, paint);
                canvas.drawLine(shown.left, y, shown.right, y, paint);
            }
        }
    }
}
