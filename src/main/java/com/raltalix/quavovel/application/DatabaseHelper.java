/*
 * ORMLite helper for the local SQLite database "quavovel.db". It creates every table in
 * EVENT_TABLES and clears them all together. Its queries match columns by name to values through
 * ORMLite's argument binding. findFirst builds on find and findById on findFirst, which the domain
 * services and ApplicationData_V2 call from background threads.
 */
package com.raltalix.quavovel.application;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.raltalix.quavovel.domain.models.EvtUser;
import com.raltalix.quavovel.domain.models.EvtUserExtra;
import com.raltalix.quavovel.domain.models.EvtUserMinimal;
import com.raltalix.quavovel.domain.models.EvtUserParticipant;
import com.raltalix.quavovel.domain.models.EvtUserProfileField;
import com.raltalix.quavovel.domain.models.ParametriEvtUser;
import com.raltalix.quavovel.domain.models.ScambioBiglietti;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Il database locale con i dati dell'evento. I filtri sono nomi di colonna con il loro valore.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "quavovel.db";
    private static final int DATABASE_VERSION = 1;

    /** Le tabelle dell'evento. */
    private static final Class<?>[] EVENT_TABLES = {
            EvtUser.class, EvtUserMinimal.class, EvtUserParticipant.class, EvtUserProfileField.class,
            ParametriEvtUser.class, EvtUserExtra.class, ScambioBiglietti.class
    };

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists leaves existing tables and their rows untouched.
            for (Class<?> table : EVENT_TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public <T> List<T> find(Class<T> cls, Map<String, Object> filter) throws SQLException {
        // Every entry must match (AND); values are passed as arguments, not spliced into the SQL.
        return getDao(cls).queryForFieldValuesArgs(filter);
    }

    /**
     * La prima riga che corrisponde al filtro, o null.
     */
    public <T> T findFirst(Class<T> cls, Map<String, Object> filter) throws SQLException {
        List<T> found = find(cls, filter);
        // No ORDER BY is used, so with several matches which row comes first is up to the
        // database.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * La riga con la colonna Id data; un id senza riga è un errore.
     */
    public <T> T findById(Class<T> cls, long id) throws SQLException {
        // The column name "Id" must match the field name in the models.
        T found = findFirst(cls, Collections.<String, Object>singletonMap("Id", id));
        if (found == null)
            throw new SQLException(cls.getSimpleName() + " " + id + " not found");
        return found;
    }

    @SuppressWarnings("unchecked")
    public <T> void update(T item) throws SQLException {
        // The DAO is picked by the object's runtime class, so a subclass instance updates its own
        // table.
        getDao((Class<T>) item.getClass()).update(item);
    }

    public void clearEventTables() {
        try {
            // Tables are emptied one at a time; a failure wraps the SQLException in
            // IllegalStateException and leaves the remaining tables untouched.
            for (Class<?> table : EVENT_TABLES) {
                TableUtils.clearTable(getConnectionSource(), table);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
