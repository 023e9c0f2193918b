/*
 * Shows text in the Font Awesome typeface from the app's assets, so fa_* strings appear as icons;
 * every constructor applies the same typeface.
 */
package com.raltalix.quavovel.ui.components.fontawesome;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Una TextView che mostra le stringhe fa_* come icone di Font Awesome.
 */
public class TextAwesome extends TextView {

    private static Typeface fontAwesome;

    public TextAwesome(Context context) {
        super(context);
        init(context);
    }

    public TextAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The typeface sits in a static field shared by all instances, so the asset is read only
        // by the first view created.
        if (fontAwesome == null)
            fontAwesome = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
        setTypeface(fontAwesome);
    }
}
