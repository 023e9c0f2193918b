/*
 * Checks the bookmark star on user 5's profile. Clicking the empty star fills it and stores the
 * bookmark. Opening the profile under event 8 shows the empty star again, while the stored
 * bookmark stays. Clicking the filled star back in event 7 removes the bookmark.
 */
package com.raltalix.quavovel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.raltalix.quavovel.R;
import com.raltalix.quavovel.domain.models.EvtUserMinimal;
import com.raltalix.quavovel.synchro.IoUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BookmarkTest extends ScreenTestBase {

    @Before
    public void insertUser() throws Exception {
        insert(EvtUserMinimal.class, "{Id: 5, Nome: 'Ada'}");
    }

    /**
     * Opens user 5's profile, clicks the link whose text matches the given icon, and waits for the
     * background work the click starts.
     */
    private ViewProfileActivity clickStar(int shownIcon) {
        ViewProfileActivity activity = open(ViewProfileActivity.PARAM_USERM_ID, 5);
        icon(activity, shownIcon).performClick();
        settle();
        return activity;
    }

    @Test
    public void starAddsAndRemovesBookmarkKeptForTheEvent() {
        ViewProfileActivity activity = clickStar(R.string.fa_star_o);
        assertNotNull(icon(activity, R.string.fa_star));
        assertEquals(activity.getString(R.string.successsfully_added), ShadowToast.getTextOfLatestToast());
        assertEquals("5", IoUtils.readBookmarks(app, false).get(0).get("id"));

        // Event 8 shows an empty star, yet the bookmark made under event 7 is still stored.
        preferences("ID_EVENTO", "8");
        assertNotNull(icon(open(ViewProfileActivity.PARAM_USERM_ID, 5), R.string.fa_star_o));
        assertEquals(1, IoUtils.readBookmarks(app, true).size());

        preferences("ID_EVENTO", "7");
        activity = clickStar(R.string.fa_star);
        assertNotNull(icon(activity, R.string.fa_star_o));
        assertNotNull(icon(open(ViewProfileActivity.PARAM_USERM_ID, 5), R.string.fa_star_o));
        assertTrue(IoUtils.readBookmarks(app, true).isEmpty());
    }

    @Test
    public void refusedBookmarkLeavesStarAndBookmarks() {
        // With an empty auth cookie the bookmark request is refused, so the star stays empty and
        // nothing is stored.
        preferences("AUTH_COOKIE", "");
        assertNotNull(icon(clickStar(R.string.fa_star_o), R.string.fa_star_o));
        assertTrue(IoUtils.readBookmarks(app, true).isEmpty());
    }
}
