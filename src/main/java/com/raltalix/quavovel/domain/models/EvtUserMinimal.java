package com.raltalix.quavovel.domain.models;

import com.j256.ormlite.table.DatabaseTable;

/**
 * Un utente dell'evento, con i soli dati del profilo di networking.
 */
@DatabaseTable
public class EvtUserMinimal extends EvtUserSuper {
}
