/*
 * Stored row tying a profile, by name, to a parameter by IdParametro. It carries the display
 * order, visibility, a set of boolean flags and an optional label. ParametriEvtUser takes that
 * label through copySettingsFromProfileField.
 */
package com.raltalix.quavovel.domain.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Un campo di un profilo utente: il parametro che mostra, l'ordine, la visibilità e, se ce l'ha,
 * la sua etichetta.
 */
@DatabaseTable
public class EvtUserProfileField {

    /**
     * id = true: the id comes with the data rather than from the database.
     */
    @DatabaseField(id = true)
    private long Id;
    @DatabaseField
    private String evtUserProfileName;
    @DatabaseField
    private int Order;
    @DatabaseField
    private long IdParametro;
    @DatabaseField
    private boolean Visible;
    @DatabaseField
    private boolean Company;
    @DatabaseField
    private boolean Email;
    @DatabaseField
    private boolean Role;
    @DatabaseField
    private boolean FirstName;
    @DatabaseField
    private boolean LastName;
    @DatabaseField
    private boolean Username;
    /**
     * May be null or empty; then ParametriEvtUser falls back to its own labels.
     */
    @DatabaseField
    private String Label;

    public int getOrder() { return Order; }
    public long getIdParametro() { return IdParametro; }
    public boolean isVisible() { return Visible; }
    public boolean isCompany() { return Company; }
    public boolean isEmail() { return Email; }
    public boolean isRole() { return Role; }
    public boolean isFirstName() { return FirstName; }
    public boolean isLastName() { return LastName; }
    public boolean isUsername() { return Username; }
    public String getLabel() { return Label; }
}
