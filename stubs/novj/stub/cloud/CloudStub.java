/*
 * STAND-IN for the cloud platform that PlayerBindingManager.getCloudPlayerList asks (the real
 * platform is absent here); for tests and trials only, not part of the SDK.
 * A JDK HTTP server bound to 127.0.0.1 serving GET /api/players[?playerType=T] with HTTP Basic
 * auth: 200 {"total": n, "players": [...]} (filtered by playerType), 401 on a bad account.
 * The players come from a JSON file {"players": [{"playerId", "name", "playerType", "online", "node"}]}.
 * Run alone: CloudStub <port (0 = any)> <user> <password> <players.json>
 */
package novj.stub.cloud;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class CloudStub {
    public static final String PLAYERS_PATH = "/api/players";

    private final HttpServer server;
    private final String expectedAuth;
    private final JsonArray players;

    private CloudStub(int port, String user, String password, JsonArray players) throws IOException {
        this.players = players;
        String account = user + ":" + password;
        expectedAuth = "Basic " + Base64.getEncoder().encodeToString(account.getBytes(StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PLAYERS_PATH, this::handle);
        server.start();
    }

    /** Starts a stand-in on 127.0.0.1:port (0 = any free port) serving the players in playersFile. */
    public static CloudStub start(int port, String user, String password, Path playersFile) throws IOException {
        JsonElement root = JsonParser.parseString(new String(Files.readAllBytes(playersFile), StandardCharsets.UTF_8));
        JsonArray players = root.isJsonArray() ? root.getAsJsonArray() : root.getAsJsonObject().getAsJsonArray("players");
        return new CloudStub(port, user, password, players);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "127.0.0.1:port", the host to give getCloudPlayerList. */
    public String getHost() {
        return "127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!PLAYERS_PATH.equals(exchange.getRequestURI().getPath())) {
                reply(exchange, 404, "{\"error\":\"not found\"}");
            } else if (!"GET".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{\"error\":\"method not allowed\"}");
            } else if (!expectedAuth.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"cloud\"");
                reply(exchange, 401, "{\"error\":\"bad user or password\"}");
            } else {
                String type = query(exchange.getRequestURI().getRawQuery(), "playerType");
                JsonArray selected = new JsonArray();
                for (JsonElement player : players) {
                    JsonElement playerType = player.getAsJsonObject().get("playerType");
                    if (type == null || type.isEmpty()
                            || (playerType != null && type.equalsIgnoreCase(playerType.getAsString()))) {
                        selected.add(player);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("total", selected.size());
                answer.add("players", selected);
                reply(exchange, 200, answer.toString());
            }
        } finally {
            exchange.close();
        }
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 4) {
            System.err.println("usage: CloudStub <port (0 = any)> <user> <password> <players.json>");
            System.exit(2);
        }
        CloudStub stub = start(Integer.parseInt(args[0]), args[1], args[2], Paths.get(args[3]));
        System.out.println("cloud stand-in listening on " + stub.getHost() + " (GET " + PLAYERS_PATH + ")");
        Thread.currentThread().join();
    }
}
