package com.st.calculator.rate

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri

import calculator.scientific.math.R

import org.json.JSONObject

/**
 * Asks the user to rate the app, as the shipped rate config (assets/rate_config.json) says:
 * not before fun_ratetime_s seconds after the first use and fun_ratetimes uses, again after each
 * further fun_rateagain uses, and at most fun_ratetop times.
 */
object RateHelper {

    private const val PREFS = "rate"

    fun showRate(activity: Activity, from: String) {
        val bean = RateBean()
        bean.parseJson(JSONObject(activity.assets.open("rate_config.json").bufferedReader().use { it.readText() }))
        val prefs = activity.getSharedPreferences(PREFS, 0)
        val now = System.currentTimeMillis()
        val firstUse = prefs.getLong("first_use", now)
        val uses = prefs.getInt("uses", 0) + 1
        val shown = prefs.getInt("shown", 0)
        prefs.edit().putLong("first_use", firstUse).putInt("uses", uses).apply()
        if (shown >= bean.rateTop || now - firstUse < bean.rateTimeS * 1000L || uses < bean.rateTimes + shown * bean.rateAgain) {
            return
        }
        prefs.edit().putInt("shown", shown + 1).apply()
        AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now) { _, _ ->
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
                }
                .setNegativeButton(R.string.rate_later, null)
                .show()
    }
}
