/*
 * Action that opens permission settings through RunTimePermissionUtils for the activity held by
 * the request.
 */
package com.st.calculator.main.photo.permission

import com.snail.utilsdk.permission.RunTimePermissionUtils

internal class CameraPermissionDeniedAction(private val request: CameraPermissionRequest) : () -> Unit {

    override fun invoke() {
        RunTimePermissionUtils.openPermissionSettings(request.activity)
    }
}
