/*
 * Reports when the drop-down opens and closes through an optional OnSpinnerEventsListener.
 * performClick marks the spinner as opened and notifies the listener before the popup shows; when
 * the window regains focus while that mark is set, the popup is treated as dismissed and the close
 * event fires. initializeStringValues fills it with strings, optionally after a header row that is
 * grey and cannot be picked.
 */
package com.alririo.phonealarm;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public class CustomSpinner extends Spinner {
    private static final String TAG = "CustomSpinner";
    ArrayAdapter spinnerArrayAdapter;
    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, int mode) {
        super(context, mode);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    /**
     * True from the click that opens the popup until the close event, so focus changes not caused
     * by the popup do not fire onSpinnerClosed.
     */
    private boolean mOpenInitiated = false;
    @Override
    public boolean performClick() {
        mOpenInitiated = true;
        if (mListener != null) {
            mListener.onSpinnerOpened();
        }

        return super.performClick();
    }

    public interface OnSpinnerEventsListener {

        void onSpinnerOpened();
        void onSpinnerClosed();

    }

    private OnSpinnerEventsListener mListener;

    public void setSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener) {
        mListener = onSpinnerEventsListener;
    }

    public void performClosedEvent() {
        mOpenInitiated = false;
        if (mListener != null) {
            mListener.onSpinnerClosed();
        }
    }
    public boolean hasBeenOpened() {
        return mOpenInitiated;
    }

    @Override
    public void onWindowFocusChanged(boolean hasBeenOpened) {
        Log.d(TAG, "onWindowFocusChanged");
        super.onWindowFocusChanged(hasBeenOpened);
        if (hasBeenOpened()  &&  hasBeenOpened) {
            Log.i(TAG, "closing popup");
            performClosedEvent();
        }
    }
    public void initializeStringValues(String[] stringValues) {
        // Each call builds a new adapter, so earlier values and the selection are dropped.
        spinnerArrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item);
        spinnerArrayAdapter.addAll(stringValues);
       setAdapter(spinnerArrayAdapter);
    }

    public void initializeStringValues(String[] stringValues, String header) {

        spinnerArrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;

                // Row 0 holds the header, so it is drawn grey and the real values black.
                if (position == 0) {

                    mTextView.setTextColor(Color.GRAY);

                } else {
                    mTextView.setTextColor(Color.BLACK);
                }

                return mView;
            }

            @Override
            public boolean isEnabled(int position) {

                if(position == 0) {
                    /* The first item is the header and cannot be selected */
                    return false;
                } else {
                    return true;
                }

            }

        };
        // The header goes in first, so value i sits at position i + 1; for values A and B,
        // getItem(1) returns A.
        spinnerArrayAdapter.add(header);
        spinnerArrayAdapter.addAll(stringValues);
        setAdapter(spinnerArrayAdapter);
    }
    @Nullable
    public Object getItem(int position) {
        // Returns null when no values were set or the position is at or past the count.
        if (spinnerArrayAdapter != null) {
            if(position < spinnerArrayAdapter.getCount())
                return spinnerArrayAdapter.getItem(position);
        }
        return null;
    }

}
