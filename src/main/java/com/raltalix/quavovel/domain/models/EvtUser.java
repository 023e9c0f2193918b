package com.raltalix.quavovel.domain.models;

import com.j256.ormlite.table.DatabaseTable;

/**
 * L'utente autenticato, con il profilo completo.
 */
@DatabaseTable
public class EvtUser extends EvtUserSuper {
}
