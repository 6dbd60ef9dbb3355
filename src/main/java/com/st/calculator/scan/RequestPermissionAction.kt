/*
 * When run, hides the host's reward view, reports a permission-request event, then refreshes the
 * scene fragment's view.
 */
package com.st.calculator.scan

import android.view.View

import unnamed.ScanPermissionEvents

internal class RequestPermissionAction(private val host: ScanPermissionHost) : () -> Unit {

    override fun invoke() {
        host.rewardView.visibility = View.GONE
        ScanPermissionEvents.onPermissionRequested()
        host.scene.fragment.refreshView()
    }
}
