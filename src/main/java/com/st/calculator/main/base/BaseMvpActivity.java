/*
 * Base activity that links a presenter to its view. onCreate creates the presenter and attaches
 * this activity as the view, then sets up the window, inflates the layout and initializes views;
 * onDestroy detaches the presenter.
 */
package com.st.calculator.main.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * mvp抽象
 * {@link FragmentActivity}
 */

public abstract class BaseMvpActivity<V, P extends MvpPresenter<V>> extends FragmentActivity {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((V) this);
        // initWindow runs before setContentView, so window flags are in place before the content
        // is inflated.
        initWindow();
        setContentView(layoutId());
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    protected abstract P createPresenter();

    protected abstract int layoutId();

    protected abstract void initWindow();

    protected abstract void initView();

}
