/*
 * Robolectric tests of the equation result screen. Results come from the real Solver and are
 * passed in as a parcelable ResultList inside a bundle under the equation extra. The rows on
 * screen are read back through Screens.rows. The tests cover the solution list, the refresh button
 * that solves the display's text again, the marks on check lines, and closing when there are no
 * results.
 */
package com.st.calculator.main.equation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import calculator.scientific.math.R;

import com.st.calculator.Screens;
import com.st.calculator.solver.ResultList;
import com.st.calculator.solver.Solver;
import com.st.calculator.solver.SolverCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import unnamed.SolveRequest;

@RunWith(RobolectricTestRunner.class)
public class EquationResultActivityTest {

    /**
     * Reads the result right after solve returns, so it assumes the callback has run by then; an
     * error callback fails the test at once.
     */
    private static ResultList solved(String input) {
        // A one-element array lets the anonymous callback store its result, since captured locals
        // must be effectively final.
        ResultList[] results = new ResultList[1];
        Solver.getInstance().solve(input, new SolveRequest.SolveCallback() {
            @Override
            public void onSolved(ResultList list) {
                results[0] = list;
            }

            @Override
            public void onError(String expr, Exception e) {
                throw new AssertionError(expr, e);
            }
        });
        return results[0];
    }

    /**
     * Packs the first expression and the results into a bundle stored under the equation key, the
     * same layout MainActivityTest reads back.
     */
    private static EquationResultActivity open(String expr1, ResultList results) {
        Bundle bundle = new Bundle();
        bundle.putString(EquationResultActivity.ExtraKeys.getEXPR1_KEY(), expr1);
        bundle.putParcelable(EquationResultActivity.ExtraKeys.getRESULTS_KEY(), results);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquationResultActivity.class)
                .putExtra(EquationResultActivity.ExtraKeys.getEQUATION_KEY(), bundle);
        return Robolectric.buildActivity(EquationResultActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSolutionsAndRefreshSolvesTheDisplayAgain() {
        EquationResultActivity activity = open("2x+3=7", solved("2x+3=7"));
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(Collections.singletonList("x=2"), Screens.rows(recycler));
        EquationDisplayLayout<TextView> display = activity.findViewById(R.id.display);
        assertEquals("2x+3=7", display.getFirstText());

        // Editing the display and pressing refresh replaces the rows: the quadratic now gives two.
        display.setText("x^2-5x+6=0");
        activity.findViewById(R.id.refresh).performClick();
        assertEquals(Arrays.asList("x=2", "x=3"), Screens.rows(recycler));

        // An empty display gives the prompt toast rather than new rows.
        display.setText("");
        activity.findViewById(R.id.refresh).performClick();
        assertEquals(activity.getString(R.string.solver_enter_expression), ShadowToast.getTextOfLatestToast());
        // A failing expression gives the error toast naming it.
        display.setText("5÷0");
        activity.findViewById(R.id.refresh).performClick();
        assertEquals(activity.getString(R.string.solver_error, "5÷0"), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkedLinesShowTheirMarks() {
        // Cleared here so lines solved in other tests cannot supply these results.
        SolverCache.getInstance().reset();
        // Three lines solved together: a true check, a false one, and an open one that gets its
        // value, 6×7=42.
        EquationResultActivity activity = open("3+4=7", solved("3+4=7\n5-2=4\n6×7="));
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("3+4=7", "5-2=4", "6×7=42"), Screens.rows(recycler));
        ImageView right = recycler.getChildAt(0).findViewById(R.id.icon);
        ImageView wrong = recycler.getChildAt(1).findViewById(R.id.icon);
        ImageView none = recycler.getChildAt(2).findViewById(R.id.icon);
        // The resource id each drawable was created from shows which icon the row carries.
        assertEquals(R.drawable.ico_right, org.robolectric.Shadows.shadowOf(right.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ico_error, org.robolectric.Shadows.shadowOf(wrong.getDrawable()).getCreatedFromResId());
        // A line without a check hides its icon as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, none.getVisibility());
    }

    @Test
    public void closesWithoutResults() {
        // An empty ResultList and an intent with no bundle both make the screen finish during
        // setup.
        assertTrue(open("2x+3=7", new ResultList()).isFinishing());
        Intent noBundle = new Intent(RuntimeEnvironment.getApplication(), EquationResultActivity.class);
        assertTrue(Robolectric.buildActivity(EquationResultActivity.class, noBundle).setup().get().isFinishing());
        // A two-equation system keeps the screen open, so it accepts results beyond a single
        // equation.
        assertFalse(open("x+y=3", solved("x+y=3\nx-y=1")).isFinishing());
    }
}
