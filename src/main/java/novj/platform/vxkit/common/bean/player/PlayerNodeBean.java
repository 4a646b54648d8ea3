package novj.platform.vxkit.common.bean.player;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the cloud players' tree: its name, its "/"-separated path from the root (the root's
 * is ""), its child nodes and the players placed directly in it.
 */
public class PlayerNodeBean {
    private String name;
    private String path;
    private List<PlayerNodeBean> children = new ArrayList<>();
    private List<PlayerListBean.Player> players = new ArrayList<>();

    public PlayerNodeBean() {
    }

    public PlayerNodeBean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public List<PlayerNodeBean> getChildren() {
        return children;
    }

    public List<PlayerListBean.Player> getPlayers() {
        return players;
    }

    /** The child named name, or null. */
    public PlayerNodeBean getChild(String name) {
        for (PlayerNodeBean child : children) {
            if (child.name.equals(name)) {
                return child;
            }
        }
        return null;
    }
}
