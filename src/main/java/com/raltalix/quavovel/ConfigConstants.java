package com.raltalix.quavovel;

import java.util.Date;

// Deve contenere le costanti che cambiano da cliente a cliente

public class ConfigConstants {

    /**
     * Reference to the owning app object, set once in the constructor.
     */
    private Quavovel quavovel;

    /**
     * Despite their constant-style names, these are mutable instance fields, and subclasses such
     * as MFInside change them after construction.
     */
    public ConfigConstants(Quavovel quavovel)
    {
        this.quavovel = quavovel;
    }

    public boolean ALLOW_CONTENT_RATING = false;
    public boolean CAN_USER_LOGIN = false;
    public boolean USE_QRCODE_LOGIN = false;
    public long MAX_RATING = 5;
    public boolean EVENT_CODE = false;
    public boolean CHECK_UPDATE = false;
    public boolean APP_GENERICA = false;
    public boolean ASSIFIERA = false;
    public long EVT_BBR = 66;

    /**
     * Defaults to true, unlike most flags here, and MFInside clears it after calling
     * super.customizeEventParameters.
     */
    public boolean EVENTO_SINGOLO = true;
    public boolean IS_APP_ISTITUZIONALE = false;
    public boolean FACEBOOK = false;
    public boolean CREDITS = true;
    public boolean SHARE_PDF = true;
    public boolean ASK_PWD = true;
    public boolean CAMBIO_PWD = true;
    public boolean SHOW_WAIT = true;
    public boolean SHOW_SPLASH = false;
    public boolean EVENTI_LIST_ASC = false;
    public boolean ALLOW_NEW_USER = false;
    public boolean BOOKMARKS = true;
    public boolean CENTER_HOME_BUTTONS = false;
    public boolean CAN_SKIP_AUTHENTICATION = false;
    public boolean CAN_DOWNLOAD_ALL_DOCUMENTS = true;
    public boolean PLAY_STORE = false;
    public boolean USE_SOCIAL_LOGIN = false;
    public boolean QUAVOVEL_READY = false;

    // Controllo Torcia
    public long TORCH_FREQUENCY = 200;
    public long FLASH_ON_TIME = 0;
    /**
     * No initializer, so this is null until assigned, and the same holds for FLASH_TEXT.
     */
    public Date BUTTON_ACTIVATION_DATE;
    public String FLASH_TEXT;

    // Frequenza di chiamata al servizio
    public long POLLING_FREQUENCY = 30000;

    // Stoccaggio video in YouTube
    public boolean USE_YOUTUBE_QUAVOVEL_SERVICE = false;

    public boolean ANAGINA = false;

    /**
     * No initializer, so this starts at 0.
     */
    public long GRUPPO_0_ID;

    // Configurazione per la topbar
    public String APP_TOPBAR_TITLE = "";

    // Configurazione per il menu laterale: in alcuni casi è necessario
    // escludere dal menu laterale alcune funzioni
    public boolean SIDE_MENU_SHOW_PROFILE = true;
    public boolean SIDE_MENU_SHOW_MESSAGE = true;
    public boolean SIDE_MENU_SHOW_MYAGENDA = true;
    public boolean SIDE_MENU_SHOW_MYQRCODE = true;

    // Configurazione per attivare la procedura di completamento del profilo
    public boolean ALLOW_PROFILE_COMPLETION = false;

    // Imposta se attivare la funzione di networking
    public boolean NETWORKING = true;
    public boolean LEAD_RETRIEVAL = true;

    // Abilita la possibilità di autenticazione con password
    public boolean LOGIN_WITH_PASSWORD = true;

    // Abilita la possiblità di modificare il profilo da parte dell'utente
    public boolean PROFILE_EDITABLE = true;
    public boolean ALLOW_EDIT_PROFILE_PICTURE = true;

    // Filtro i post
    public boolean SOCIAL_FILTER_POSTS = false;
    public int RELEASE_PARSER_ENGINE = 4;

    // Informativa
    public String PRIVACY_TEXT = ""; // testo informativa privacy
    public boolean USE_PRIVACY_WEB = false; // indica se deve essere visualizzata la voce di menu per la
                                            // privacy and policy (informativa privacy online)
    public boolean TABBED_AGENDA = false;
    public boolean SIDEMENU_HIDE_HOME_BUTTONS = false;

    public boolean SIDE_MENU_SHOW_NETWORKING = true;

    // Url per informativa privacy in pdf
    public String PRIVACY_PDF_URL = "";
    /**
     * String settings default to empty rather than null, both here and in reset.
     */
    public String LOGIN_NOTES = "";

