/* Stand-in for Flyco RoundView (com.flyco.roundview), which is not served: only the members this app calls. */
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Paints its view's background as a GradientDrawable of the fill colour set. No layout sets the
 * rv_ attributes (corner radius, stroke), so until a colour is set the view keeps the background
 * the layout gave it.
 */
public class RoundViewDelegate {

    private final View mView;

    RoundViewDelegate(View view) {
        mView = view;
    }

    public void setBackgroundColor(int backgroundColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        mView.setBackground(drawable);
    }
}
