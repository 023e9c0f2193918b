/*
 * Base Application for each client app. The first onCreate sets the server address and builds the
 * session data, settings, database, push provider and image loader, which screens reach through
 * the getters below. It then compares the data version saved in the "quavovel" preferences with
 * the current one, runs the subclass migration when the saved one is lower and stores the new
 * version. Last it calls customizeEventParameters. Domain services are built on first request by
 * reflection and cached, one per class.
 */
package com.raltalix.quavovel;

import android.app.Application;
import android.content.SharedPreferences;

import com.goapp.pushnotifications.PushProvider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.raltalix.quavovel.application.ApplicationData_V2;
import com.raltalix.quavovel.application.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Base dell'app di ogni cliente: crea una volta sola dati, impostazioni, database e servizi,
 * esegue il controllo di versione dei dati e applica i parametri dell'evento.
 */
public abstract class Quavovel extends Application {

    private static final String PREF_DATA_VERSION = "DATA_VERSION";

    private ApplicationData_V2 applicationData;
    private ConfigConstants configConstants;
    private DatabaseHelper dbHelper;
    private PushProvider pushProvider;
    private final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * The data version this build expects; onCreate compares it with the one saved on the device.
     */
    protected abstract int getCurrentAppVersion();

    /**
     * Chiamato quando la versione dei dati salvata sul dispositivo è inferiore a quella corrente.
     */
    protected abstract void migrateVersion(long oldVersion, long newVersion);

    protected abstract long getIdCliente();

    @Override
    public void onCreate() {
        super.onCreate();
        // Everything is built only while applicationData is still null, so a second call keeps the
        // existing instances.
        if (applicationData == null) {
            // The static address is set before the objects below are built, because they and
            // ServiceFactory read it.
            ApplicationData_V2.QUAVOVEL_API_URL = getString(R.string.quavovel_api_url);
            applicationData = new ApplicationData_V2(this);
            configConstants = new ConfigConstants(this);
            dbHelper = new DatabaseHelper(this);
            pushProvider = new PushProvider(ApplicationData_V2.QUAVOVEL_API_URL);
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }

        SharedPreferences prefs = getSharedPreferences("quavovel", MODE_PRIVATE);
        // A missing key reads as 0, so a first install with current version 3 runs
        // migrateVersion(0, 3).
        long storedVersion = prefs.getLong(PREF_DATA_VERSION, 0);
        if (storedVersion < getCurrentAppVersion()) {
            migrateVersion(storedVersion, getCurrentAppVersion());
            // Saved only after migrateVersion returns: if it throws, the old version stays and the
            // migration runs again on the next start.
            prefs.edit().putLong(PREF_DATA_VERSION, getCurrentAppVersion()).apply();
        }

        // Runs on every start, after any migration, so subclass overrides always work on migrated
        // data.
        customizeEventParameters();
    }

    /**
     * Riporta le impostazioni ai valori base: le app dei clienti la estendono.
     */
    public void customizeEventParameters() {
        getConfigConstants().reset();
    }

    public ApplicationData_V2 getApplicationData() {
        return applicationData;
    }

    public ConfigConstants getConfigConstants() {
        return configConstants;
    }

    public DatabaseHelper getDbHelper() {
        return dbHelper;
    }

    public PushProvider getPushProvider() {
        return pushProvider;
    }

    /**
     * Il servizio di dominio della classe data, creato alla prima richiesta con questa app.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> serviceClass) {
        // Keyed by the exact class; synchronized so two threads cannot each build and cache their
        // own instance.
        Object service = services.get(serviceClass);
        if (service == null) {
            try {
                // getConstructor finds only public constructors, so a service needs a public one
                // taking Quavovel, as the domain services have; anything else becomes an
                // IllegalArgumentException naming the class.
                service = serviceClass.getConstructor(Quavovel.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(serviceClass.getName(), e);
            }
            services.put(serviceClass, service);
        }
        return (T) service;
    }
}
