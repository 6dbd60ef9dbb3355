package com.st.calculator.main.photo;

import android.graphics.Bitmap;

import com.st.calculator.view.PhotoCropView;

/**
 * Hands the photo of a scan to its result screen: the photo and a blurred copy of it.
 */
public final class ShowResultHelper {

    private static final ShowResultHelper INSTANCE = new ShowResultHelper();

    private Bitmap bgBitmap;
    private Bitmap blurBitmap;
    private PhotoCropView scanCropView;

    public static ShowResultHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the photo and makes its blurred copy by scaling it down eight times and back up.
     */
    public void setBitmap(Bitmap bitmap) {
        bgBitmap = bitmap;
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
        blurBitmap = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public Bitmap getBlurBitmap() {
        return blurBitmap;
    }

    /**
     * The crop frame over the photo that the user is looking at.
     */
    public void setScanCropView(PhotoCropView scanCropView) {
        this.scanCropView = scanCropView;
    }

    public void release() {
        bgBitmap = null;
        blurBitmap = null;
        scanCropView = null;
    }
}
