package com.raltalix.quavovel.domain.services;

import com.raltalix.quavovel.Quavovel;
import com.raltalix.quavovel.application.TaskCompleteHandler;
import com.raltalix.quavovel.domain.models.EvtUserMinimal;

import java.sql.SQLException;
import java.util.HashMap;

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
        HashMap<String, Object> filter = new HashMap<>();
        filter.put("Id", id);
        handler.run(() -> {
            EvtUserMinimal user = quavovel.getDbHelper().findFirst(EvtUserMinimal.class, filter);
            if (user == null)
                throw new SQLException("EvtUserMinimal " + id + " not found");
            return user;
        });
    }
}
