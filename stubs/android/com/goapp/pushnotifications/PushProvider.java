/*
 * Stand-in for the push and chat library's provider, which no registry here serves: only the chat
 * calls that the app makes, sent to the stand-in server (stubs/server) and answered on the main
 * thread. A call that fails answers 0, an empty list or null.
 */
package com.goapp.pushnotifications;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.goapp.pushnotifications.callbacks.AsyncCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PushProvider {

    public static class ChatMessage {
        public long fromId, toId;
        public String text;
    }

    private final String serverUrl;
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());

    public PushProvider(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** The messages that idToUser sent to loginId (0: to anyone) and loginId has not read. */
    public void getChatMessagesPendingCountAsync(long idToUser, long loginId, AsyncCallback<Integer> callback) {
        call(() -> request("/chat/pending?from=" + idToUser + "&to=" + loginId, null, Integer.class), 0, callback);
    }

    /** The conversation between the two users, oldest first; the messages to loginId become read. */
    public void getChatMessagesAsync(long loginId, long otherId, AsyncCallback<List<ChatMessage>> callback) {
        Type list = new TypeToken<List<ChatMessage>>(){}.getType();
        call(() -> request("/chat/messages?user=" + loginId + "&with=" + otherId, null, list), new ArrayList<>(), callback);
    }

    public void sendChatMessageAsync(long fromId, long toId, String text, AsyncCallback<ChatMessage> callback) {
        ChatMessage m = new ChatMessage();
        m.fromId = fromId;
        m.toId = toId;
        m.text = text;
        call(() -> request("/chat/send", m, ChatMessage.class), null, callback);
    }

    private <T> void call(Callable<T> work, T onError, AsyncCallback<T> callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                result = onError;
            }
            T answer = result;
            main.post(() -> callback.done(answer));
        });
    }

    private <T> T request(String path, Object body, Type type) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return gson.fromJson(in, type);
            }
        } finally {
            connection.disconnect();
        }
    }
}
