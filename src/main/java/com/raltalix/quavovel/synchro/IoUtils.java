/*
 * Checks connectivity and keeps bookmarks as one Gson JSON list under the BOOKMARKS key in user
 * preferences. Each entry is a map with tipo, id and evento. Reads can be limited to the event in
 * ID_EVENTO; writes replace the whole list.
 */
package com.raltalix.quavovel.synchro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltalix.quavovel.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IoUtils {

    private static final String BOOKMARKS = "BOOKMARKS";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * I preferiti salvati sul dispositivo: mappe con tipo, id ed evento. Con allEvents false solo
     * quelli dell'evento corrente.
     */
    public static List<Map<String, Object>> readBookmarks(Context context, boolean allEvents) {
        String json = Utility.loadUserPreference(context, BOOKMARKS);
        List<Map<String, Object>> bookmarks = new ArrayList<>();
        // No saved list, stored as "", gives an empty list.
        if (json.isEmpty())
            return bookmarks;
        String evento = Utility.loadUserPreference(context, "ID_EVENTO");
        for (Map<String, Object> b : new Gson().<List<Map<String, Object>>>fromJson(json, new TypeToken<List<Map<String, Object>>>(){}.getType())) {
            // Entries are saved with evento as a string, so they match the ID_EVENTO preference by
            // string equality.
            if (allEvents || evento.equals(b.get("evento")))
                bookmarks.add(b);
        }
        return bookmarks;
    }

    public static void writeBookmarks(Context context, List<Map<String, Object>> bookmarks) {
        // Replaces the whole stored list; apply writes it asynchronously.
        context.getSharedPreferences(Utility.USER_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(BOOKMARKS, new Gson().toJson(bookmarks)).apply();
    }
}
