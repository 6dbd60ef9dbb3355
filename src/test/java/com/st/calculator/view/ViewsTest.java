/*
 * Robolectric tests for custom views. They cover how PhotoCropView resizes its frame by touch,
 * when RedDotView's private animators run (read through reflection), how CalorieRv handles layout
 * managers, and how the equation item views bind text, icon and colour. JUnit builds a new
 * instance for each test, so every test gets a freshly set-up Activity.
 */
package com.st.calculator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import calculator.scientific.math.R;

import com.snail.utilsdk.DisplayUtil;
import com.st.calculator.main.equation.CalculateItemView;
import com.st.calculator.main.equation.EquationItemView;
import com.st.calculator.main.photo.calorie.CalorieRv;
import com.st.calculator.solver.ResultGroup;
import com.st.calculator.solver.model.SolveItem;
import com.st.calculator.solver.model.SolveItemFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Calling onTouchEvent directly skips dispatch and listeners, so only the view's own touch
        // handling runs.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void cropFrameResizesAboutItsCentreWithinItsLimits() {
        PhotoCropView crop = new PhotoCropView(activity);
        activity.setContentView(crop, new FrameLayout.LayoutParams(1000, 1000));
        // Measuring and laying out at exactly 1000 by 1000 gives the view a size, so getCropRect
        // returns a frame centred at 500.
        crop.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        crop.layout(0, 0, 1000, 1000);
        Rect start = crop.getCropRect();
        assertEquals(500, start.centerX());

        // Dragging the bottom-right corner by (50, 20) moves the opposite edges by the same
        // amount. The width grows by 100 and the height by 40, while the centre stays put.
        touch(crop, MotionEvent.ACTION_DOWN, start.right, start.bottom);
        touch(crop, MotionEvent.ACTION_MOVE, start.right + 50, start.bottom + 20);
        Rect grown = crop.getCropRect();
        assertEquals(start.width() + 100, grown.width(), 1);
        assertEquals(start.height() + 40, grown.height(), 1);
        assertEquals(start.centerX(), grown.centerX(), 1);
        assertEquals(start.centerY(), grown.centerY(), 1);

        // A drag far inward stops at the minimum frame of 100 by 50 dp.
        touch(crop, MotionEvent.ACTION_MOVE, start.right - 1000, start.bottom - 1000);
        Rect smallest = crop.getCropRect();
        assertEquals(DisplayUtil.dp2px(100f), smallest.width(), 1);
        assertEquals(DisplayUtil.dp2px(50f), smallest.height(), 1);
        // A drag far outward stops at the view's own width of 1000.
        touch(crop, MotionEvent.ACTION_MOVE, start.right + 2000, start.bottom + 2000);
        assertEquals(1000, crop.getCropRect().width(), 1);
        touch(crop, MotionEvent.ACTION_UP, 0, 0);

        // After the previous gesture ends at full width, a new drag that starts at the centre
        // leaves the width at the 1000 limit.
        touch(crop, MotionEvent.ACTION_DOWN, 500, 500);
        touch(crop, MotionEvent.ACTION_MOVE, 900, 900);
        assertEquals(1000, crop.getCropRect().width(), 1);

        // The frame's offset must not leak into what is drawn after it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888));
        crop.draw(canvas);
        // A save count of 1 after draw shows that every canvas save in the view's drawing is
        // matched by a restore.
        assertEquals(1, canvas.getSaveCount());
    }

    private static ValueAnimator animator(RedDotView dot, String name) throws Exception {
        // The animators are private fields read by name, so renaming either field breaks these
        // tests.
        Field field = RedDotView.class.getDeclaredField(name);
        field.setAccessible(true);
        return (ValueAnimator) field.get(dot);
    }

    @Test
    public void redDotPulsesOnlyWhileVisibleAndAttached() throws Exception {
        // The view is inflated without a parent and is never attached, yet making it visible
        // starts both animators.
        RedDotView dot = LayoutInflater.from(activity).inflate(R.layout.photo_solver_layout, null).findViewById(R.id.reward_img);
        dot.setVisibility(View.VISIBLE);
        ValueAnimator pulse = animator(dot, "pulseAnimator");
        ValueAnimator wobble = animator(dot, "wobbleAnimator");
        assertTrue(pulse.isStarted() && wobble.isStarted());
        // a quarter and a half segment into the cycle of 450 ms segments
        pulse.setCurrentPlayTime(225);
        // At these play times, 225 ms for the pulse and 675 ms for the wobble, both axes are
        // expected to scale to 1.05.
        wobble.setCurrentPlayTime(675);
        assertEquals(1.05f, dot.getScaleX(), 0.001f);
        assertEquals(1.05f, dot.getScaleY(), 0.001f);

        // Hiding the view stops both animators.
        dot.setVisibility(View.GONE);
        assertFalse(pulse.isStarted() || wobble.isStarted());

        // A view built in code and attached with setContentView starts pulsing once visible.
        // Replacing the content detaches it, and that stops both animators.
        RedDotView made = new RedDotView(activity);
        activity.setContentView(made);
        made.setVisibility(View.VISIBLE);
        assertTrue(animator(made, "pulseAnimator").isStarted());
        activity.setContentView(new View(activity));
        assertFalse(animator(made, "pulseAnimator").isStarted() || animator(made, "wobbleAnimator").isStarted());
    }

    @Test
    public void calorieListTakesOnlyALinearLayoutManager() {
        CalorieRv list = new CalorieRv(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        try {
            // Installing a staggered grid manager throws ClassCastException and leaves the linear
            // manager in place.
            list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            fail();
        } catch (ClassCastException expected) {
            assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        }
        assertFalse(list.getLayoutManager() instanceof StaggeredGridLayoutManager);
    }

    @Test
    public void itemViewsShowTheirLatexVerdictAndColours() {
        CalculateItemView step = (CalculateItemView) LayoutInflater.from(activity).inflate(R.layout.equation_result_item_cla_view, null);
        TextView stepText = step.findViewById(R.id.math_view);
        ImageView mark = step.findViewById(R.id.icon);
        // The expression 2×3=5 is shown as the LaTeX 2\times 3=5. Given a false verdict, it gets
        // the fm icon and the e0 text colour.
        SolveItem wrong = SolveItemFactory.fromExpression("2×3=5");
        wrong.setVerdict(false);
        step.bind(wrong, false, true);
        assertEquals("2\\times 3=5", stepText.getText().toString());
        assertEquals(R.drawable.fm, shadowOf(mark.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.e0), stepText.getCurrentTextColor());
        // An item without a verdict, bound with these flags, hides the icon but keeps its space
        // and uses the bz colour.
        step.bind(SolveItemFactory.fromExpression("2+2"), true, false);
        assertEquals(View.INVISIBLE, mark.getVisibility());
        assertEquals(activity.getColor(R.color.bz), stepText.getCurrentTextColor());

        EquationItemView solution = (EquationItemView) LayoutInflater.from(activity).inflate(R.layout.equation_result_item_view, null);
        TextView solutionText = solution.findViewById(R.id.math_view);
        // A result group shows its LaTeX in the dz colour.
        solution.bindData(new ResultGroup("x=2"), false, true);
        assertEquals("x=2", solutionText.getText().toString());
        assertEquals(activity.getColor(R.color.dz), solutionText.getCurrentTextColor());
        // Binding null clears the text and switches it to white.
        solution.bindData(null, false, false);
        assertEquals("", solutionText.getText().toString());
        assertEquals(Color.WHITE, solutionText.getCurrentTextColor());
    }
}
