/*
 * Shows the solving result for a photographed expression. A bundle extra in the intent carries a
 * LaTeX string and a Rect, and the image itself arrives through the static sharedBitmap field. The
 * string is wrapped in a LatexList and rendered, and each of its expressions is validated. The
 * source LaTeX then goes to the Solver singleton, and SolveCallback passes the results back to
 * showResultList, which picks an adapter. initViews must run before handleIntent because the
 * lateinit views are used there, and onDestroy clears sharedBitmap.
 */
package com.st.calculator.main.photo

import android.graphics.Bitmap
import android.graphics.Rect
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import calculator.scientific.math.R

import com.snail.utilsdk.ActivityUtils
import com.snail.utilsdk.SystemUiUtils
import com.st.calculator.main.equation.ClassResultAdapter
import com.st.calculator.main.equation.ResultAdapter
import com.st.calculator.rate.RateHelper
import com.st.calculator.solver.LatexValidator
import com.st.calculator.solver.ResultList
import com.st.calculator.solver.Solver
import com.st.calculator.typeface.AppFont
import com.st.calculator.typeface.FontApplier
import com.st.skin.manager.base.SkinFragmentActivity

import katex.hourglass.`in`.mathlib.MathView

import unnamed.EventTracker
import unnamed.SolveRequest

class PhotoResultActivity : SkinFragmentActivity(), View.OnClickListener {

    private var latexList: LatexList? = null

    private lateinit var displayLayout: PhotoDisplayLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var backButton: ImageView
    private lateinit var latexMathView: MathView
    private lateinit var titleLayout: ViewGroup
    private lateinit var titleView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the same value as both flag and mask turns this flag on without changing any
        // other window flags.
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        setContentView(R.layout.photo_result_activity)

        initViews()
        // Must come after initViews, because handleIntent reads lateinit views that would
        // otherwise throw UninitializedPropertyAccessException.
        handleIntent(intent)

        EventTracker.trackOpen()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent reuses the existing views: latexList is replaced, the bitmap is redrawn if
        // one is present, and the calculation runs again.
        handleIntent(intent)
    }

    private fun initViews() {
        SystemUiUtils.setImmersive(this, true)
        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiListener(this))
        FontApplier.applyFont(AppFont.RU, findViewById<ViewGroup>(R.id.content_view))
        ActivityUtils.init(this)

        displayLayout = findViewById(R.id.display)
        recyclerView = findViewById(R.id.recycler)
        backButton = findViewById(R.id.back)
        latexMathView = findViewById(R.id.latex_mathview)
        titleLayout = findViewById(R.id.title_ly)
        titleView = findViewById(R.id.title)

        backButton.setOnClickListener(this)

        applySkin()

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        // A null intent leaves the screen as it is, but an intent without the bundle closes the
        // activity.
        val extra = intent.getBundleExtra(photoName)
        if (extra == null) {
            finish()
            return
        }
        val latexStr = extra.getString(latexViewName, "")
        val rect = extra.getParcelable<Rect>(rectKey)
        // The bitmap is handed over through the companion field, not the intent. When it is null,
        // only the LaTeX is shown.
        if (sharedBitmap != null) {
            displayLayout.showBitmap(sharedBitmap!!, rect)
        }
        latexList = LatexList(latexStr)
        // The non-null assertion cannot fail here, because latexList was assigned on the line
        // above.
        latexMathView.setDisplayText(latexList!!.latex)

        calculate()
    }

    override fun onClick(view: View?) {
        if (view == backButton) {
            finish()
            // The exit animation is set right after finish. Only the back button records a close
            // event, while onBackPressed skips both that event and the default super call.
            overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in)
            EventTracker.trackClose()
        }
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared reference keeps the bitmap from being held after this screen is
        // gone.
        sharedBitmap = null
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode is turned on when focus returns and off when it is lost.
        SystemUiUtils.setImmersive(this, hasFocus)
    }

    // Every expression must pass validation before the whole input is solved
    private fun calculate() {
        val list = latexList ?: run {
            titleView.setText(R.string.photo_can_not_calculate)
            return
        }
        titleView.setText(R.string.photo_in_calculation)
        try {
            // The first expression that fails validation throws, which shows the failure title and
            // returns before the solver is called.
            list.latexs.forEach {
                LatexValidator.validate(it)
            }
        } catch (e: Exception) {
            titleView.setText(R.string.photo_can_not_calculate)
            e.printStackTrace()
            return
        }

        // The solver receives only the source LaTeX. The callback keeps the LatexList so the
        // per-expression strings can be attached to the result.
        Solver.getInstance().solve(list.source.latex, SolveCallback(this, list))
    }

    private fun showResultList(resultList: ResultList) {
        // A plain result takes priority over a class result. When neither exists, the adapter and
        // visibilities stay unchanged, but the rate prompt is still shown.
        if (resultList.hasResult()) {
            latexMathView.visibility = View.VISIBLE
            val adapter = ResultAdapter(this, true)
            recyclerView.adapter = adapter
            adapter.setResultList(resultList)

            titleLayout.visibility = View.VISIBLE
        } else if (resultList.hasClassResult()) {
            latexMathView.visibility = View.GONE
            val adapter = ClassResultAdapter(this, true)
            adapter.setItems(resultList.classResults)
            recyclerView.adapter = adapter

            titleLayout.visibility = View.GONE
        }
        RateHelper.showRate(this, "enter")
    }

    /**
     * This is a nested class rather than an inner one, so it holds the activity explicitly to
     * reach its private members.
     */
    class SolveCallback(private val activity: PhotoResultActivity, private val latexs: LatexList) : SolveRequest.SolveCallback {

        override fun onSolved(resultList: ResultList) {
            resultList.setLatexs(latexs.latexs)
            activity.showResultList(resultList)
            // The title is set after showResultList, so it changes even when the class-result
            // branch has hidden its layout.
            activity.titleView.setText(R.string.solutions)
            EventTracker.track("sec", null)
        }

        override fun onError(input: String, e: Exception?) {
            activity.titleView.setText(R.string.photo_can_not_calculate)
            EventTracker.track("fail", latexs.originalLatex)
        }
    }

    companion object {

        private val transitionExtraKey = "EXTRA_TRANSITION"
        private val fadeFastName = "FADE_FAST"

        val photoName = "Photo"
        val latexViewName = "photoLatexMathView"
        val rectKey = "rect"


        /**
         * The caller must set this before launching the activity. It is reset to null in
         * onDestroy.
         */
        var sharedBitmap: Bitmap? = null
    }
}
