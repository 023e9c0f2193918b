/*
 * Domain service that reads EvtUserExtra rows matching a column filter, through a
 * TaskCompleteHandler. Quavovel.getService builds it through its Quavovel constructor.
 */
package com.raltalix.quavovel.domain.services;

import com.raltalix.quavovel.Quavovel;
import com.raltalix.quavovel.application.TaskCompleteHandler;
import com.raltalix.quavovel.domain.models.EvtUserExtra;

import java.util.HashMap;
import java.util.List;

/**
 * Legge gli EvtUserExtra dal database locale, fuori dal thread principale.
 */
public class EvtUserExtraService {

    private final Quavovel quavovel;

    public EvtUserExtraService(Quavovel quavovel) {
        this.quavovel = quavovel;
    }

    public void find(HashMap<String, Object> filter, TaskCompleteHandler<List<EvtUserExtra>> handler) {
        // The query runs on the pool; the list, possibly empty, or the SQLException reaches the
        // handler on the main thread.
        handler.run(() -> quavovel.getDbHelper().find(EvtUserExtra.class, filter));
    }
}
