package com.prirolin.donnebriyani;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The device's part: for an app that targets an SDK below 30, as this one does, a text toast
 * comes with its view, a layout holding the message, which the app's promo message restyles.
 */
@Implements(Toast.class)
public class LegacyTextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Builds on the shadow's own text toast, so the toast text is kept as before, and only
        // adds the layout view that restyling code looks for.
        Toast toast = ShadowToast.makeText(context, text, duration);
        LinearLayout view = new LinearLayout(context);
        TextView message = new TextView(context);
        message.setText(text);
        view.addView(message);
        toast.setView(view);
        return toast;
    }
}
