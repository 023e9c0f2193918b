/*
 * Starts the MFInside application under Robolectric and checks three things: the configuration
 * flags of this client, the API address read from resources, and the data migration on start.
 * restartWithDataVersion clears the event tables and stores one user row, event 7 in the user
 * preferences and a stored data version. It then calls onCreate again on the same application
 * object and returns how many user rows are left.
 */
package com.quavovel.mfinside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.raltalix.quavovel.ConfigConstants;
import com.raltalix.quavovel.Utility;
import com.raltalix.quavovel.application.ApplicationData_V2;
import com.raltalix.quavovel.domain.models.EvtUserMinimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startAppliesClientSettingsAndMigratesOnlyFromVersion2() throws Exception {
        MFInside app = (MFInside) RuntimeEnvironment.getApplication();
        ConfigConstants config = app.getConfigConstants();
        assertFalse(config.EVENTO_SINGOLO);
        assertFalse(config.QUAVOVEL_READY || config.APP_GENERICA || config.EVENT_CODE);
        assertTrue(config.NETWORKING && config.BOOKMARKS);
        assertEquals(app.getString(com.raltalix.quavovel.R.string.quavovel_api_url), ApplicationData_V2.QUAVOVEL_API_URL);

        // A value other than 5, so that the next check shows onCreate resets it.
        config.MAX_RATING = 9;
        // Starting from data version 2 deletes the one stored user and resets the event id to 0.
        assertEquals(0, restartWithDataVersion(app, 2));
        assertEquals(5, config.MAX_RATING);
        assertFalse(config.EVENTO_SINGOLO);
        assertEquals(0, app.getApplicationData().ID_EVENTO());
        // After the migration the stored version reads 10. Starting from version 3 keeps the user
        // row and event 7.
        assertEquals(10, app.getSharedPreferences("quavovel", Context.MODE_PRIVATE).getLong("DATA_VERSION", 0));

        assertEquals(1, restartWithDataVersion(app, 3));
        assertEquals(7, app.getApplicationData().ID_EVENTO());
    }

    /** Stores one user of event 7 and the given data version, starts again, counts the users left. */
    private long restartWithDataVersion(MFInside app, long version) throws Exception {
        app.getDbHelper().clearEventTables();
        app.getDbHelper().getDao(EvtUserMinimal.class).create(new Gson().fromJson("{Id: 5}", EvtUserMinimal.class));
        app.getSharedPreferences(Utility.USER_PREFERENCES, Context.MODE_PRIVATE).edit().putString("ID_EVENTO", "7").commit();
        app.getSharedPreferences("quavovel", Context.MODE_PRIVATE).edit().putLong("DATA_VERSION", version).commit();
        app.onCreate();
        return app.getDbHelper().getDao(EvtUserMinimal.class).countOf();
    }
}
