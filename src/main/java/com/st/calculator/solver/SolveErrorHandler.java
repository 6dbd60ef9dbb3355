/*
 * Reports a failed solve: logs the input with the exception under the Solver tag and shows a short
 * toast that quotes the input.
 */
package com.st.calculator.solver;

import android.content.Context;
import android.widget.Toast;

import calculator.scientific.math.R;

import com.snail.utilsdk.LogUtils;

public final class SolveErrorHandler {

    private SolveErrorHandler() {
    }

    public static void showError(Context context, String expr, Exception e) {
        LogUtils.d("Solver", expr + ": " + e);
        Toast.makeText(context, context.getString(R.string.solver_error, expr), Toast.LENGTH_SHORT).show();
    }
}
