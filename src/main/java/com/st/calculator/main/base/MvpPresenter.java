package com.st.calculator.main.base;

/**
 * The presenter of a {@link BaseMvpActivity}; it holds its view between attach and detach.
 */
public abstract class MvpPresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
