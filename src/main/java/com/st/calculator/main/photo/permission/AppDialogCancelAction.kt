/*
 * Dialog button handler that ignores the click and does nothing.
 */
package com.st.calculator.main.photo.permission

import android.view.View

internal object AppDialogCancelAction : (View) -> Unit {

    override fun invoke(view: View) {
        // Do nothing.
    }
}
