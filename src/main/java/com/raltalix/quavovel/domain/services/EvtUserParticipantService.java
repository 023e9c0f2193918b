/*
 * Domain service that finds one EvtUserParticipant by id on a background thread and hands the
 * result to a TaskCompleteHandler.
 */
package com.raltalix.quavovel.domain.services;

import com.raltalix.quavovel.Quavovel;
import com.raltalix.quavovel.application.TaskCompleteHandler;
import com.raltalix.quavovel.domain.models.EvtUserParticipant;

/**
 * Legge gli EvtUserParticipant dal database locale, fuori dal thread principale.
 */
public class EvtUserParticipantService {

    private final Quavovel quavovel;

    public EvtUserParticipantService(Quavovel quavovel) {
        this.quavovel = quavovel;
    }

    /**
     * Un id senza riga chiama failure.
     */
    public void findById(long id, TaskCompleteHandler<EvtUserParticipant> handler) {
        // The row goes to success; a missing id or database error goes to failure, both on the
        // main thread.
        handler.run(() -> quavovel.getDbHelper().findById(EvtUserParticipant.class, id));
    }
}
