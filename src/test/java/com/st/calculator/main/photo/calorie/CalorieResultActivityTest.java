/*
 * Robolectric tests for the calorie result screen. The screen takes its items as a JSON array
 * string under CalorieResultPresenter.EXTRA_RESULT and its photo from the ShowResultHelper
 * singleton. The tests check the headline, each row's text and bar, the blur image that hides
 * while pressed and shows again on release, and a new intent that replaces the contents of the
 * running instance. Input that is not JSON gives the no-food headline. Rows and bar widths are
 * read only after the main looper has idled, because the list lays out asynchronously.
 */
package com.st.calculator.main.photo.calorie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import calculator.scientific.math.R;

import com.st.calculator.main.photo.ShowResultHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CalorieResultActivityTest {

    /**
     * The first entry is of type things, yet the headline expects Apple, so the headline takes the
     * first food entry. The Cup entry still gets its own row, which makes three rows in all.
     */
    private static final String RESULT = "[{\"type\":\"things\",\"name\":\"Cup\",\"energy\":0,\"percentage\":0,\"level\":\"none\"},"
            + "{\"type\":\"food\",\"name\":\"Apple\",\"energy\":52,\"percentage\":25,\"level\":\"low\"},"
            + "{\"type\":\"food\",\"name\":\"Cake\",\"energy\":350,\"percentage\":80,\"level\":\"high\"}]";

    private static Intent intent(String result) {
        return new Intent(RuntimeEnvironment.getApplication(), CalorieResultActivity.class)
                .putExtra(CalorieResultPresenter.EXTRA_RESULT, result);
    }

    private static RecyclerView layOut(CalorieResultActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_identifyed);
        // Idling a second of fake time lets work posted to the main looper run, so the
        // RecyclerView has children and the bars have widths before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // The event at (10,10) goes through dispatchTouchEvent, so any touch listener on the view
        // sees it. The 600 ms idle gives a posted or animated alpha change time to settle before
        // the check.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void listsTheItemsWithCaloriesAndBars() {
        // The photo is stored on the shared helper before the activity is built, since the intent
        // carries only the JSON.
        ShowResultHelper.getInstance().setBitmap(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888));
        ActivityController<CalorieResultActivity> controller = Robolectric.buildActivity(CalorieResultActivity.class, intent(RESULT)).setup();
        CalorieResultActivity activity = controller.get();
        assertEquals("Apple", ((TextView) activity.findViewById(R.id.tv_identified_title)).getText().toString());

        RecyclerView list = layOut(activity);
        assertEquals(3, list.getChildCount());
        View apple = list.getChildAt(1);
        assertEquals("Apple", text(apple, R.id.calorie_name));
        // energy 52 becomes "52 kcal". percentage 25 and level low become "25% · low".
        assertEquals("52 kcal", text(apple, R.id.calorie_count));
        assertEquals("25% · low", text(apple, R.id.calorie_detail));
        Typeface countFont = ((TextView) apple.findViewById(R.id.calorie_count)).getTypeface();
        assertNotNull(countFont);
        // The calorie count uses a typeface of its own, not the platform default.
        assertNotEquals(Typeface.DEFAULT, countFont);
        CalorieBar bar = apple.findViewById(R.id.calorie_bar);
        assertTrue(bar.barWidth > 0);
        // The filled part is the bar width times the percentage over 100. With a bar of 400 px and
        // 25 percent that is 100 px, checked to within half a pixel.
        assertEquals(bar.barWidth * 0.25f, bar.progressWidth, 0.5f);

        View blur = activity.findViewById(R.id.blur_image);
        touch(blur, MotionEvent.ACTION_DOWN);
        // Pressing the blur image fades it out completely, and the release below brings it back to
        // full alpha.
        assertEquals(0f, blur.getAlpha(), 0.01f);
        touch(blur, MotionEvent.ACTION_UP);
        assertEquals(1f, blur.getAlpha(), 0.01f);

        // newIntent reuses the same activity instance, and the single Bread entry must replace
        // both the headline and the list.
        controller.newIntent(intent("[{\"type\":\"food\",\"name\":\"Bread\",\"energy\":265,\"percentage\":60,\"level\":\"mid\"}]"));
        assertEquals("Bread", ((TextView) activity.findViewById(R.id.tv_identified_title)).getText().toString());
        list = layOut(activity);
        assertEquals(1, list.getChildCount());
        assertEquals("265 kcal", text(list.getChildAt(0), R.id.calorie_count));

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutFoodTheTitleSaysSo() {
        // The string "not json" cannot be parsed, so no food is found.
        CalorieResultActivity activity = Robolectric.buildActivity(CalorieResultActivity.class, intent("not json")).setup().get();
        assertEquals(activity.getString(R.string.calorie_no_food), ((TextView) activity.findViewById(R.id.tv_identified_title)).getText().toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
