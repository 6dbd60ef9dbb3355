package com.st.calculator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import calculator.scientific.math.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what a result list shows.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Lays the list out and returns the text of each row's math view.
     */
    public static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.math_view)).getText().toString());
        }
        return rows;
    }
}
