/*
 * Shows the conversation between the logged user and the user passed as extra idUser. On open it
 * asks the push provider for earlier messages and lists them. The send button posts the trimmed
 * text, and the message is listed once the server returns it.
 */
package com.raltalix.quavovel.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.goapp.pushnotifications.PushProvider;
import com.raltalix.quavovel.R;

/**
 * La conversazione con un utente (extra idUser): i messaggi dal più vecchio, letti all'apertura,
 * e il campo per inviarne uno nuovo.
 */
public class ChatActivity extends DeaActivity {

    private long idUser, loginId;
    private ArrayAdapter<String> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_raltalix_chat);

        // With no extra the id is 0.
        idUser = getIntent().getLongExtra("idUser", 0);
        loginId = getApplicationData().ID_USER();
        messages = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lvMessages)).setAdapter(messages);

        // Messages are appended in the order the provider returns them.
        getQuavovelContext().getPushProvider().getChatMessagesAsync(loginId, idUser, found -> {
            for (PushProvider.ChatMessage m : found)
                addMessage(m);
        });

        EditText etMessage = findViewById(R.id.etMessage);
        findViewById(R.id.btnSend).setOnClickListener(view -> {
            String text = etMessage.getText().toString().trim();
            // Blank or whitespace-only text is never sent.
            if (text.isEmpty())
                return;
            getQuavovelContext().getPushProvider().sendChatMessageAsync(loginId, idUser, text, sent -> {
                // Only a returned message is shown and the field cleared, so the text stays after
                // a failed send and can be sent again.
                if (sent != null) {
                    addMessage(sent);
                    etMessage.setText("");
                }
            });
        });
    }

    private void addMessage(PushProvider.ChatMessage m) {
        // Own messages get the localised "me: " prefix; the other user's show the bare text.
        messages.add(m.fromId == loginId ? getString(R.string.me) + ": " + m.text : m.text);
    }
}
