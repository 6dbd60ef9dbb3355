/*
 * Runs one launch of the app inside a JVM test. The launcher intent comes from the application's
 * package manager, and its component class is loaded by name and driven through the full activity
 * lifecycle. Camera permission and one camera entry are put in place first, so anything the
 * activity checks or opens while starting already finds them. After the main looper is idled, the
 * decor view is measured, laid out and drawn into an off-screen bitmap of a fixed size, which is
 * then written out as a PNG.
 */
package com.st.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here: launches the manifest's launcher activity as a
 * user who allowed the camera would, lets its looper run, and draws its window to
 * target/main-screen.png. Run with: mvn -B -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, because setup() also runs the resume callbacks,
        // where the screen asks for the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Registers camera id 0 with default info, so code that counts or opens cameras finds one.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Throws if the manifest declares no launcher activity, since launch is then null, or if
        // the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks posted to the main looper within the next second of simulated time,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View window = activity.getWindow().getDecorView();
        // No real display sizes the view tree, so it is measured and laid out by hand at 480x800,
        // the same size as the bitmap below.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(launcher.getSimpleName() + " is running; its window is drawn to " + png.getAbsolutePath());
    }
}
