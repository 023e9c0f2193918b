/*
 * Base for the screens: casts the Application to Quavovel and forwards to its session data and
 * settings.
 */
package com.raltalix.quavovel.activities;

import android.app.Activity;

import com.raltalix.quavovel.ConfigConstants;
import com.raltalix.quavovel.Quavovel;
import com.raltalix.quavovel.application.ApplicationData_V2;

/**
 * Base delle schermate: dà accesso all'app e ai suoi dati.
 */
public class DeaActivity extends Activity {

    public Quavovel getQuavovelContext() {
        // The cast holds only while the application class extends Quavovel.
        return (Quavovel) getApplication();
    }

    public ApplicationData_V2 getApplicationData() {
        return getQuavovelContext().getApplicationData();
    }

    public ConfigConstants getConfigConstants() {
        return getQuavovelContext().getConfigConstants();
    }
}
