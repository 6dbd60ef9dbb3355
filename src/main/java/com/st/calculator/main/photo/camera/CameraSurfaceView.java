/*
 * Holds at most one android.hardware.Camera, bound to this view's surface holder, and uses the
 * previewing flag to track whether its preview runs. resumePreview opens the camera with the
 * current id and starts the preview; stopPreview and releaseCamera undo those steps. The surface
 * callbacks restart or stop the preview as the surface comes and goes. A capture clears the
 * preview state, takes a picture, decodes the bytes and cuts out the area under a rectangle in
 * view coordinates, reporting each stage through Callback.
 */
package com.st.calculator.main.photo.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.snail.utilsdk.LogUtils;

/**
 * The camera preview of the photo page. It opens the camera on resumePreview, takes a picture on
 * cropPicture and cuts out of it the part under the given frame.
 */
@SuppressWarnings("deprecation")
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface Callback {

        void onCaptureStart();

        void onCaptureError(int error, String msg);

        void onPictureTaken(byte[] bytes);

        void onCropSuccess(Bitmap bitmap, Rect cropRect);
    }

    /**
     * Codes passed to onCaptureError: no open camera with a running preview, or picture data that
     * could not be decoded.
     */
    public static final int ERROR_NO_CAMERA = 1;
    public static final int ERROR_DECODE = 2;

    private Camera camera;
    /**
     * The id of the camera to open. It starts at 0 and switchCamera advances it.
     */
    private int cameraId;
    /**
     * Set after startPreview succeeds, and cleared by stopPreview or when a picture is taken.
     */
    private boolean previewing;
    private View focusView;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setFocusView(View focusView) {
        this.focusView = focusView;
    }

    /**
     * Opens the camera if it is closed and starts the preview.
     */
    public void resumePreview() {
        try {
            // The id check stops a device with fewer cameras than the id from calling open; a
            // camera that is already open is reused.
            if (camera == null && cameraId < Camera.getNumberOfCameras()) {
                camera = Camera.open(cameraId);
            }
            if (camera != null && !previewing) {
                camera.setPreviewDisplay(getHolder());
                camera.startPreview();
                previewing = true;
            }
        } catch (Exception e) {
            // Any failure, such as open throwing while the camera is in use, is logged and the
            // camera released. camera is then null, so the next call tries to open it again.
            LogUtils.d("CameraSurfaceView", "preview failed: " + e);
            releaseCamera();
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The camera's preview is stopped only if it was marked as running, but the flag is
            // cleared either way.
            camera.stopPreview();
        }
        previewing = false;
    }

    public void releaseCamera() {
        // Setting camera to null afterwards lets resumePreview open a camera again later.
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * True while the preview runs, so that a picture can be taken.
     */
    public boolean isCapturing() {
        return camera != null && previewing;
    }

    public String getFlashMode() {
        // Reads the camera's parameters on every call; null means no camera is open.
        return camera == null ? null : camera.getParameters().getFlashMode();
    }

    public void switchCamera() {
        // With one camera or none this does nothing. Otherwise the ids cycle: with 2 cameras, 0
        // goes to 1 and then back to 0.
        if (Camera.getNumberOfCameras() > 1) {
            releaseCamera();
            cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
            resumePreview();
        }
    }

    /**
     * Takes a picture and cuts out the frame, given in this view's coordinates.
     */
    public void cropPicture(final Rect cropRect, final Callback callback) {
        // Taking a picture needs an open camera with a running preview.
        if (!isCapturing()) {
            callback.onCaptureError(ERROR_NO_CAMERA, "camera not ready");
            return;
        }
        callback.onCaptureStart();
        // The preview stops when a picture is taken, so the flag is cleared here; a later
        // resumePreview starts the preview again.
        previewing = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The raw bytes are handed over before decoding, even if they later turn out to be
                // unreadable.
                callback.onPictureTaken(data);
                // decodeByteArray returns null for bytes it cannot decode, which is reported as
                // ERROR_DECODE.
                Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (picture == null) {
                    callback.onCaptureError(ERROR_DECODE, "picture not readable");
                    return;
                }
                callback.onCropSuccess(crop(picture, cropRect), cropRect);
            }
        });
    }

    private Bitmap crop(Bitmap picture, Rect cropRect) {
        // The rectangle, given in view pixels, is scaled on each axis by the ratio of picture size
        // to view size, and a width of 0 counts as 1 to avoid dividing by zero. Example: a
        // 4000x3000 picture in a 1000x750 view gives a scale of 4, so (100, 50, 300, 250) becomes
        // left 400, top 200, 800x800.
        float scaleX = picture.getWidth() / (float) Math.max(1, getWidth());
        float scaleY = picture.getHeight() / (float) Math.max(1, getHeight());
        // The clamping keeps the origin inside the picture and the size at least 1x1 without
        // running past the edges, so createBitmap gets arguments in range even when the rectangle
        // lies partly outside the view.
        int left = Math.max(0, Math.min(picture.getWidth() - 1, Math.round(cropRect.left * scaleX)));
        int top = Math.max(0, Math.min(picture.getHeight() - 1, Math.round(cropRect.top * scaleY)));
        int width = Math.max(1, Math.min(picture.getWidth() - left, Math.round(cropRect.width() * scaleX)));
        int height = Math.max(1, Math.min(picture.getHeight() - top, Math.round(cropRect.height() * scaleY)));
        return Bitmap.createBitmap(picture, left, top, width, height);
    }

    /**
     * A touch focuses the camera and moves the focus mark to the touched point.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lifted while the preview runs triggers focus, but the event is consumed in
        // every case, so this view receives the whole gesture.
        if (event.getAction() == MotionEvent.ACTION_UP && isCapturing()) {
            if (focusView != null) {
                // Subtracting half the mark's size centres it on the touched point.
                focusView.setX(event.getX() - focusView.getWidth() / 2f);
                focusView.setY(event.getY() - focusView.getHeight() / 2f);
                focusView.setVisibility(VISIBLE);
            }
            // No callback is passed, so the focus result is not reported.
            camera.autoFocus(null);
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If the surface is created again while a camera is still held, the preview is restarted
        // so it draws onto the new surface.
        if (camera != null) {
            stopPreview();
            resumePreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops here; the camera stays open, and surfaceCreated restarts its
        // preview.
        stopPreview();
    }
}
