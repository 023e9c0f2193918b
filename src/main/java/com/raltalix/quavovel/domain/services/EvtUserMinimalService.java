/*
 * Domain service that finds one EvtUserMinimal by id on a background thread, handing the row or
 * the error to a TaskCompleteHandler.
 */
package com.raltalix.quavovel.domain.services;

import com.raltalix.quavovel.Quavovel;
import com.raltalix.quavovel.application.TaskCompleteHandler;
import com.raltalix.quavovel.domain.models.EvtUserMinimal;

/**
 * Legge gli EvtUserMinimal dal database locale, fuori dal thread principale.
 */
public class EvtUserMinimalService {

    private final Quavovel quavovel;

    public EvtUserMinimalService(Quavovel quavovel) {
        this.quavovel = quavovel;
    }

    /**
     * Un id senza riga chiama failure.
     */
    public void findById(long id, TaskCompleteHandler<EvtUserMinimal> handler) {
        // The SQLException thrown for a missing id arrives in failure on the main thread.
        handler.run(() -> quavovel.getDbHelper().findById(EvtUserMinimal.class, id));
    }
}
