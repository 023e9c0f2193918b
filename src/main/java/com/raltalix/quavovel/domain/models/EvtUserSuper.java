/*
 * Common stored columns of the three user tables. Text getters return "" for null, except the
 * picture and the social links, so callers can join them without null checks.
 */
package com.raltalix.quavovel.domain.models;

import com.j256.ormlite.field.DatabaseField;

/**
 * I dati comuni degli utenti dell'evento. Nomi, azienda, ruolo, email e url non sono mai null.
 */
public abstract class EvtUserSuper {

    /**
     * Assigned id, not generated; rows keep the id they arrive with.
     */
    @DatabaseField(id = true)
    private long Id;
    @DatabaseField
    private String Nome;
    @DatabaseField
    private String Cognome;
    @DatabaseField
    private String User;
    @DatabaseField
    private String Azienda;
    @DatabaseField
    private String Ruolo;
    @DatabaseField
    private String Email;
    @DatabaseField
    private String PictureUrl;
    @DatabaseField
    private boolean Chat;
    @DatabaseField
    private String Url;
    @DatabaseField
    private String Twitter;
    @DatabaseField
    private String Facebook;
    @DatabaseField
    private String Linkedin;
    @DatabaseField
    private String GooglePlus;
    @DatabaseField
    private String Youtube;
    @DatabaseField
    private String Instagram;

    public long getId() { return Id; }
    public String getNome() { return text(Nome); }
    public String getCognome() { return text(Cognome); }
    public String getUser() { return text(User); }
    public String getAzienda() { return text(Azienda); }
    public String getRuolo() { return text(Ruolo); }
    public String getEmail() { return text(Email); }
    /**
     * Returned as stored, null included, like the social links below.
     */
    public String getPictureUrl() { return PictureUrl; }
    public boolean isChat() { return Chat; }
    public String getUrl() { return text(Url); }
    public String getTwitter() { return Twitter; }
    public String getFacebook() { return Facebook; }
    public String getLinkedin() { return Linkedin; }
    public String getGooglePlus() { return GooglePlus; }
    public String getYoutube() { return Youtube; }
    public String getInstagram() { return Instagram; }

    public String getFullName() {
        // The trim removes the extra space when a part is empty: Nome "Anna" with Cognome null
        // gives "Anna".
        return (getNome() + " " + getCognome()).trim();
    }

    private static String text(String value) {
        // Maps null to ""; all other values pass through unchanged.
        return value == null ? "" : value;
    }
}
