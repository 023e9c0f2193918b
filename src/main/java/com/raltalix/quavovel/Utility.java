/*
 * Static helpers shared by the screens: dialogs and toasts titled with the app name, display size
 * and density, and recursive walks over a view tree. One walk recolours text and the other applies
 * the app font. They also read user preferences from the shared "user_preferences" file, which
 * IoUtils and ApplicationData_V2 rely on too.
 */
package com.raltalix.quavovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.quavovel.ui.components.fontawesome.TextAwesome;

public class Utility {

    /** Le preferenze dell'utente: ID_USER, ID_EVENTO, AUTH_COOKIE. */
    public static final String USER_PREFERENCES = "user_preferences";

    public static ProgressDialog showWaitDialog(Activity activity, boolean cancelable) {
        // Indeterminate spinner; the caller keeps the returned dialog so it can dismiss it.
        return ProgressDialog.show(activity, activity.getString(R.string.app_name),
                activity.getString(R.string.please_wait), true, cancelable);
    }

    public static Point getDisplaySize(Activity activity) {
        Point size = new Point();
        // Fills the point with the default display's width and height in pixels.
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Colora il testo di tutte le TextView contenute, a ogni livello.
     */
    public static void setViewGroupTextColor(ViewGroup group, int color) {
        // Depth-first over every child, so nested layouts at any depth are reached.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // TextView is tested before ViewGroup; its subclasses, such as buttons and edit
            // fields, are coloured too.
            if (child instanceof TextView)
                ((TextView) child).setTextColor(color);
            else if (child instanceof ViewGroup)
                setViewGroupTextColor((ViewGroup) child, color);
        }
    }

    /**
     * Applica il carattere dell'app a tutte le TextView contenute, mantenendone lo stile. Le icone
     * TextAwesome tengono il loro carattere.
     */
    public static void setAppFont(ViewGroup group, Context context) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Tested first so these icons are left alone whatever class they extend.
            if (child instanceof TextAwesome)
                continue;
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                // Reading the current style keeps italic or bold; a view with no typeface counts
                // as NORMAL.
                int style = tv.getTypeface() != null ? tv.getTypeface().getStyle() : Typeface.NORMAL;
                tv.setTypeface(Typeface.create(FontSettings.getFontBold(context), style));
            }
            else if (child instanceof ViewGroup)
                setAppFont((ViewGroup) child, context);
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Una preferenza dell'utente, o una stringa vuota.
     */
    public static String loadUserPreference(Context context, String key) {
        // An absent key gives "", which callers such as ApplicationData_V2 treat as 0 or "no
        // value".
        return context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }
}
