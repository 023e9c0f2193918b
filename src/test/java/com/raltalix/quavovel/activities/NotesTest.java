/*
 * Checks the note kept on an exchanged contact. openContact stores user 5 and a ScambioBiglietti
 * row holding the note, then opens the profile, flagged as a new contact or not. A new contact
 * opens the note dialog at once, titled with the full name. The pencil icon's tag holds the badge
 * that marks a non-empty note. A refused request or a missing network shows an error dialog and
 * keeps the stored note. An empty note is stored, hides the old badge and clears the tag.
 */
package com.raltalix.quavovel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.raltalix.quavovel.R;
import com.raltalix.quavovel.domain.models.EvtUserMinimal;
import com.raltalix.quavovel.domain.models.ScambioBiglietti;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class NotesTest extends ScreenTestBase {

    /**
     * nota is pasted inside single-quoted JSON, so it must not contain a single quote.
     */
    private ViewProfileActivity openContact(String nota, boolean newContact) throws Exception {
        insert(EvtUserMinimal.class, "{Id: 5, Nome: 'Ada', Cognome: 'Lovelace'}");
        insert(ScambioBiglietti.class, "{Id: 3, IdUtenteLetto: 5, Nota: '" + nota + "'}");
        return open(new Intent(app, ViewProfileActivity.class).putExtra(ViewProfileActivity.PARAM_USERM_ID, 5L)
                .putExtra(ViewProfileActivity.PARAM_IS_NEW_CONTACT, newContact));
    }

    /**
     * Types into the latest dialog and presses its positive button, so the dialog's own click
     * handler runs. Then it waits for the save to finish.
     */
    private void save(String note) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(note);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private String storedNote() throws Exception {
        Map<String, Object> filter = new HashMap<>();
        filter.put("IdUtenteLetto", 5L);
        // Looks up the contact row by the id of the user read. Each test stores only one such row,
        // for user 5.
        return app.getDbHelper().findFirst(ScambioBiglietti.class, filter).getNota();
    }

    private static View badge(ViewProfileActivity activity) {
        return (View) icon(activity, R.string.fa_pencil_square_o).getTag();
    }

    @Test
    public void newContactSavesNoteOnServerAndShowsBadge() throws Exception {
        ViewProfileActivity activity = openContact("", true);
        assertNull(badge(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notes for Ada Lovelace", shadowOf(dialog).getTitle().toString());

        save("Met at the booth");

        assertEquals("Met at the booth", storedNote());
        assertEquals(View.VISIBLE, badge(activity).getVisibility());
        assertEquals(activity.getString(R.string.contact_updated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedOrUnsentNoteKeepsStoredOneAndEmptyNoteHidesBadge() throws Exception {
        ViewProfileActivity activity = openContact("old", false);
        View badge = badge(activity);
        assertEquals(View.VISIBLE, badge.getVisibility());

        preferences("AUTH_COOKIE", "");
        icon(activity, R.string.fa_pencil_square_o).performClick();
        settle();
        save("refused");
        assertEquals("Not authenticated", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("old", storedNote());

        preferences("AUTH_COOKIE", "cookie");
        // Keeps the current network so it can be restored later. With no active network the save
        // can't be sent, and the download error is shown.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        icon(activity, R.string.fa_pencil_square_o).performClick();
        settle();
        save("offline");
        assertEquals(activity.getString(R.string.download_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("old", storedNote());

        shadowOf(cm).setActiveNetworkInfo(network);
        icon(activity, R.string.fa_pencil_square_o).performClick();
        settle();
        // Saving an empty note succeeds and stores the empty string.
        save("");
        assertEquals("", storedNote());
        // The badge view the test held is hidden, and the icon's tag no longer points to any
        // badge.
        assertEquals(View.GONE, badge.getVisibility());
        assertNull(badge(activity));
    }
}
