package com.st.calculator.main;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A page of the main screen. The activity tells it when it is shown or hidden and hands it back
 * presses first.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getTitleRes();

    protected void onPreCreateView() {
    }

    protected abstract void initViews(View view);

    public boolean isVisibleToUser() {
        return isResumed() && !isHidden();
    }

    public void setBackgroundAlpha(float backgroundAlpha) {
        Drawable background = getView() == null ? null : getView().getBackground();
        if (background != null) {
            background.mutate().setAlpha(Math.round(backgroundAlpha * 255));
        }
    }

    public void onShowChanged(boolean show) {
    }

    /**
     * @return true when the page used the back press
     */
    public boolean onBackPressed() {
        return false;
    }
}
