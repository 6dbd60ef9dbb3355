/*
 * Screen that lists calorie recognition results. BaseMvpActivity.onCreate creates a
 * CalorieResultPresenter, constructed with this activity for both arguments, then sets window
 * flags and finds the views. onCreate then asks the presenter to refresh and builds a
 * CalorieAdapter over the presenter's identifyList and detailList. A new intent replaces the
 * current one, refreshes, and notifies the adapter. Back actions go through
 * ScanSettings.handleExit first.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import calculator.scientific.math.R;

import com.snail.utilsdk.StatusBarUtils;
import com.snail.utilsdk.SystemUiUtils;
import com.snail.utilsdk.WindowUtils;
import com.st.calculator.main.base.BaseMvpActivity;
import com.st.calculator.main.base.MvpPresenter;
import com.st.calculator.main.photo.PhotoResultLayout;
import com.st.calculator.main.photo.ShowResultHelper;
import com.st.calculator.main.photo.SystemUiListener;

import unnamed.EventTracker;
import unnamed.ScanSettings;

/**
 * 卡路里计算结果页面
 * {@link BaseMvpActivity}
 * {@link View.OnClickListener}
 * {@link ResultView}
 */

public class CalorieResultActivity extends BaseMvpActivity implements View.OnClickListener, ResultView {

    private ImageView backButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private PhotoResultLayout resultLayout;
    /**
     * The same object BaseMvpActivity holds as presenter, kept with its concrete type to reach
     * refreshData and the two lists.
     */
    private CalorieResultPresenter caloriePresenter;
    private CalorieAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already created caloriePresenter and inflated the
        // views. Data is refreshed before the adapter is built.
        refresh();
        setupRecyclerView();
        ScanSettings.onResultShown();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so later getIntent calls return the new intent rather than the
        // one that launched the activity.
        setIntent(intent);
        refresh();
        // refresh works only on the presenter; this makes the existing adapter redraw its rows.
        adapter.notifyDataSetChanged();
    }

    private void refresh() {
        caloriePresenter.refreshData();
    }

    @Override
    protected MvpPresenter createPresenter() {
        // Called from super.onCreate before the layout is set, so caloriePresenter exists before
        // refresh or any view setup.
        caloriePresenter = new CalorieResultPresenter(this, this);
        return caloriePresenter;
    }

    @Override
    protected void initWindow() {
        // FLAG_ALT_FOCUSABLE_IM is set here, before setContentView, following the order in
        // BaseMvpActivity.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    protected void initView() {
        // Runs after setContentView. The decor view listener passes system UI visibility changes
        // to a SystemUiListener bound to this activity.
        WindowUtils.init(this);
        StatusBarUtils.setup(this, true);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
        SystemUiUtils.setImmersive(this, true);

        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_identified_title);
        recyclerView = findViewById(R.id.rv_identifyed);
        resultLayout = findViewById(R.id.photo_result_layout);
        backButton.setOnClickListener(this);
    }

    /**
     * Needs caloriePresenter and recyclerView, so it only works after super.onCreate has run.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        adapter = new CalorieAdapter(this, caloriePresenter.identifyList, caloriePresenter.detailList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // A false result means handleExit did not take the exit, so the activity finishes
            // itself.
            if (!ScanSettings.handleExit(this)) {
                this.finish();
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.a1;
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy detaches the presenter first, then the shared ShowResultHelper instance
        // is released.
        super.onDestroy();
        ShowResultHelper.getInstance().release();
    }

    @Override
    public void onBackPressed() {
        // The back press is tracked whether or not handleExit took the exit.
        if (!ScanSettings.handleExit(this)) {
            super.onBackPressed();
        }
        EventTracker.trackBackPressed();
    }

    @Override
    public void showTitle(String title) {
        titleView.setText(title);
    }

}
