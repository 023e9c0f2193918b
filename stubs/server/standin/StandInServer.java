/*
 * Stand-in for the Quavovel API and chat servers, which are not part of this code: the calls the
 * app makes, with data in memory, and the picture files of a folder given at start.
 * Start: see README.md (port and pictures folder as arguments).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInServer {

    static class Message {
        long fromId, toId;
        String text;
        boolean read;
    }

    private final HttpServer http;
    private final Path pictures;
    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> contacts = new HashMap<>();
    private final Set<String> bookmarks = new HashSet<>();
    private final List<Message> messages = new ArrayList<>();

    public StandInServer(int port, Path pictures) throws IOException {
        this.pictures = pictures.toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                reply(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new StandInServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Stand-in server on http://127.0.0.1:" + args[0] + ", pictures from " + args[1]);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String cookie = exchange.getRequestHeaders().getFirst("AuthCookie");
        boolean authenticated = cookie != null && !cookie.isEmpty();
        Map<String, Object> response = new HashMap<>();

        switch (path) {
            case "/api/contacts/send": {
                Map<String, Object> data = body(exchange);
                if (!authenticated) {
                    response.put("error", "Not authenticated");
                    break;
                }
                String key = id(data.get("ID_E")) + "/" + id(data.get("ID_UR")) + "/" + id(data.get("ID_UO"));
                Map<String, Object> contact = contacts.computeIfAbsent(key, k -> new HashMap<>());
                contact.putIfAbsent("Id", contacts.size());
                contact.put("IdUtenteLetto", id(data.get("ID_UO")));
                contact.put("Nota", data.get("NOTE"));
                response.put("result", Map.of("contact", contact));
                break;
            }
            case "/api/bookmarks/set": {
                Map<String, Object> data = body(exchange);
                if (!authenticated) {
                    response.put("error", "Not authenticated");
                    break;
                }
                String key = data.get("ID_E") + "/" + id(data.get("ID_U")) + "/" + data.get("TIPO") + "/" + data.get("ID");
                if (Boolean.TRUE.equals(data.get("ADD")))
                    bookmarks.add(key);
                else
                    bookmarks.remove(key);
                response.put("result", true);
                break;
            }
            case "/chat/pending": {
                long from = Long.parseLong(query.get("from")), to = Long.parseLong(query.get("to"));
                reply(exchange, 200, gson.toJson(messages.stream()
                        .filter(m -> m.fromId == from && (to == 0 || m.toId == to) && !m.read).count()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "/chat/messages": {
                long user = Long.parseLong(query.get("user")), with = Long.parseLong(query.get("with"));
                List<Message> conversation = new ArrayList<>();
                for (Message m : messages) {
                    if ((m.fromId == user && m.toId == with) || (m.fromId == with && m.toId == user))
                        conversation.add(m);
                }
                String json = gson.toJson(conversation);
                conversation.stream().filter(m -> m.toId == user).forEach(m -> m.read = true);
                reply(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "/chat/send": {
                Message m = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Message.class);
                m.read = false;
                messages.add(m);
                reply(exchange, 200, gson.toJson(m).getBytes(StandardCharsets.UTF_8));
                return;
            }
            default: {
                Path file = pictures.resolve(path.substring(1)).normalize();
                if (file.startsWith(pictures) && Files.isRegularFile(file))
                    reply(exchange, 200, Files.readAllBytes(file));
                else
                    reply(exchange, 404, new byte[0]);
                return;
            }
        }
        reply(exchange, 200, gson.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> body(HttpExchange exchange) {
        return gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>(){}.getType());
    }

    /** Gson reads JSON numbers as doubles: ids go back to whole numbers. */
    private static long id(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
