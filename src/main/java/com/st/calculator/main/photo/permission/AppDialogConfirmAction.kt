/*
 * Dialog button handler that ignores the clicked view and runs the supplied callback.
 */
package com.st.calculator.main.photo.permission

import android.view.View

internal class AppDialogConfirmAction(private val callback: () -> Unit) : (View) -> Unit {

    override fun invoke(view: View) {
        callback.invoke()
    }
}
