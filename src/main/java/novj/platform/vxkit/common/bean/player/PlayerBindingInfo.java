package novj.platform.vxkit.common.bean.player;

/**
 * The cloud player a device is bound to (body of the binding set, answer of its get).
 */
public class PlayerBindingInfo {
    private String playerId;
    private String playerName;
    private String playerType;
    /** The cloud platform, as given to getCloudPlayerList. */
    private String host;
    private String username;

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
