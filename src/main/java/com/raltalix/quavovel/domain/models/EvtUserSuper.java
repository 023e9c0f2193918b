package com.raltalix.quavovel.domain.models;

import com.j256.ormlite.field.DatabaseField;

/**
 * I dati comuni degli utenti dell'evento. Email e Url non sono mai null.
 */
public abstract class EvtUserSuper {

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
    public String getNome() { return Nome; }
    public String getCognome() { return Cognome; }
    public String getUser() { return User; }
    public String getAzienda() { return Azienda; }
    public String getRuolo() { return Ruolo; }
    public String getEmail() { return Email == null ? "" : Email; }
    public String getPictureUrl() { return PictureUrl; }
    public boolean isChat() { return Chat; }
    public String getUrl() { return Url == null ? "" : Url; }
    public String getTwitter() { return Twitter; }
    public String getFacebook() { return Facebook; }
    public String getLinkedin() { return Linkedin; }
    public String getGooglePlus() { return GooglePlus; }
    public String getYoutube() { return Youtube; }
    public String getInstagram() { return Instagram; }

    public String getFullName() {
        return ((Nome == null ? "" : Nome) + " " + (Cognome == null ? "" : Cognome)).trim();
    }
}
