/*
 * Stored profile parameter with its type and labels. getLabel chooses the text to show: a label
 * copied from a profile field first, then the Labels JSON entry for the requested language, then
 * the plain Label.
 */
package com.raltalix.quavovel.domain.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Un parametro del profilo utente. Labels tiene le etichette per lingua in un oggetto JSON
 * ({"it": "Telefono", "en": "Phone"}); Label è quella usata quando manca la lingua.
 */
@DatabaseTable
public class ParametriEvtUser {

    public enum TipoParametro {
        Text, DateTime, List, Document, Url
    }

    @DatabaseField(id = true)
    private long Id;
    @DatabaseField
    private boolean Standard;
    @DatabaseField
    private TipoParametro Tipo;
    @DatabaseField
    private String Label;
    @DatabaseField
    private String Labels;

    /** L'etichetta del campo di profilo, che prevale su quelle del parametro. */
    private String fieldLabel;

    public boolean isStandard() { return Standard; }
    public TipoParametro getTipo() { return Tipo; }

    public String getLabel(String lingua) {
        // A non-empty profile field label overrides every label of the parameter.
        if (fieldLabel != null && !fieldLabel.isEmpty())
            return fieldLabel;
        try {
            // With the example JSON, lingua "en" gives "Phone".
            return new JSONObject(Labels).getString(lingua);
        } catch (JSONException | NullPointerException e) {
            // A missing language, invalid JSON or a null Labels all end here: lingua "fr" with the
            // example gives Label.
            return Label;
        }
    }

    public void copySettingsFromProfileField(EvtUserProfileField field) {
        // Kept in memory only; a null label from the field leaves the parameter labels in use.
        fieldLabel = field.getLabel();
    }
}
