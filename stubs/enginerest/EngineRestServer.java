package enginerest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import engine.app.ecrypt.MCrypt;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the engine's REST servers (credit system, cross-promotion feed, in-app
 * notifications; "*.example" hosts in the code). Bodies are {"data": hex of MCrypt(JSON)} both
 * ways. It keeps what it is sent and answers from it:
 * POST creditsystem/addhistory stores a history entry and moves the user's coins (add/claim up,
 * deduct/expire down); creditsystem/fetchhistory answers the user's entries and coins;
 * creditsystem/updatelogin stores the user id; PUT crosspromotion/pocketgame or
 * notiinappservice/inappnoti stores the feed or notification list that POST then answers.
 * Users are keyed by unique_id. Undecryptable bodies get 400, unknown paths 404.
 */
public class EngineRestServer {
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> published = new HashMap<>();
    private HttpServer server;
    private int failNext = 0;

    /** Listens on 127.0.0.1 and answers the base URL host to set as RestUtils.serverHost. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/engine/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The next request is answered with this HTTP status and no work done. */
    public synchronized void failNext(int status) {
        failNext = status;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/engine/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (failNext != 0) {
            int status = failNext;
            failNext = 0;
            send(exchange, status, "{\"message\":\"server error\"}");
            return;
        }
        JsonElement request;
        try {
            String data = JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
            request = JsonParser.parseString(new String(new MCrypt().decrypt(data), StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 400, "{\"message\":\"bad request\"}");
            return;
        }
        JsonElement answer;
        if (exchange.getRequestMethod().equals("PUT")) {
            published.put(path, request.toString());
            answer = request;
        } else if (path.equals("crosspromotion/pocketgame")) {
            answer = JsonParser.parseString(published.getOrDefault(path, "{\"games\":[]}"));
        } else if (path.equals("notiinappservice/inappnoti")) {
            answer = JsonParser.parseString(published.getOrDefault(path, "[]"));
        } else if (path.startsWith("creditsystem/")) {
            answer = credit(path, request.getAsJsonObject());
        } else {
            answer = null;
        }
        if (answer == null) {
            send(exchange, 404, "{\"message\":\"not found\"}");
            return;
        }
        try {
            String data = MCrypt.bytesToHex(new MCrypt().encrypt(answer.toString()));
            JsonObject reply = new JsonObject();
            reply.addProperty("data", data);
            send(exchange, 200, reply.toString());
        } catch (Exception e) {
            send(exchange, 500, "{\"message\":\"server error\"}");
        }
    }

    private JsonElement credit(String path, JsonObject request) {
        JsonObject user = users.computeIfAbsent(request.get("unique_id").getAsString(), k -> {
            JsonObject u = new JsonObject();
            u.addProperty("userid", "");
            u.addProperty("total_coin", 0);
            u.add("history", new JsonArray());
            return u;
        });
        switch (path) {
            case "creditsystem/addhistory": {
                JsonObject entry = new JsonObject();
                for (String key : new String[]{"claim_date", "coin", "credit_status", "credit_type"}) {
                    entry.add(key, request.get(key));
                }
                user.getAsJsonArray("history").add(entry);
                int coin = Integer.parseInt(request.get("coin").getAsString());
                String status = request.get("credit_status").getAsString();
                int sign = status.equals("deduct") || status.equals("expire") ? -1 : 1;
                user.addProperty("total_coin", user.get("total_coin").getAsInt() + sign * coin);
                JsonObject total = new JsonObject();
                total.add("total_coin", user.get("total_coin"));
                JsonObject answer = new JsonObject();
                answer.add("user", total);
                return answer;
            }
            case "creditsystem/fetchhistory": {
                JsonObject answer = new JsonObject();
                answer.add("user", login(user));
                answer.add("history", user.get("history"));
                return answer;
            }
            case "creditsystem/updatelogin": {
                String userId = request.get("user_id").getAsString();
                if (!userId.isEmpty()) user.addProperty("userid", userId);
                return login(user);
            }
            default:
                return null;
        }
    }

    private static JsonObject login(JsonObject user) {
        JsonObject login = new JsonObject();
        login.add("userid", user.get("userid"));
        login.addProperty("total_coin", user.get("total_coin").getAsString());
        return login;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
