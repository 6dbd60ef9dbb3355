package com.st.calculator.main.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import calculator.scientific.math.R;

/**
 * The take button of the photo page. Its state decides its look; a press, and a state that the
 * recognition reports, go to its listener.
 */
public class TakePhotoButton extends TextView implements View.OnClickListener {

    public enum State {
        PREVIEW, TAKEING, OK, FAILURE, REWORD_AD, NET_ERROR, NET_OK
    }

    public interface StateListener {
        void onStateChanged(State state);
    }

    private State state = State.PREVIEW;
    private StateListener stateListener;

    public TakePhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setState(State.PREVIEW);
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        setText(getResources().getStringArray(R.array.take_photo_states)[state.ordinal()]);
        setActivated(state == State.REWORD_AD);
        setEnabled(state != State.TAKEING);
    }

    /**
     * True while a photo is being taken and recognised.
     */
    public boolean isBusy() {
        return state == State.TAKEING;
    }

    /**
     * Takes the state and tells the listener.
     */
    public void onStateChanged(State state) {
        setState(state);
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    @Override
    public void onClick(View view) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }
}
