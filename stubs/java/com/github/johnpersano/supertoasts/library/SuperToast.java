// Stand-in for SuperToasts 2.0 (no registry serves it): shows its text through android.widget.Toast,
// in the colour and size the caller sets, for the shorter Toast length when the duration fits in it.
package com.github.johnpersano.supertoasts.library;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class SuperToast {
    private final Context context;
    private final TextView view;
    private int duration;

    public SuperToast(Context context) {
        this.context = context;
        this.view = new TextView(context);
    }

    public void setTextColor(int color) {
        view.setTextColor(color);
    }

    public void setDuration(int milliseconds) {
        duration = milliseconds;
    }

    public void setTextSize(int size) {
        view.setTextSize(size);
    }

    public void setText(String text) {
        view.setText(text);
    }

    public void show() {
        // Any duration over 2000 ms gets Toast's fixed long length.
        Toast toast = Toast.makeText(context, view.getText(), duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
