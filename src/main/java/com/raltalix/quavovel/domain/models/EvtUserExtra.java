/*
 * One stored value of a profile parameter for one user, linked by IdEvtUser and IdParametro. It
 * can also carry the matching parameter and profile field in memory.
 */
package com.raltalix.quavovel.domain.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Il valore di un parametro del profilo per un utente.
 */
@DatabaseTable
public class EvtUserExtra {

    /**
     * generatedId: the database assigns the id on insert.
     */
    @DatabaseField(generatedId = true)
    private long Id;
    @DatabaseField
    private long IdEvtUser;
    @DatabaseField
    private long IdParametro;
    @DatabaseField
    private String Value;

    /**
     * Not database fields: never saved or loaded, only set through the setters.
     */
    private ParametriEvtUser parametro;
    private EvtUserProfileField profileField;

    public EvtUserExtra() {
    }

    public String getValue() { return Value; }
    public void setValue(String value) { Value = value; }
    public void setParametro(ParametriEvtUser parametro) { this.parametro = parametro; }
    public void setProfileField(EvtUserProfileField profileField) { this.profileField = profileField; }
}
