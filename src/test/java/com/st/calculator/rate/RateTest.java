/*
 * Tests for the rating feature. They check how RateBean reads its remote-config keys and when
 * RateHelper shows the rating prompt, using a plain Activity under Robolectric.
 */
package com.st.calculator.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

    @Test
    public void rateBeanParseRules() throws Exception {
        RateBean bean = new RateBean();
        // A fresh bean holds no JSON and reports 0 for rateTop.
        assertNull(bean.toJson());
        assertEquals(0, bean.getRateTop());

        // Neither an empty object nor null changes the bean; toJson stays null and rateTop stays
        // 0.
        bean.parseJson(new JSONObject());
        bean.parseJson(null);
        assertNull(bean.toJson());
        assertEquals(0, bean.getRateTop());

        JSONObject json = new JSONObject("{\"fun_ratetimes\": 4, \"fun_rateagain\": 6}");
        bean.parseJson(json);
        // The bean keeps the same JSONObject instance it was given rather than a copy.
        assertSame(json, bean.toJson());
        assertEquals(4, bean.getRateTimes());
        assertEquals(6, bean.getRateAgain());
        assertEquals(0, bean.getRateTimeS());
        // When JSON is present without fun_ratetop, rateTop falls back to 2, while a missing
        // fun_ratetime_s gives 0.
        assertEquals(2, bean.getRateTop());

        // A later parse replaces every field. rateTimes drops back to 0 here because this object
        // lacks fun_ratetimes.
        bean.parseJson(new JSONObject("{\"fun_ratetop\": 5, \"fun_ratetime_s\": 60}"));
        assertEquals(5, bean.getRateTop());
        assertEquals(60, bean.getRateTimeS());
        assertEquals(0, bean.getRateTimes());
        assertEquals(RateBean.class, bean.newBean().getClass());
    }

    @Test
    public void ratePromptFollowsTheShippedConfig() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> promptedAt = new ArrayList<>();
        AlertDialog last = null;
        // Each prompt creates a new dialog, so a change in the latest dialog's identity marks the
        // use that caused it. Over 15 uses this records uses 3 and 8.
        for (int use = 1; use <= 15; use++) {
            RateHelper.INSTANCE.showRate(activity, "enter");
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (latest != last) {
                promptedAt.add(use);
                last = latest;
            }
        }
        // shipped: first after 3 uses, again 5 uses later, at most 2 times
        assertEquals(Arrays.asList(3, 8), promptedAt);

        last.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted to the main looper, so the store intent has been
        // started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }
}
