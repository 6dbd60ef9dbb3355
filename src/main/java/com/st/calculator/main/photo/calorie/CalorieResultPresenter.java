/*
 * Fills the two public lists that the calorie list reads, using a JSON string from the activity's
 * intent, and then gives its view a title. refreshData clears both lists first, so each call
 * rebuilds them from the intent. Each item adds one entry to both lists together, which keeps the
 * lists the same length. The title is the name of the first food item, or a fixed string when
 * there is none.
 */
package com.st.calculator.main.photo.calorie;

import android.app.Activity;

import calculator.scientific.math.R;

import com.snail.utilsdk.LogUtils;
import com.st.calculator.main.base.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the identification result of the screen's intent into the rows of the list: a JSON array
 * of items with type (food, things, nothing), name, energy, percentage and level.
 */
public class CalorieResultPresenter extends MvpPresenter<ResultView> {

    public static final String EXTRA_RESULT = "identify_result";

    /**
     * The identified items, one row each.
     */
    public final List<IdentifyBean> identifyList = new ArrayList<>();
    /**
     * The detail line of each row: its share and level.
     */
    public final List<String> detailList = new ArrayList<>();

    private final Activity activity;

    public CalorieResultPresenter(Activity activity, ResultView view) {
        this.activity = activity;
        attachView(view);
    }

    public void refreshData() {
        identifyList.clear();
        detailList.clear();
        String title = null;
        try {
            String json = activity.getIntent().getStringExtra(EXTRA_RESULT);
            // A missing extra is read as an empty array, which leaves both lists empty and shows
            // the no-food title.
            JSONArray items = new JSONArray(json == null ? "[]" : json);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // Missing keys get the opt defaults: an empty name, energy 0, percentage 0 and an
                // empty level. A missing or unknown type becomes nothing.
                IdentifyBean bean = new IdentifyBean.Builder(type(item.optString("type")), item.optString("name"))
                        .withEnergyCal(item.optInt("energy"))
                        .withPercentage((float) item.optDouble("percentage", 0))
                        .withLevel(item.optString("level"))
                        .build();
                identifyList.add(bean);
                // The percentage is rounded for the text, so 37.6 gives 38.
                detailList.add(activity.getString(R.string.calorie_detail, Math.round(bean.getPercentage()), bean.getLevel()));
                // Only the first food item sets the title; later food items do not change it.
                if (title == null && bean.getType() == IdentifyBean.TYPE.food) {
                    title = bean.getName();
                }
            }
        } catch (JSONException e) {
            // A malformed entry stops parsing at that point. Items read before it stay in both
            // lists, and the title below is still shown.
            LogUtils.d("CalorieResult", "bad result: " + e);
        }
        // The view is null after detachView; the lists are still refreshed, but no title is shown.
        if (view != null) {
            view.showTitle(title == null ? activity.getString(R.string.calorie_no_food) : title);
        }
    }

    private static IdentifyBean.TYPE type(String name) {
        for (IdentifyBean.TYPE type : IdentifyBean.TYPE.values()) {
            // The name must match the constant exactly, so a different letter case falls through
            // to nothing.
            if (type.name().equals(name)) {
                return type;
            }
        }
        return IdentifyBean.TYPE.nothing;
    }
}
