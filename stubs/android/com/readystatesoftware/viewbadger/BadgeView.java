/*
 * Stand-in for android-viewbadger's BadgeView, which no registry here serves: only the members
 * that the app calls. The badge sits over the top-right corner of its target view.
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    /** Holds the target and its badges in the target's place. */
    private static class Container extends FrameLayout {
        Container(Context context) {
            super(context);
        }
    }

    public BadgeView(Context context, View target) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        // The stub draws a plain red oval, whereas the library's default badge is a rounded
        // rectangle.
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setMinWidth(Math.round(16 * context.getResources().getDisplayMetrics().density));
        setVisibility(View.GONE);

        Container container;
        // The library wraps the target in a new frame on every badge. This stub reuses the frame
        // when the target is already wrapped.
        if (target.getParent() instanceof Container) {
            container = (Container) target.getParent();
        } else {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            container = new Container(context);
            parent.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }
}
