/*
 * Action that reports a positive result, true, to the rationale callback it was given.
 */
package com.st.calculator.main.photo.permission

import com.snail.utilsdk.permission.RunTimePermissionUtils

internal class CameraPermissionGrantedAction(private val result: RunTimePermissionUtils.RationaleHandler.Callback) : () -> Unit {

    override fun invoke() {
        result.onResult(true)
    }
}
