package com.st.calculator.main.photo

import android.view.View

import com.snail.utilsdk.SystemUiUtils

internal class SystemUiListener(private val activity: PhotoResultActivity) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        // Passes true only when no flag at all is set (value 0).
        SystemUiUtils.onSystemUiVisibilityChanged(activity, visibility == View.SYSTEM_UI_FLAG_VISIBLE)
    }
}
