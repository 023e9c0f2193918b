/*
 * Checks what the profile screen shows and what its controls open. ada stores user 5 with the
 * basic columns and extra values for parameters 7 to 11, the birth date and interests given by the
 * caller. The tests read the title, the company and role line, the extras grid and the links row,
 * and follow the mail, web, picture and document links. They also open a profile by participant id
 * and by unknown ids, check fallback titles and unparsable values, Italian labels, event 591, the
 * own profile and a picture that fails to load.
 */
package com.raltalix.quavovel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalix.quavovel.R;
import com.raltalix.quavovel.domain.models.EvtUserExtra;
import com.raltalix.quavovel.domain.models.EvtUserMinimal;
import com.raltalix.quavovel.domain.models.EvtUserParticipant;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class ViewProfileTest extends ScreenTestBase {

    private void ada(String born, String interests) throws Exception {
        insert(EvtUserMinimal.class, "{Id: 5, Nome: 'Ada', Cognome: 'Lovelace', User: 'ada', Azienda: 'Analytical', Ruolo: 'Engineer',"
                + " Email: 'ada@example.org', Url: 'example.org', Twitter: 'twitter.com/ada', PictureUrl: '/u5.png'}");
        // Parameter 11 is the invisible field, so "hidden" must never reach the grid. The values
        // are pasted inside single quotes, so they must not contain one.
        String[][] values = {{"7", "555-1234"}, {"8", born}, {"9", interests}, {"10", "~/docs/cv.pdf"}, {"11", "hidden"}};
        for (String[] v : values)
            insert(EvtUserExtra.class, "{IdEvtUser: 5, IdParametro: " + v[0] + ", Value: '" + v[1] + "'}");
    }

    private static String text(ViewProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProfileOpenedByMinimalId() throws Exception {
        ada("1815-12-10T00:00:00", "[\"math\",\"poetry\"]");
        ViewProfileActivity activity = open(ViewProfileActivity.PARAM_USERM_ID, 5);

        assertEquals("Ada Lovelace", text(activity, R.id.tvTitolo));
        assertEquals("Analytical - Engineer", text(activity, R.id.tvAziendaRuolo));
        // Visible fields run in ascending Order, from field 10 down to field 4. The JSON list
        // becomes "math, poetry", and 1815-12-10 becomes 12/10/15 in the default locale's short
        // date.
        assertEquals(Arrays.asList("Curriculum: ", "OPEN", "Interests: ", "math, poetry", "Born: ", "12/10/15",
                        "Phone: ", "555-1234", "Role: ", "Engineer", "Company: ", "Analytical"),
                texts(activity.findViewById(R.id.llUserExtras)));
        // The links row holds the mail, empty bookmark star, web and Twitter icons, in that order.
        assertEquals(Arrays.asList(activity.getString(R.string.fa_envelope_o), activity.getString(R.string.fa_star_o),
                activity.getString(R.string.fa_globe), activity.getString(R.string.fa_twitter_square)),
                texts(activity.findViewById(R.id.llLinks)));
        ImageView image = activity.findViewById(R.id.ivImage);
        idleUntil(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void iconsPictureAndDocumentsOpenTheirTargets() throws Exception {
        ada("1815-12-10T00:00:00", "[]");
        ViewProfileActivity activity = open(ViewProfileActivity.PARAM_USERM_ID, 5);

        icon(activity, R.string.fa_envelope_o).performClick();
        // The click starts a chooser, and EXTRA_INTENT unwraps the mail intent it carries.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("ada@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        icon(activity, R.string.fa_globe).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://example.org", web.getDataString());

        activity.findViewById(R.id.ivImage).performClick();
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("/u5.png", picture.getStringExtra("image"));
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, picture).setup().get();
        assertEquals("Ada Lovelace", viewer.getTitle());
        ImageView shown = (ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        idleUntil(() -> shown.getDrawable() != null);

        ((ViewGroup) activity.findViewById(R.id.llUserExtras)).getChildAt(1).performClick();
        assertEquals("http://127.0.0.1:18089/docs/cv.pdf", shadowOf(activity).getNextStartedActivity().getDataString());
        // From here on, startActivity throws when no activity handles the intent. The second click
        // must catch that and leave the profile open.
        shadowOf(app).checkActivities(true);
        ((ViewGroup) activity.findViewById(R.id.llUserExtras)).getChildAt(1).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void opensParticipantAndClosesOnUnknownId() throws Exception {
        insert(EvtUserParticipant.class, "{Id: 6, Nome: 'Bob', Cognome: 'Ross'}");
        assertEquals("Bob Ross", text(open(ViewProfileActivity.PARAM_USERP_ID, 6), R.id.tvTitolo));
        // No minimal user 99 and no participant 5 exist, so both screens finish.
        assertTrue(open(ViewProfileActivity.PARAM_USERM_ID, 99).isFinishing());
        assertTrue(open(ViewProfileActivity.PARAM_USERP_ID, 5).isFinishing());
    }

    @Test
    public void titleFallsBackToUsernameAndCompanyRoleToWhatIsSet() throws Exception {
        // Empty first and last names fall back to the username. With only one of company and role
        // set, that one shows alone. With neither, the line is hidden.
        insert(EvtUserMinimal.class, "{Id: 20, Nome: '', Cognome: '', User: 'nick', Azienda: '', Ruolo: 'Chef'}");
        insert(EvtUserMinimal.class, "{Id: 21, Nome: 'Al', Cognome: 'Bo', Azienda: 'Acme', Ruolo: ''}");
        insert(EvtUserMinimal.class, "{Id: 22, Nome: 'Cy', Cognome: 'Di', Azienda: '', Ruolo: ''}");

        ViewProfileActivity nick = open(ViewProfileActivity.PARAM_USERM_ID, 20);
        assertEquals("nick", text(nick, R.id.tvTitolo));
        assertEquals("Chef", text(nick, R.id.tvAziendaRuolo));
        assertEquals("Acme", text(open(ViewProfileActivity.PARAM_USERM_ID, 21), R.id.tvAziendaRuolo));
        assertEquals(View.GONE, open(ViewProfileActivity.PARAM_USERM_ID, 22).findViewById(R.id.tvAziendaRuolo).getVisibility());
    }

    @Test
    public void gridKeepsRawValuesUsesDeviceLanguageAndHidesStandardFieldsOnEvent591() throws Exception {
        // Neither value parses as a date or a JSON list, so both appear exactly as stored.
        ada("next spring", "math");
        app.getApplicationData().LINGUA = "it";
        List<String> grid = texts(open(ViewProfileActivity.PARAM_USERM_ID, 5).findViewById(R.id.llUserExtras));
        // subList(2, 8) skips the Curriculum pair. Labels come from the parameters' it entries
        // because LINGUA is it.
        assertEquals(Arrays.asList("XInterests: ", "math", "XBorn: ", "next spring", "XPhone: ", "555-1234"), grid.subList(2, 8));

        // Under event 591 the Phone row disappears while Company stays.
        preferences("ID_EVENTO", "591");
        grid = texts(open(ViewProfileActivity.PARAM_USERM_ID, 5).findViewById(R.id.llUserExtras));
        assertFalse(grid.contains("XPhone: "));
        assertTrue(grid.contains("XCompany: "));
    }

    @Test
    public void ownProfileHidesTheLinksRow() throws Exception {
        insert(EvtUserMinimal.class, "{Id: 1, Nome: 'Io', Email: 'io@example.org', Url: 'example.org'}");
        // User 1 is the logged-in user, so their own profile hides the links row even though email
        // and URL are set.
        assertEquals(View.GONE, open(ViewProfileActivity.PARAM_USERM_ID, 1).findViewById(R.id.llLinks).getVisibility());
    }

    @Test
    public void failedPictureShowsThePlaceholder() throws Exception {
        // The server has no /missing.png, so the load fails and the placeholder takes the image's
        // place.
        insert(EvtUserMinimal.class, "{Id: 30, Nome: 'Ed', PictureUrl: '/missing.png'}");
        ViewProfileActivity activity = open(ViewProfileActivity.PARAM_USERM_ID, 30);
        View placeholder = activity.findViewById(R.id.ivFaImage);
        idleUntil(() -> placeholder.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ivImage).getVisibility());
    }
}
