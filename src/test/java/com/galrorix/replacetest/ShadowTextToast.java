/*
 * Only the static makeText is replaced: the toast is still built by ShadowToast, and a TextView
 * holding the same text becomes its view, so code that reads the toast's text from its view finds
 * it under Robolectric.
 */
package com.galrorix.replacetest;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Gives a text toast a TextView with its text, as the platform does for apps that target 29 or
 * lower; Robolectric's own ShadowToast leaves the view null.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView view = new TextView(context);
        view.setText(text);
        toast.setView(view);
        return toast;
    }
}
