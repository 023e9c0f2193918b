package com.quavovel.mfinside;

import com.raltalix.quavovel.Quavovel;

public class MFInside extends Quavovel {

    @Override
    protected int getCurrentAppVersion() {
        return BuildConfig.VERSION_CODE;
    }

    /**
     * Se la versione precedente è inferiore alla 3
     * vengono cancellati i dati dell'evento
     * @param oldVersion Versione corrente del database
     * @param newVersion Versione nuova da impostare
     */
    @Override
    protected void migrateVersion(long oldVersion, long newVersion) {
        // Upgrading from version 2 clears the event data, while upgrading from version 3 or later
        // keeps it.
        if (oldVersion < 3) {
            getApplicationData().resetEvent(this);
        }
    }

    @Override
    public void customizeEventParameters()
    {
        // Runs first so the four flag assignments below override anything the base class sets.
        super.customizeEventParameters();

        getConfigConstants().QUAVOVEL_READY = false;
        getConfigConstants().APP_GENERICA = false;
        getConfigConstants().EVENT_CODE = false;
        getConfigConstants().EVENTO_SINGOLO = false;
    }

    @Override
    protected long getIdCliente(){ return 342; }
}