    public long SIDEMENU_TABBAR_EXTRAITEM1 = 0;
    public String QR_GAMIFICATION_URL = "";

    // permette di attivare la nuova chat
    public boolean NEW_CHAT = false;

    // permette di impostare un dominio da visualizzare nelle webview
    public String UK_DOMAIN_WEBVIEW = "";

    // indica il tipo di ordinamento degli utenti
    public String USERS_SORTING = "";

    // mostra il bottone di cancellazione dell'utente corrente
    public boolean SHOW_USER_DELETION = false;

    // se impostata a true mostra il bottone per la modifica delle note nella schermata di autenticazione
    public boolean SHOW_NOTES_IN_LOGIN_ACTIVITY = false;

    // permette di utilizzare il nuovo sistema di checkin
    public boolean USE_NEW_CHECKIN = true;

    // permette di assegnare il valore true/false al servizio in background
    public boolean ENABLE_BACKGROUND_SERVICE = true;

    /**
     * Restores the same literals as the field initializers, so a new field needs a matching line
     * here to be restored. FLASH_ON_TIME, BUTTON_ACTIVATION_DATE, FLASH_TEXT, GRUPPO_0_ID,
     * USE_NEW_CHECKIN and ENABLE_BACKGROUND_SERVICE are not assigned here and keep their current
     * values.
     */
    public void reset() {
        ALLOW_CONTENT_RATING = false;
        CAN_USER_LOGIN = false;
        USE_QRCODE_LOGIN = false;
        MAX_RATING = 5;
        EVENT_CODE = false;
        CHECK_UPDATE = false;
        APP_GENERICA = false;
        IS_APP_ISTITUZIONALE = false;
        ASSIFIERA = false;
        EVT_BBR = 66;
        // Back to true, so any value a subclass assigned is lost until it is set again.
        EVENTO_SINGOLO = true;
        FACEBOOK = false;
        CREDITS = true;
        SHARE_PDF = true;
        ASK_PWD = true;
        CAMBIO_PWD = true;
        SHOW_WAIT = true;
        SHOW_SPLASH = false;
        EVENTI_LIST_ASC = false;
        ALLOW_NEW_USER = false;
        BOOKMARKS = true;
        CENTER_HOME_BUTTONS = false;
        CAN_SKIP_AUTHENTICATION = false;
        CAN_DOWNLOAD_ALL_DOCUMENTS = true;
        PLAY_STORE = false;
        USE_SOCIAL_LOGIN = false;
        QUAVOVEL_READY = false;

        // Controllo Torcia
        TORCH_FREQUENCY = 200;

        // Frequenza di chiamata al servizio
        POLLING_FREQUENCY = 30000;

        // Stoccaggio video in YouTube
        USE_YOUTUBE_QUAVOVEL_SERVICE = false;

        ANAGINA = false;

        // Configurazione per la topbar
        APP_TOPBAR_TITLE = "";

        // Configurazione per il menu laterale: in alcuni casi è necessario
        // escludere dal menu laterale alcune funzioni
        SIDE_MENU_SHOW_PROFILE = true;
        SIDE_MENU_SHOW_MESSAGE = true;
        SIDE_MENU_SHOW_MYAGENDA = true;
        SIDE_MENU_SHOW_MYQRCODE = true;

        // Configurazione per attivare la procedura di completamento del profilo
        ALLOW_PROFILE_COMPLETION = false;
        NETWORKING = true;
        LEAD_RETRIEVAL = true;
        LOGIN_WITH_PASSWORD = true;
        PROFILE_EDITABLE = true;
        ALLOW_EDIT_PROFILE_PICTURE = true;
        SOCIAL_FILTER_POSTS = false;
        RELEASE_PARSER_ENGINE = 4;

        PRIVACY_TEXT = "";
        USE_PRIVACY_WEB = false;
        TABBED_AGENDA = false;
        SIDEMENU_HIDE_HOME_BUTTONS = false;
        SIDE_MENU_SHOW_NETWORKING = true;
        PRIVACY_PDF_URL = "";
        LOGIN_NOTES = "";
        SIDEMENU_TABBAR_EXTRAITEM1 = 0;
        QR_GAMIFICATION_URL = "";

        UK_DOMAIN_WEBVIEW = "";   // permette di impostare un dominio da visualizzare nelle webview

        USERS_SORTING = "";   // Tipo di ordinamento
        
        NEW_CHAT = false;
        SHOW_USER_DELETION = false;
        SHOW_NOTES_IN_LOGIN_ACTIVITY = false;
    }
}
