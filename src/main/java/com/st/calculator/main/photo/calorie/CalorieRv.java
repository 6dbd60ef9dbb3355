/*
 * RecyclerView that accepts only a LinearLayoutManager. For each child it records the child's
 * index and the total count in the layout animation parameters.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;

/**
 * 卡路里列表
 * {@link RecyclerView}
 */

public class CalorieRv extends RecyclerView {

    public CalorieRv(Context context) {
        super(context);
    }

    public CalorieRv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalorieRv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Any other manager, null included, throws ClassCastException, since instanceof is false
        // for null.
        if (layout instanceof LinearLayoutManager) {
            super.setLayoutManager(layout);
        } else {
            throw new ClassCastException("请使用LinearLayoutManager");
        }
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        // Falls back to the default when there is no adapter or no linear manager, for example
        // before setLayoutManager has been called.
        if (getAdapter() == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            super.attachLayoutAnimationParameters(child, params, index, count);
            return;
        }

        LayoutAnimationController.AnimationParameters animationParameters = params.layoutAnimationParameters;
        // Parameters are created once per child's layout params and reused on later layouts.
        if (animationParameters == null) {
            AlphaAnimation in = new AlphaAnimation(0f, 1f);
            in.setDuration(1000);
            animationParameters = new LayoutAnimationController.AnimationParameters();
            params.layoutAnimationParameters = animationParameters;
        }

        // index and count let a layout animation controller offset each child by its position in
        // the list.
        animationParameters.count = count;
        animationParameters.index = index;
    }

}
