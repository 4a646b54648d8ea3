/*
 * Models a cloud platform's player list as a total and the player entries. The total is stored as
 * given and is not derived from the list, so it can differ from players.size(). Each Player has
 * only getters, so it is fixed once the five-argument constructor builds it. Its no-argument
 * constructor leaves the strings null and online false.
 */
package novj.platform.vxkit.common.bean.player;

import java.util.ArrayList;
import java.util.List;

/**
 * A cloud platform's player list: {"total": n, "players": [Player, ...]}.
 */
public class PlayerListBean {
    private int total;
    /**
     * Starts as an empty list, so getPlayers() on a fresh instance returns no null. setPlayers can
     * still replace it with null or with a list the caller keeps using.
     */
    private List<Player> players = new ArrayList<>();

    /** One player; node is its place in the platform's tree, as "/"-separated names. */
    public static class Player {
        private String playerId;
        private String name;
        private String playerType;
        private boolean online;
        private String node;

        public Player() {
        }

        public Player(String playerId, String name, String playerType, boolean online, String node) {
            this.playerId = playerId;
            this.name = name;
            this.playerType = playerType;
            this.online = online;
            this.node = node;
        }

        public String getPlayerId() {
            return playerId;
        }

        public String getName() {
            return name;
        }

        public String getPlayerType() {
            return playerType;
        }

        public boolean isOnline() {
            return online;
        }

        public String getNode() {
            return node;
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }
}
