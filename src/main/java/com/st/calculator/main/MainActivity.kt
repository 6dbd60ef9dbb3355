/*
 * Takes the expressions from the two equation fields or, when both are empty, from the formula
 * field, validates each one and passes them to the Solver singleton. One expression goes to solve
 * and two go to solveSystem. Either way, ShowResultCallback then opens EquationResultActivity with
 * both texts and the results in a Bundle, or shows the error. The screen also hosts a
 * PhotoFragment: the camera permission request and onPause decide when it is shown, and it gets
 * each back press before the activity does.
 */
package com.st.calculator.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast

import calculator.scientific.math.R

import com.st.calculator.main.equation.EquationDisplayLayout
import com.st.calculator.main.equation.EquationEditable
import com.st.calculator.main.equation.EquationResultActivity
import com.st.calculator.main.photo.PhotoFragment
import com.st.calculator.main.photo.permission.CameraPermissionRequest
import com.st.calculator.solver.ExpressionValidator
import com.st.calculator.solver.ResultList
import com.st.calculator.solver.SolveErrorHandler
import com.st.calculator.solver.Solver
import com.st.calculator.solver.model.SolveItem
import com.st.calculator.solver.model.SolveItemFactory
import com.st.skin.manager.base.SkinFragmentActivity

import unnamed.SolveRequest

/**
 * The main screen: a formula field, two equation fields, the solve button and the photo page.
 */
class MainActivity : SkinFragmentActivity(), View.OnClickListener {

    private lateinit var formulaView: EditText
    private lateinit var equationLayout: EquationDisplayLayout<EditText>
    internal lateinit var photoFragment: PhotoFragment
    internal lateinit var permissionRequest: CameraPermissionRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        formulaView = findViewById(R.id.formula)
        // Calling setText("") right after setting the factory makes the field's content an
        // Editable built by that factory.
        formulaView.setEditableFactory(FormulaEditable.EditableFactory())
        formulaView.setText("")
        equationLayout = findViewById(R.id.equations)
        for (id in intArrayOf(R.id.equation1, R.id.equation2)) {
            val field = findViewById<EditText>(id)
            field.setEditableFactory(EquationEditable.EditableFactory())
            field.setText("")
        }
        findViewById<View>(R.id.solve).setOnClickListener(this)
        window.decorView.setOnSystemUiVisibilityChangeListener(FullScreenListener(this))
        applySkin()
        // On recreation the fragment manager restores the photo fragment itself, so adding it
        // again would create a second copy. commitNow makes the fragment available to the lookup
        // on the next line.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.photo_container, PhotoFragment()).commitNow()
        }
        photoFragment = supportFragmentManager.findFragmentById(R.id.photo_container) as PhotoFragment
        // Once the request calls back, the photo page is told that it is shown.
        permissionRequest = CameraPermissionRequest(this) { photoFragment.onShowChanged(true) }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The request is made here so that the photo fragment has already resumed; it runs again
        // on every resume.
        permissionRequest.request()
    }

    override fun onPause() {
        // The page is told that it is hidden before the activity's own pause steps run.
        photoFragment.onShowChanged(false)
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and the grant results are passed on; the permission names are not
        // used.
        permissionRequest.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onBackPressed() {
        // The activity handles the back press itself, which normally finishes it, only when the
        // photo page returns false.
        if (!photoFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Solves the equation fields, or the formula when they are empty, and shows the results.
     */
    override fun onClick(view: View) {
        var expr1 = equationLayout.getFirstText()
        val expr2 = equationLayout.getSecondText()
        // Example: both equation fields empty and the formula "2+3" give expr1 = "2+3" and
        // expressions = ["2+3"]. If either equation field has text, the formula is ignored.
        if (expr1.isEmpty() && expr2.isEmpty()) {
            expr1 = formulaView.text.toString()
        }
        // Empty texts are dropped, so text in the second field alone gives a one-item list, which
        // takes the single-solve path.
        val expressions = listOf(expr1, expr2).filter { it.isNotEmpty() }
        if (expressions.isEmpty()) {
            Toast.makeText(this, R.string.solver_enter_expression, Toast.LENGTH_SHORT).show()
            return
        }
        // Every expression is validated before any solving starts; the first one that fails shows
        // its error and ends the click.
        for (expr in expressions) {
            try {
                ExpressionValidator.validate(expr)
            } catch (e: Exception) {
                SolveErrorHandler.showError(this, expr, e)
                return
            }
        }
        // expressions has one or two entries here, and the size picks between a single solve and a
        // system solve.
        val item = SolveItemFactory.fromExpressions(expressions)
        // The callback keeps the raw field texts, so the result screen gets an empty string for
        // any field left empty.
        val callback = ShowResultCallback(this, item, expr1, expr2)
        if (expressions.size == 1) {
            Solver.getInstance().solve(item.getExpression(), callback)
        } else {
            Solver.getInstance().solveSystem(item.getExpression(), callback)
        }
    }

    class ShowResultCallback(private val activity: MainActivity, private val item: SolveItem,
                             private val expr1: String, private val expr2: String) : SolveRequest.SolveCallback {

        override fun onSolved(results: ResultList) {
            // The results are tied to the solved item before they are put into the bundle.
            results.attach(item)
            val bundle = Bundle()
            bundle.putString(EquationResultActivity.EXPR1_KEY, expr1)
            bundle.putString(EquationResultActivity.EXPR2_KEY, expr2)
            bundle.putParcelable(EquationResultActivity.RESULTS_KEY, results)
            // The bundle travels as one extra under EQUATION_KEY, not as separate extras.
            activity.startActivity(Intent(activity, EquationResultActivity::class.java).putExtra(EquationResultActivity.EQUATION_KEY, bundle))
        }

        override fun onError(expr: String, e: Exception) {
            // Errors from the solver go through the same handler as validation errors.
            SolveErrorHandler.showError(activity, expr, e)
        }
    }
}
