/*
 * Robolectric tests that launch the photo result screen the way the photo page does and check what
 * it shows. open() packs the recognised LaTeX and a crop rectangle into one Bundle under the
 * companion's keys and puts a bitmap in the companion's shared slot. It then starts the activity
 * with that Bundle as a single extra and runs it through setup(). The tests read back the photo
 * size, the LaTeX text, the title and the rows that Screens.rows collects from the result list.
 */
package com.st.calculator.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import calculator.scientific.math.R;

import com.st.calculator.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PhotoResultActivityTest {

    /**
     * Opens the screen as the photo page does.
     */
    private static PhotoResultActivity open(String latex) {
        Bundle extra = new Bundle();
        extra.putString(PhotoResultActivity.Companion.getLatexViewName(), latex);
        // The rectangle spans 310−10 by 120−20, that is 300 by 100, the same size as the bitmap,
        // so the photo is expected at 300 by 100 whichever of the two the screen sizes it from.
        extra.putParcelable(PhotoResultActivity.Companion.getRectKey(), new Rect(10, 20, 310, 120));
        // The bitmap goes through this static slot on the companion rather than the intent, so it
        // is stored before the activity is built.
        PhotoResultActivity.Companion.setSharedBitmap(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoResultActivity.class)
                .putExtra(PhotoResultActivity.Companion.getPhotoName(), extra);
        // setup() drives the activity through create, start and resume, so its views are bound
        // before any test reads them.
        return Robolectric.buildActivity(PhotoResultActivity.class, intent).setup().get();
    }

    private static String title(PhotoResultActivity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void showsThePhotoTheLatexAndTheSolution() {
        PhotoResultActivity activity = open("2x+3=7");
        ImageView photo = activity.findViewById(R.id.img);
        assertEquals(300, photo.getLayoutParams().width);
        assertEquals(100, photo.getLayoutParams().height);
        assertEquals("2x+3=7", ((TextView) activity.findViewById(R.id.latex_mathview)).getText().toString());
        assertEquals(activity.getString(R.string.solutions), title(activity));
        // 2x+3=7 gives 2x=4, so the list holds the single solution row x=2.
        assertEquals(Collections.singletonList("x=2"), Screens.rows(activity.findViewById(R.id.recycler)));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checksEachLineWithItsMark() {
        // In Java the literal \\\\ is two backslash characters, the LaTeX line break, so the text
        // holds two lines. The first line, 3+4=7, is true and gets the right mark. The second is
        // false, because 5−2 is 3, and gets the error mark.
        PhotoResultActivity activity = open("3+4=7\\\\5-2=4");
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("3+4=7", "5-2=4"), Screens.rows(recycler));
        ImageView first = recycler.getChildAt(0).findViewById(R.id.icon);
        ImageView second = recycler.getChildAt(1).findViewById(R.id.icon);
        assertEquals(R.drawable.ico_right, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ico_error, shadowOf(second.getDrawable()).getCreatedFromResId());
        // When lines are being checked, the LaTeX view and the title row are hidden and only the
        // marked rows show.
        assertEquals(View.GONE, activity.findViewById(R.id.latex_mathview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.title_ly).getVisibility());
    }

    @Test
    public void cannotCalculateWhatIsNoMaths() {
        // Both plain words and an equation with no real root, since x² = −1, end with the
        // cannot-calculate title.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.photo_can_not_calculate), title(open("hello world")));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.photo_can_not_calculate), title(open("x^2+1=0")));
    }

    @Test
    public void closesWithoutItsBundle() {
        // The intent carries no photo Bundle, and the screen is expected to finish during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoResultActivity.class);
        assertTrue(Robolectric.buildActivity(PhotoResultActivity.class, intent).setup().get().isFinishing());
    }
}
