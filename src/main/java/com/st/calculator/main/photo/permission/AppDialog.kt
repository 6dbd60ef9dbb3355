/*
 * Wraps an AlertDialog whose OK and Cancel buttons first close it, then run the caller's action
 * with the clicked view.
 */
package com.st.calculator.main.photo.permission

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View

/**
 * A message with a confirm and a cancel button; either button closes it after its action.
 */
internal class AppDialog(activity: Activity, message: Int, private val confirm: (View) -> Unit, private val cancel: (View) -> Unit) {

    val dialog: AlertDialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    fun show() {
        dialog.show()
        // The buttons exist only after show, so they are wired here, after dialog.show().
        button(DialogInterface.BUTTON_POSITIVE, confirm)
        button(DialogInterface.BUTTON_NEGATIVE, cancel)
    }

    private fun button(which: Int, action: (View) -> Unit) {
        // Setting the view's own listener replaces the dialog's close-on-click, hence the explicit
        // dismiss.
        dialog.getButton(which).setOnClickListener {
            dialog.dismiss()
            action(it)
        }
    }
}
