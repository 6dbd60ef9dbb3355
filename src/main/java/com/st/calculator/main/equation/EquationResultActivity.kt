/*
 * Shows the results of solving one or two equations handed over in an intent bundle, and lets the
 * user solve again from what is on screen. Both onCreate and onNewIntent pass the intent to
 * handleIntent. It closes the screen unless the bundle holds at least one non-empty expression and
 * a non-empty result list; otherwise it fills the display layout and picks an adapter for the
 * recycler. The refresh button clears the solver cache, validates the displayed expressions and
 * starts a new solve, and ResultCallback feeds the answer back into showResults. setupViews must
 * run before handleIntent because it assigns the lateinit views.
 */
package com.st.calculator.main.equation

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import calculator.scientific.math.R
import com.snail.utilsdk.ActivityUtils
import com.snail.utilsdk.StatusBarUtils
import com.st.calculator.main.photo.SystemUiListener
import com.st.calculator.rate.RateHelper
import com.st.calculator.solver.ExpressionValidator
import com.st.calculator.solver.ResultList
import com.st.calculator.solver.SolveErrorHandler
import com.st.calculator.solver.Solver
import com.st.calculator.solver.SolverCache
import com.st.calculator.solver.model.SolveItem
import com.st.calculator.solver.model.SolveItemFactory
import com.st.calculator.typeface.AppFont
import com.st.calculator.typeface.FontApplier
import com.st.skin.manager.base.SkinFragmentActivity
import unnamed.EventTracker
import unnamed.SolveRequest

class EquationResultActivity : SkinFragmentActivity(), View.OnClickListener {

    /**
     * EQUATION_KEY names the bundle extra in the intent, and handleIntent reads EXPR1_KEY through
     * RESULTS_KEY from inside that bundle.
     */
    companion object ExtraKeys {
        val EXTRA_TRANSITION_KEY = "EXTRA_TRANSITION"
        val FADE_FAST_KEY = "FADE_FAST"
        val EQUATION_KEY = "equation"
        val EXPR1_KEY = "expr1"
        val EXPR2_KEY = "expr2"
        val HEIGHT_KEY = "heigh"
        val LEFT_KEY = "left"
        val RESULTS_KEY = "results"
    }

