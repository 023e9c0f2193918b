/*
 * Supplies the app's typeface: the system sans-serif family in bold, whatever context is passed.
 */
package com.raltalix.quavovel;

import android.content.Context;
import android.graphics.Typeface;

/**
 * I caratteri dell'app.
 */
public class FontSettings {

    public static Typeface getFontBold(Context context) {
        return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    }
}
