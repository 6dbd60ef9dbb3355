/*
 * Reapplies the activity's system UI on each visibility change, passing true only when visibility
 * equals SYSTEM_UI_FLAG_VISIBLE.
 */
package com.st.calculator.main.photo

import android.app.Activity
import android.view.View

import com.snail.utilsdk.SystemUiUtils

internal class SystemUiListener(private val activity: Activity) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        SystemUiUtils.updateSystemUi(activity, visibility == View.SYSTEM_UI_FLAG_VISIBLE)
    }
}
