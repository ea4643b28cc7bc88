// Stand-in for Material com.google.android.material.snackbar.Snackbar: a full-width text bar at the bottom of the screen's content that goes away after its duration.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class Snackbar extends BaseTransientBottomBar {
    private final ViewGroup parent;
    private final TextView view;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF323232);
        view.setPadding(padding, padding, padding, padding);
    }

    // Like the real one: the nearest CoordinatorLayout or the window content, else the outermost FrameLayout.
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup fallback = null;
        for (View v = view; v != null; ) {
            if (v instanceof CoordinatorLayout || v instanceof FrameLayout && v.getId() == android.R.id.content) {
                return new Snackbar((ViewGroup) v, text, duration);
            }
            if (v instanceof FrameLayout) {
                fallback = (ViewGroup) v;
            }
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return new Snackbar(fallback, text, duration);
    }

    // The bar stays at the bottom of the content, whichever view is given.
    public Snackbar setAnchorView(View anchorView) {
        return this;
    }

    public void show() {
        // Bars are not queued: unlike Snackbar, whose shared manager shows one at a time, bars
        // shown together here overlap at the bottom.
        if (view.getParent() != null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        parent.addView(view, params);
        if (duration != LENGTH_INDEFINITE) {
            parent.postDelayed(this::dismiss, duration > 0 ? duration : duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public void dismiss() {
        // Removes the bar at once with no animation, unlike Snackbar, which slides it out.
        parent.removeView(view);
    }

    public boolean isShown() {
        return view.getParent() != null;
    }
}
