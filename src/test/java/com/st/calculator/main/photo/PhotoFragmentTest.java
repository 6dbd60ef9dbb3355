package com.st.calculator.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import calculator.scientific.math.R;

import com.st.calculator.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.PhotoDataManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhotoFragmentTest.JpegCamera.class)
public class PhotoFragmentTest {

    /**
     * The device's camera: returns the photo that the test gives it.
     */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Static because Robolectric creates the shadow itself; setUp fills it before any photo is
         * taken.
         */
        static byte[] jpeg;

        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
            // Hands the stored bytes straight to the JPEG callback on the calling thread; shutter
            // and raw callbacks are never called.
            jpegCallback.onPictureTaken(jpeg, camera);
        }
    }

    private HttpServer server;
    /**
     * Volatile because the test thread writes these and the server's handler thread reads them.
     */
    private volatile String answer = "2x+3=7";
    private volatile int status = 200;
    /**
     * Size of the last upload, written by the server thread.
     */
    private volatile int postedBytes;
    /**
     * Also counted down in tearDown, so a held handler never waits out its timeout after the test
     * ends.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * When true, the handler waits on release before answering, keeping the recognition in flight.
     */
    private volatile boolean hold;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Fixed port; if something else holds it, create throws and every test fails in setUp.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/recognize", exchange -> {
            // Reads the whole upload first so postedBytes shows what the client sent.
            postedBytes = exchange.getRequestBody().readAllBytes().length;
            try {
                if (hold) {
                    // Waits at most 10 s, so a test that never releases still gets an answer.
                    release.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException ignored) {
                // answer at once
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // Sends the status and body the test chose; a 500 with a body is still a failure for
            // the client, which accepts only 200.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // A 640×960 bitmap filled with one colour and compressed at quality 90 becomes the
        // camera's fixed photo.
        Bitmap photo = Bitmap.createBitmap(640, 960, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFFFFFFF);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        JpegCamera.jpeg = jpeg.toByteArray();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers camera 0 so the fragment finds a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    @After
    public void tearDown() {
        // Releases any held handler before stopping, so its thread is not left blocked.
        release.countDown();
        server.stop(0);
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs 300 ms of main-looper time so work posted during start-up has run before the test
        // looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private TakePhotoButton button() {
        return activity.findViewById(R.id.takePhotoButton);
    }

    private String counter() {
        return ((TextView) activity.findViewById(R.id.reward_tv)).getText().toString();
    }

    /**
     * Runs the main looper until the recognition has answered.
     */
    private Intent awaitResult() throws InterruptedException {
        Intent started = null;
        // Polls up to 100 rounds of 50 ms, about 5 s, while the button is TAKEING. Each round
        // idles the main looper so callbacks posted to it, such as the task's result, can run.
        for (int i = 0; i < 100 && button().getState() == TakePhotoButton.State.TAKEING; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Drains every started intent and keeps the last, giving null when nothing started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started = next;
        }
        return started;
    }

    @Test
    public void takenPhotoIsCroppedRecognisedAndOpensTheResult() throws Exception {
        launch();
        // A fresh run shows 3 scans and the reward tip.
        assertEquals("3", counter());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tip_parent).getVisibility());
        // The crop frame is read before the shot; the result must carry an equal rect.
        Rect frame = ((com.st.calculator.view.PhotoCropView) activity.findViewById(R.id.photo_crop_view)).getCropRect();

        button().performClick();
        Intent result = awaitResult();

        assertEquals(PhotoResultActivity.class.getName(), result.getComponent().getClassName());
        Bundle extra = result.getBundleExtra(PhotoResultActivity.Companion.getPhotoName());
        assertEquals("2x+3=7", extra.getString(PhotoResultActivity.Companion.getLatexViewName()));
        assertEquals(frame, extra.getParcelable(PhotoResultActivity.Companion.getRectKey()));
        Bitmap shared = PhotoResultActivity.Companion.getSharedBitmap();
        assertNotNull(shared);
        assertTrue(postedBytes > 0);
        // One successful scan spends one, so 3 becomes 2; the -10 default would expose a missing
        // value.
        assertEquals(2, PhotoDataManager.getInstance().getRewordCount(-10));

        // A pause and resume refreshes the counter text and brings the button back to preview.
        controller.pause().resume();
        assertEquals("2", counter());
        assertEquals(TakePhotoButton.State.PREVIEW, button().getState());
    }

    @Test
    public void rewardTipShowsOnlyOnce() {
        launch();
        View tip = activity.findViewById(R.id.tip_parent);
        assertEquals(View.VISIBLE, tip.getVisibility());
        activity.findViewById(R.id.know_tv).performClick();
        // Dismissing the tip records it as shown, so the next launch keeps it hidden.
        assertEquals(View.GONE, tip.getVisibility());
        launch();
        assertEquals(View.GONE, activity.findViewById(R.id.tip_parent).getVisibility());
    }

    @Test
    public void failedRecognitionReturnsToThePreview() throws Exception {
        // The server answers 500, which counts as a recognition failure.
        status = 500;
        launch();
        button().performClick();
        // The reward image is clicked during recognition; the checks below show it changes neither
        // the outcome nor the count.
        activity.findViewById(R.id.reward_img).performClick();
        assertNull(awaitResult());
        // The latest dialog shown is closed again after the failure.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(TakePhotoButton.State.PREVIEW, button().getState());
        // A failed scan spends nothing, so the count stays at 3.
        assertEquals(3, PhotoDataManager.getInstance().getRewordCount(-10));

        status = 200;
        // Status 200 with an empty body also opens no result and returns the button to preview.
        answer = "";
        button().performClick();
        assertNull(awaitResult());
        assertEquals(TakePhotoButton.State.PREVIEW, button().getState());
    }

    @Test
    public void backWhileRecognisingCancelsIt() throws Exception {
        // The server holds its answer so that back arrives while recognition is still in flight.
        hold = true;
        launch();
        button().performClick();
        assertEquals(TakePhotoButton.State.TAKEING, button().getState());
        // The first back cancels the scan instead of leaving. release then lets the server answer,
        // and that answer must open nothing.
        activity.onBackPressed();
        release.countDown();
        assertNull(awaitResult());
        assertTrue(!activity.isFinishing());
        assertEquals(TakePhotoButton.State.PREVIEW, button().getState());
        // A cancelled scan spends nothing.
        assertEquals(3, PhotoDataManager.getInstance().getRewordCount(-10));
        // With nothing in flight, a second back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutScansTheButtonAsksForAVideoThatNeverLoads() {
        // With zero scans left, the button starts in the REWORD_AD state.
        PhotoDataManager.getInstance().setRewordCount(0);
        launch();
        assertEquals(TakePhotoButton.State.REWORD_AD, button().getState());
        assertEquals("0", counter());

        button().performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // No video ever loads, so after 8 s of looper time the loading dialog is gone and the
        // failure toast shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(!loading.isShowing());
        assertEquals(activity.getString(R.string.video_faild), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, tapping the reward image reports the network failure instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.reward_img).performClick();
        assertEquals(activity.getString(R.string.netword_faild), ShadowToast.getTextOfLatestToast());
    }
}