    /**
     * These are assigned in setupViews, so reading any of them before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var displayLayout: EquationDisplayLayout<TextView>
    private lateinit var leftImage: ImageView
    private lateinit var recycler: RecyclerView
    private lateinit var refreshButton: ImageView
    private lateinit var backButton: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the window does not interact with the input method
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        setContentView(R.layout.equation_result_activity)
        setupViews()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    // setup views
    private fun setupViews() {
        StatusBarUtils.setTranslucent(this, true)
        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiListener(this))
        FontApplier.applyFont(AppFont.RU, findViewById<ViewGroup>(R.id.content_view))
        ActivityUtils.applyTheme(this)
        displayLayout = findViewById(R.id.display)
        leftImage = findViewById(R.id.left_img)
        recycler = findViewById(R.id.recycler)
        refreshButton = findViewById(R.id.refresh)
        backButton = findViewById(R.id.back)
        refreshButton.setOnClickListener(this)
        backButton.setOnClickListener(this)
        applySkin()
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        recycler.layoutManager = manager
        StatusBarUtils.setTranslucent(this, true)
    }

    // process
    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val bundle = intent.getBundleExtra(EQUATION_KEY)
        if (bundle == null) {
            this.finish()
            return
        }
        // When a value is missing from the bundle, the expressions default to empty strings, the
        // height to -2 and showLeft to true.
        val expr1: String = bundle.getString(EXPR1_KEY, "")
        val expr2: String = bundle.getString(EXPR2_KEY, "")
        val height: Int = bundle.getInt(HEIGHT_KEY, -2)
        val showLeft: Boolean = bundle.getBoolean(LEFT_KEY, true)
        val results = bundle.getParcelable<ResultList>(RESULTS_KEY)
        // Both expressions being empty closes the screen before anything is shown.
        if (TextUtils.isEmpty(expr1) && TextUtils.isEmpty(expr2)) {
            this.finish()
            return
        }
        // A missing result list, or one with no entries, also finishes the activity, so nothing is
        // ever displayed without results.
        if (results == null || results.isEmpty()) {
            this.finish()
            return
        }
        this.showExpressions(expr1, expr2, showLeft, height)
        this.showResults(results)
    }

    private fun showExpressions(expr1: String, expr2: String, showLeft: Boolean, height: Int) {
        // The showLeft flag only switches the display layout's animation on or off before both
        // texts are set.
        displayLayout.setAnimationEnabled(showLeft)
        displayLayout.setText(expr1)
        displayLayout.setSecondText(expr2)
        RateHelper.showRate(this, "enter")
    }

    private fun showResults(results: ResultList) {
        // A plain result wins over class results. A list that has both gets ResultAdapter. A list
        // that has neither leaves the recycler with whatever adapter it already had.
        if (results.hasResult()) {
            val adapter = ResultAdapter(this, true)
            recycler.setAdapter(adapter)
            adapter.setResultList(results)
        } else if (results.hasClassResult()) {
            val adapter = ClassResultAdapter(this, true)
            recycler.setAdapter(adapter)
            adapter.setItems(results.classResults)
        }
    }

    // events
    override fun onClick(v: View) {
        // The clicked view is compared by identity with the stored button fields.
        if (v == refreshButton) {
            // The shared solver cache is cleared before the displayed expressions are solved
            // again.
            SolverCache.getInstance().reset()
            this.solveFromDisplay()
            EventTracker.trackRefresh()
        } else if (v == backButton) {
            this.onBackPressed()
        }
    }

    override fun onBackPressed() {
        this.finish()
        // The transition is overridden right after finish so that the close uses these fade
        // animations.
        this.overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in)
        EventTracker.trackBack()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Translucency is applied again whenever focus changes, with the current focus state
        // passed through.
        StatusBarUtils.setTranslucent(this, hasFocus)
    }

    private fun solveFromDisplay() {
        val expr1 = displayLayout.getFirstText()
        val expr2 = displayLayout.getSecondText()
        // If both lines are empty, the code only shows a toast and nothing is sent to the solver.
        if (TextUtils.isEmpty(expr1) && TextUtils.isEmpty(expr2))
            Toast.makeText(this, R.string.solver_enter_expression, Toast.LENGTH_SHORT).show()
        else {
            // Each non-empty expression is validated separately. The first failure shows an error
            // for that expression and returns, so an invalid first line means the second is never
            // checked.
            try {
                if (!TextUtils.isEmpty(expr1))
                    ExpressionValidator.validate(expr1!!)
            } catch (e: Exception) {
                SolveErrorHandler.showError(this, expr1!!, e)
                return
            }

            try {
                if (!TextUtils.isEmpty(expr2))
                    ExpressionValidator.validate(expr2!!)
            } catch (e: Exception) {
                SolveErrorHandler.showError(this, expr2!!, e)
                return
            }

            // If only the second line has text it is solved alone, and the same goes for the
            // first. When both have text, they go to solveSystem as the two-item list [expr1,
            // expr2] in that order.
            if (TextUtils.isEmpty(expr1)) {
                val item = SolveItemFactory.fromExpression(expr2)
                Solver.getInstance().solve(item!!.getExpression(), ResultCallback(this, item))
            } else if (TextUtils.isEmpty(expr2)) {
                val item = SolveItemFactory.fromExpression(expr1)
                Solver.getInstance().solve(item!!.getExpression(), ResultCallback(this, item))
            } else {
                val expressions = ArrayList<String>()
                expressions.add(expr1!!)
                expressions.add(expr2!!)
                val item = SolveItemFactory.fromExpressions(expressions)
                Solver.getInstance().solveSystem(item!!.getExpression(), ResultCallback(this, item))
            }
        }
    }

    /**
     * Holds the activity and the SolveItem built for this request, so the results can be tied to
     * that item and shown on this screen.
     */
    class ResultCallback(private val activity: EquationResultActivity,
                         private val solveItem: SolveItem) : SolveRequest.SolveCallback {

        override fun onSolved(results: ResultList) {
            // The item is attached to the results before they are shown, so the adapters receive
            // results that already carry their source item.
            results.attach(solveItem)
            activity.showResults(results)
            EventTracker.trackSolutions("solutions")
        }

        override fun onError(expr: String, e: Exception) {
            SolveErrorHandler.showError(activity, expr, e)
        }
    }
}
