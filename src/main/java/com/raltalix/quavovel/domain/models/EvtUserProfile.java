/*
 * Groups the names of the user profiles; networking is the only one listed.
 */
package com.raltalix.quavovel.domain.models;

/**
 * I profili utente dell'evento.
 */
public class EvtUserProfile {

    public enum ProfileNames {
        DGV_PROFILE_NETWORKING
    }
}
