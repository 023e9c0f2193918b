/*
 * Checks the unread-chat badge on a profile and the chat screen it opens. receive stores a sender
 * that allows chat and sends count messages from it to user 1 through the push provider. The
 * profile then shows the unread count on the comments icon, and 100 messages show as 99+. The chat
 * screen lists the conversation and appends a sent message as "Me: " plus its text. Once the
 * messages have been read, a reopened profile has no badge. The chat icon appears only when both
 * the other user and logged-in user 1 allow chat.
 */
package com.raltalix.quavovel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raltalix.quavovel.R;
import com.raltalix.quavovel.domain.models.EvtUserMinimal;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicBoolean;

public class ChatTest extends ScreenTestBase {

    /** User 1 gets count messages from the given user. */
    private void receive(long from, int count) throws Exception {
        insert(EvtUserMinimal.class, "{Id: " + from + ", Nome: 'U" + from + "', Chat: true}");
        for (int i = 0; i < count; i++) {
            // Each send waits for its callback before the next one starts. The pool runs tasks on
            // several threads, so this keeps "hi 0" as the first message.
            AtomicBoolean sent = new AtomicBoolean();
            app.getPushProvider().sendChatMessageAsync(from, 1, "hi " + i, m -> sent.set(true));
            idleUntil(sent::get);
        }
    }

    /**
     * The badge is reached through the comments icon's tag. A null tag means no badge was
     * attached.
     */
    private static String badge(ViewProfileActivity activity) {
        Object badge = icon(activity, R.string.fa_comments_o).getTag();
        return badge == null ? null : ((TextView) badge).getText().toString();
    }

    @Test
    public void badgeCountsUnreadMessagesAndChatReadsAndSends() throws Exception {
        receive(5, 3);
        ViewProfileActivity profile = open(ViewProfileActivity.PARAM_USERM_ID, 5);
        idleUntil(() -> badge(profile) != null);
        assertEquals("3", badge(profile));

        icon(profile, R.string.fa_comments_o).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(5, intent.getLongExtra("idUser", 0));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        settle();
        ((EditText) chat.findViewById(R.id.etMessage)).setText("hello");
        chat.findViewById(R.id.btnSend).performClick();
        ListAdapter messages = ((ListView) chat.findViewById(R.id.lvMessages)).getAdapter();
        // Three received messages plus the one sent make four. The sent message is added in the
        // background, so the test polls for it.
        idleUntil(() -> messages.getCount() == 4);
        assertEquals(4, messages.getCount());
        assertEquals("hi 0", messages.getItem(0));
        assertEquals("Me: hello", messages.getItem(3));

        assertNull(badge(open(ViewProfileActivity.PARAM_USERM_ID, 5)));
    }

    @Test
    public void badgeCapsAt99AndChatNeedsBothUsersToAllowIt() throws Exception {
        receive(6, 100);
        ViewProfileActivity many = open(ViewProfileActivity.PARAM_USERM_ID, 6);
        idleUntil(() -> badge(many) != null);
        assertEquals("99+", badge(many));

        insert(EvtUserMinimal.class, "{Id: 8, Chat: false}");
        assertNull(icon(open(ViewProfileActivity.PARAM_USERM_ID, 8), R.string.fa_comments_o));

        // Re-inserting user 1 with chat off removes the chat icon even though user 6 allows chat.
        // The bookmark star still shows.
        insert(com.raltalix.quavovel.domain.models.EvtUser.class, "{Id: 1, Chat: false}");
        assertNull(icon(open(ViewProfileActivity.PARAM_USERM_ID, 6), R.string.fa_comments_o));
        assertNotNull(icon(open(ViewProfileActivity.PARAM_USERM_ID, 6), R.string.fa_star_o));
    }
}
