/*
 * Reads rating settings from a JSON config and keeps the source object, so toJson returns exactly
 * what was parsed. Fields stay at their defaults until parseJson receives a non-empty object. Keys
 * are read with optInt, so absent keys fall back to defaults.
 */
package com.st.calculator.rate

import com.snail.utilsdk.LogUtils

import org.json.JSONException
import org.json.JSONObject

import unnamed.ConfigBean
import unnamed.JsonConfig

class RateBean : JsonConfig {

    /**
     * 配置id
     */
    private var configureId = 0

    var rateTimeS: Int = 0
        private set
    var rateAgain: Int = 0
        private set
    var rateTimes: Int = 0
        private set
    var rateTop: Int = 0
        private set
    /**
     * Set only by parseJson, so toJson returns null before any successful parse.
     */
    private var jsonObject: JSONObject? = null


    override fun newBean(): ConfigBean {
        return newInstance()
    }

    fun newInstance(): RateBean {
        return RateBean()
    }


    @Throws(JSONException::class)
    override fun toJson(): JSONObject? {
        return jsonObject
    }

    @Throws(JSONException::class)
    override fun parseJson(json: JSONObject?) {
        json?.run {
            // Null or empty input leaves every field unchanged.
            if (json.length() > 0) {
                jsonObject = json
                configureId = json.optInt("configure_id", 0)
                rateTimeS = json.optInt("fun_ratetime_s", 0)
                rateAgain = json.optInt("fun_rateagain", 0)
                // Absent key gives 2, unlike the other keys' 0.
                rateTop = json.optInt("fun_ratetop", 2)
                rateTimes = json.optInt("fun_ratetimes", 0)
                LogUtils.d("GpReview", "data:$json")
            }
        }
    }

}
