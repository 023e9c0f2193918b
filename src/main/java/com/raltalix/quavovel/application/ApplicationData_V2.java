/*
 * Holds the session data. The ids of the user and the current event are read from user preferences
 * on every call, so the values written at login or sync take effect at once. The full user row
 * comes from the local database, and resetEvent clears the event data from both.
 */
package com.raltalix.quavovel.application;

import android.content.Context;

import com.raltalix.quavovel.Quavovel;
import com.raltalix.quavovel.Utility;
import com.raltalix.quavovel.domain.models.EvtUser;

import java.util.Locale;

/**
 * Dati della sessione: l'utente autenticato e l'evento corrente, letti dalle preferenze utente
 * che il login e la sincronizzazione scrivono.
 */
public class ApplicationData_V2 {

    /** Indirizzo del server Quavovel, senza barra finale. */
    public static String QUAVOVEL_API_URL;

    /** Lingua del dispositivo, per le etichette dei parametri. */
    public String LINGUA = Locale.getDefault().getLanguage();

    private final Quavovel quavovel;

    public ApplicationData_V2(Quavovel quavovel) {
        this.quavovel = quavovel;
    }

    public long ID_USER() {
        return preferenceId("ID_USER");
    }

    public long ID_EVENTO() {
        return preferenceId("ID_EVENTO");
    }

    /**
     * An empty or non-numeric preference gives 0: for example a missing ID_EVENTO makes
     * ID_EVENTO() return 0.
     */
    private long preferenceId(String key) {
        try {
            return Long.parseLong(Utility.loadUserPreference(quavovel, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * La riga dell'utente autenticato, o null.
     */
    public EvtUser USER_FULL() {
        try {
            // findById throws when no row has this id, and with an id of 0 no row is expected;
            // both cases return null here.
            return quavovel.getDbHelper().findById(EvtUser.class, ID_USER());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Cancella i dati dell'evento: le tabelle dell'evento e l'evento corrente.
     */
    public void resetEvent(Context context) {
        // Tables are cleared first and the event id removed after; from then on ID_EVENTO()
        // returns 0. The EvtUser table is in the cleared list too.
        quavovel.getDbHelper().clearEventTables();
        context.getSharedPreferences(Utility.USER_PREFERENCES, Context.MODE_PRIVATE).edit().remove("ID_EVENTO").apply();
    }
}
