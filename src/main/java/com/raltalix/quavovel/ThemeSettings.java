/*
 * Reads theme colours from the app resources through Context.getColor on every call; the nested
 * Cell class groups the colours of cells.
 */
package com.raltalix.quavovel;

import android.content.Context;

/**
 * I colori del tema, dalle risorse dell'app.
 */
public class ThemeSettings {

    public static int textColorDefault(Context context) {
        return context.getColor(R.color.text_default);
    }

    public static class Cell {

        public static int fillColor(Context context) {
            return context.getColor(R.color.cell_fill);
        }

        public static int textColor(Context context) {
            return context.getColor(R.color.cell_text);
        }
    }
}
