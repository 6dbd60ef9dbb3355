/*
 * Robolectric tests of the main screen. Each test builds MainActivity from the package's launch
 * intent with the camera permission granted and the solver cache reset. It then types into the
 * formula and equation fields and presses solve. A successful solve is seen through the intent it
 * starts for EquationResultActivity, which carries a parcelled ResultList in a nested bundle. A
 * failed one is seen through the latest toast when nothing starts.
 */
package com.st.calculator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import calculator.scientific.math.R;

import com.st.calculator.main.equation.EquationResultActivity;
import com.st.calculator.main.photo.PhotoFragment;
import com.st.calculator.solver.ResultList;
import com.st.calculator.solver.SolverCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Reset before the activity is built so state kept in the shared SolverCache singleton
        // does not carry over between tests.
        SolverCache.getInstance().reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms the launcher entry is MainActivity before the tests rely on it.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives the activity through create, start, resume and visible, so views and
        // fragments exist before any lookup.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /**
     * Inserts each key at the cursor as its own edit, so the field's editable reacts to one key at
     * a time rather than to a single setText.
     */
    private static void type(EditText field, String... keys) {
        for (String key : keys) {
            field.getText().insert(field.getSelectionEnd(), key);
        }
    }

    /**
     * Returns null when the click starts no activity, which is how empty or failing input shows.
     * Otherwise it unwraps the results from the bundle nested under the equation key.
     */
    private ResultList solve(String formula, String equation1, String equation2) {
        field(R.id.formula).setText(formula);
        field(R.id.equation1).setText(equation1);
        field(R.id.equation2).setText(equation2);
        activity.findViewById(R.id.solve).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        assertEquals(EquationResultActivity.class.getName(), started.getComponent().getClassName());
        Bundle bundle = started.getBundleExtra(EquationResultActivity.ExtraKeys.getEQUATION_KEY());
        return bundle.getParcelable(EquationResultActivity.ExtraKeys.getRESULTS_KEY());
    }

    /**
     * Joins each result's LaTeX with single spaces; for example, two roots give "x=2 x=3", and an
     * empty list gives "".
     */
    private static String solutions(ResultList results) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < results.size(); i++) {
            text.append(i > 0 ? " " : "").append(results.get(i).getLatex());
        }
        return text.toString();
    }

    @Test
    public void startShowsTheFieldsAndThePhotoPage() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.photo_container) instanceof PhotoFragment);
        assertNotNull(activity.findViewById(R.id.takePhotoButton));
        assertTrue(field(R.id.formula).getText() instanceof FormulaEditable);
        assertTrue(field(R.id.equation1).getText() instanceof com.st.calculator.main.equation.EquationEditable);
    }

    @Test
    public void formulaFieldFormatsTyping() {
        EditText formula = field(R.id.formula);
        type(formula, "2", "*", "3");
        assertEquals("2×3", formula.getText().toString());
        formula.setText("");
        // A leading point gets a zero in front, so "." then "5" reads 0.5.
        type(formula, ".", "5");
        assertEquals("0.5", formula.getText().toString());
        formula.setText("");
        // A second operator replaces the first instead of stacking, so × then ÷ leaves 5÷.
        type(formula, "5", "×", "÷");
        assertEquals("5÷", formula.getText().toString());
        formula.setText("");
        // A second point in the same number is dropped.
        type(formula, "1", ".", "2", ".");
        assertEquals("1.2", formula.getText().toString());
        formula.setText("");
        type(formula, "5", "-", "-");
        assertEquals("5-", formula.getText().toString());
        formula.setText("");
        // The postfix ! after a closing parenthesis is kept, and (2+3)! = 5! = 120 is checked
        // through a full solve.
        type(formula, "(", "2", "+", "3", ")", "!");
        assertEquals("(2+3)!", formula.getText().toString());
        assertEquals("120", solutions(solve(formula.getText().toString(), "", "")));
    }

    @Test
    public void equationFieldsFormatTyping() {
        EditText equation = field(R.id.equation1);
        // A digit after the variable x gets a × inserted before it, so 2, x, 3 becomes 2x×3.
        type(equation, "2", "x", "3");
        assertEquals("2x×3", equation.getText().toString());
        EditText second = field(R.id.equation2);
        // The later operator replaces the earlier one, leaving x×.
        type(second, "x", "/", "*");
        assertEquals("x×", second.getText().toString());
    }

    @Test
    public void solveButtonSolvesEquationsSystemsAndFormulas() {
        assertEquals("x=2", solutions(solve("", "2x+3=7", "")));
        // A quadratic yields two results, listed here as x=2 then x=3.
        assertEquals("x=2 x=3", solutions(solve("", "x^2-5x+6=0", "")));
        // A second non-empty equation makes a system, whose results list x then y.
        assertEquals("x=2 y=1", solutions(solve("", "x+y=3", "x-y=1")));
        // With only the formula filled, it is evaluated: 2×3+4 = 10.
        assertEquals("10", solutions(solve("2×3+4", "", "")));
    }

    @Test
    public void solveButtonReportsEmptyAndBadInput() {
        // With all fields empty nothing starts, and a prompt toast appears instead.
        assertNull(solve("", "", ""));
        assertEquals(activity.getString(R.string.solver_enter_expression), ShadowToast.getTextOfLatestToast());
        // An unclosed parenthesis fails, and the toast quotes the input.
        assertNull(solve("(2+3", "", ""));
        assertEquals(activity.getString(R.string.solver_error, "(2+3"), ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion reads the toast from the next solve, not an earlier one.
        ShadowToast.reset();
        // Division by zero is reported as an error, not as a result.
        assertNull(solve("5÷0", "", ""));
        assertEquals(activity.getString(R.string.solver_error, "5÷0"), ShadowToast.getTextOfLatestToast());
    }
}
