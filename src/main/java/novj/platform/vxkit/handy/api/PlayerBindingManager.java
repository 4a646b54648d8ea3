/*
 * Two separate paths meet here. setBindPlayer and getBindPlayer send CMD_PLAYER_BINDING set and
 * get requests through the shared Api. getCloudPlayerList fetches the cloud platform's players
 * over HTTP with Basic authentication, filters them by type, and groups them by their
 * slash-separated node path into a tree kept in a static field. getCloudPlayerNodes only returns
 * that tree, so it reflects the last successful fetch made by any instance and is null until one
 * succeeds.
 */
package novj.platform.vxkit.handy.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.player.PlayerBindingInfo;
import novj.platform.vxkit.common.bean.player.PlayerListBean;
import novj.platform.vxkit.common.bean.player.PlayerNodeBean;
import novj.platform.vxkit.common.easypluto.contract.ScreenManageContract;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;
import novj.publ.util.JSONUtil;

/**
 * Binds a device to a cloud player (CMD_PLAYER_BINDING over the business session) and reads the
 * cloud platform's players over HTTP.
 */
public class PlayerBindingManager {
    // Cloud API: GET <host>/api/players?playerType=<type> (omitted = all), header "Authorization: Basic base64(user:password)"; 200 answers PlayerListBean JSON, 401 a bad account.
    public static final String PLAYERS_PATH = "/api/players";

    /**
     * Used for both the connect and the read timeout, so each of these may wait ten seconds before
     * the fetch fails.
     */
    private static final int TIMEOUT_MS = 10000;

    /** The node tree of the last fetched list; null before any. */
    private static volatile PlayerNodeBean lastNodes;

    /**
     * Packs the binding type and the set action into the argument and sends the binding info as
     * the body; unlike getBindPlayer, no answer class is given.
     */
    public IRequestAsync setBindPlayer(String sn, PlayerBindingInfo playerBindingInfo,
                                       OnResultListenerN<Integer, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, ScreenManageContract.TYPE_BINDING, ScreenManageContract.ACTION_SET);
        return Api.getInstance().baseRequest(0, sn, ScreenManageContract.CMD_PLAYER_BINDING, arg, playerBindingInfo, listener);
    }

    public IRequestAsync getBindPlayer(String sn, OnResultListenerN<PlayerBindingInfo, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, ScreenManageContract.TYPE_BINDING, ScreenManageContract.ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, ScreenManageContract.CMD_PLAYER_BINDING, arg, null,
                PlayerBindingInfo.class, listener);
    }

    /**
     * Fetches the players of playerType (all when null or empty) from the cloud platform at host
     * ("ip:port" or an http(s) URL), on the calling thread.
     *
     * @throws IOException when the host can't be reached, refuses the account (non-2xx) or answers
     *                     no player list
     */
    public PlayerListBean getCloudPlayerList(String host, String username, String password, String playerType)
            throws IOException {
        if (host == null || host.trim().isEmpty()) {
            throw new IOException("No cloud host");
        }
        String base = host.trim().contains("://") ? host.trim() : "http://" + host.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        // An empty type counts as no filter, so no query is sent; otherwise the type is
        // URL-encoded, e.g. "LED A" gives ?playerType=LED+A.
        boolean filter = playerType != null && !playerType.isEmpty();
        String query = filter ? "?playerType=" + URLEncoder.encode(playerType, StandardCharsets.UTF_8.name()) : "";
        HttpURLConnection connection = (HttpURLConnection) new URL(base + PLAYERS_PATH + query).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // A null user or password becomes empty, so user "admin" with a null password sends
            // the Base64 of "admin:".
            String account = (username == null ? "" : username) + ":" + (password == null ? "" : password);
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(account.getBytes(StandardCharsets.UTF_8)));
            connection.setRequestProperty("Accept", "application/json");
            // getResponseCode performs the request, so an unreachable host or a timeout surfaces
            // here as an IOException; any status outside 200 to 299, such as 401, fails as well.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("Cloud platform answered HTTP " + code + " " + connection.getResponseMessage());
            }
            PlayerListBean list;
            try (InputStream in = connection.getInputStream()) {
                list = JSONUtil.fromJson(readAll(in), PlayerListBean.class);
            }
            // A null parse result or a missing players array fails, but an empty array passes.
            if (list == null || list.getPlayers() == null) {
                throw new IOException("Cloud platform answered no player list");
            }
            // The type filter is applied again locally and case-insensitively, and null entries
            // are dropped. Total is reset to the kept count, e.g. five answered players with two
            // matching give total 2.
            List<PlayerListBean.Player> players = new ArrayList<>();
            for (PlayerListBean.Player player : list.getPlayers()) {
                if (player != null && (!filter || playerType.equalsIgnoreCase(player.getPlayerType()))) {
                    players.add(player);
                }
            }
            list.setPlayers(players);
            list.setTotal(players.size());
            // Only a successful fetch replaces the tree; a throw above leaves the previous one in
            // place.
            lastNodes = buildNodes(players);
            return list;
        } finally {
            connection.disconnect();
        }
    }

    /** The players' node tree from the last getCloudPlayerList; null before any. */
    public PlayerNodeBean getCloudPlayerNodes() {
        return lastNodes;
    }

    /**
     * Starts from an unnamed root and walks each player's path, reusing the child getChild returns
     * or adding one with its full path. The player goes on the last node, so "A/B" and "A/C" share
     * child A. Empty segments are skipped, so "/A//B/" equals "A/B", and a null or empty node puts
     * the player on the root.
     */
    private static PlayerNodeBean buildNodes(List<PlayerListBean.Player> players) {
        PlayerNodeBean root = new PlayerNodeBean("", "");
        for (PlayerListBean.Player player : players) {
            PlayerNodeBean node = root;
            String nodePath = player.getNode() == null ? "" : player.getNode();
            for (String name : nodePath.split("/")) {
                if (name.isEmpty()) {
                    continue;
                }
                PlayerNodeBean child = node.getChild(name);
                if (child == null) {
                    child = new PlayerNodeBean(name, node.getPath().isEmpty() ? name : node.getPath() + "/" + name);
                    node.getChildren().add(child);
                }
                node = child;
            }
            node.getPlayers().add(player);
        }
        return root;
    }

    /**
     * Reads to the end of the stream in 8 KB chunks and decodes all the bytes as UTF-8 at once, so
     * a multi-byte character split across chunks stays intact.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
