/*
 * Sets or removes a bookmark. The request, with event, user, type, id and the add flag, goes to
 * the server on a background thread. Only an accepted reply is saved to the bookmarks list in user
 * preferences. The listener always receives a result on the main thread: true after the local
 * save, false on any failure.
 */
package com.raltalix.quavovel.data.bookmarks;

import android.content.Context;

import com.raltalix.quavovel.Quavovel;
import com.raltalix.quavovel.Utility;
import com.raltalix.quavovel.application.TaskCompleteHandler;
import com.raltalix.quavovel.application.services.ServiceFactory;
import com.raltalix.quavovel.application.services.ServiceResponse;
import com.raltalix.quavovel.synchro.IoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Aggiunge o toglie un preferito: prima sul server, poi, se il server lo accetta, sul dispositivo.
 */
public class EvtUserBookmarkService {

    public static class BookmarkEventArgs {
        public final boolean success;

        BookmarkEventArgs(boolean success) {
            this.success = success;
        }
    }

    public interface BookmarkListener {
        void onBookmarkSet(BookmarkEventArgs eventArgs);
    }

    public static void setBookmark(Quavovel quavovel, EvtUserBookmarkType tipo, String id, boolean add, BookmarkListener listener) {
        // Read on the calling thread, before the background work starts.
        String cookie = Utility.loadUserPreference(quavovel, "AUTH_COOKIE");
        String evento = Utility.loadUserPreference(quavovel, "ID_EVENTO");
        Map<String, Object> data = new HashMap<>();
        data.put("ID_E", evento);
        data.put("ID_U", quavovel.getApplicationData().ID_USER());
        data.put("TIPO", tipo.toString());
        data.put("ID", id);
        data.put("ADD", add);

        // The listener is called through the handler, so the screen gets its result on the main
        // thread.
        new TaskCompleteHandler<Boolean>() {
            @Override
            protected void success(Boolean result) {
                listener.onBookmarkSet(new BookmarkEventArgs(true));
            }

            @Override
            protected void failure(Exception error) {
                listener.onBookmarkSet(new BookmarkEventArgs(false));
            }
        }.run(() -> {
            ServiceResponse<Object> response = ServiceFactory.getService().setBookmark(cookie, data).execute().body();
            // A missing body or a non-empty error counts as rejection; the exception sends false
            // to the listener.
            if (response == null || (response.error != null && !response.error.isEmpty()))
                throw new Exception(response == null ? "no response" : response.error);
            // Runs only after acceptance, so the device never holds a bookmark the server refused.
            store(quavovel, tipo.toString(), id, evento, add);
            return true;
        });
    }

    /**
     * Synchronized so two bookmark requests finishing together cannot overwrite each other's
     * read-modify-write.
     */
    private static synchronized void store(Context context, String tipo, String id, String evento, boolean add) {
        // All events are read, so writing the list back keeps the bookmarks of other events.
        List<Map<String, Object>> bookmarks = IoUtils.readBookmarks(context, true);
        // Any existing copy is removed first: adding twice leaves one entry, and removing with add
        // false deletes it. For example, adding ViewProfile id "42" in event "7" replaces any old
        // entry for that pair.
        bookmarks.removeIf(b -> tipo.equals(b.get("tipo")) && id.equals(b.get("id")) && evento.equals(b.get("evento")));
        if (add) {
            Map<String, Object> b = new HashMap<>();
            b.put("tipo", tipo);
            b.put("id", id);
            b.put("evento", evento);
            bookmarks.add(b);
        }
        IoUtils.writeBookmarks(context, bookmarks);
    }
}
