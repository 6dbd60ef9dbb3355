/*
 * Logs every received action. On a connectivity change it records in the scan scene whether an
 * active network is connected, then re-renders the scene's last result state with that flag.
 */
package com.st.calculator.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import com.snail.utilsdk.LogUtils

class NetworkChangeReceiver(private val scene: ScanScene) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        LogUtils.d("ScanFragment", intent.action)

        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            val connectivityManager = scene.fragment.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // No active network counts as disconnected.
            scene.isNetworkConnected = networkInfo != null && networkInfo.isConnected

            ScanScene.refreshResult(scene, scene.lastState)
        }
    }
}
