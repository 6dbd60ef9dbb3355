/*
 * Passes each system UI visibility change to SystemUiUtils, with true only when the reported flags
 * are all zero.
 */
package com.st.calculator.main

import android.view.View

import com.snail.utilsdk.SystemUiUtils

internal class FullScreenListener(private val activity: MainActivity) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        SystemUiUtils.updateSystemUi(activity, visibility == 0)
    }
}
