package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library's view: a frame whose menu is shown or hidden by toggle().
 */
public class SlidingMenu extends FrameLayout {
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the whole view, unlike SlidingMenu, which slides its menu.
     */
    public void toggle() {
        menuShowing = !menuShowing;
        setVisibility(menuShowing ? VISIBLE : GONE);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }
}
