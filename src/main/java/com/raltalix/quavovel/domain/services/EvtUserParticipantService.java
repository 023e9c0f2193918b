package com.raltalix.quavovel.domain.services;

import com.raltalix.quavovel.Quavovel;
import com.raltalix.quavovel.application.TaskCompleteHandler;
import com.raltalix.quavovel.domain.models.EvtUserParticipant;

import java.sql.SQLException;
import java.util.HashMap;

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
        HashMap<String, Object> filter = new HashMap<>();
        filter.put("Id", id);
        handler.run(() -> {
            EvtUserParticipant user = quavovel.getDbHelper().findFirst(EvtUserParticipant.class, filter);
            if (user == null)
                throw new SQLException("EvtUserParticipant " + id + " not found");
            return user;
        });
    }
}
