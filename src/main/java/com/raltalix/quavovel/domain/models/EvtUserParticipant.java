package com.raltalix.quavovel.domain.models;

import com.j256.ormlite.table.DatabaseTable;

/**
 * Un partecipante all'evento.
 */
@DatabaseTable
public class EvtUserParticipant extends EvtUserSuper {
}
