package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** Reference from a relation to a schedule constraint and the playlists it plays. */
public class ConstraintSchedule {
    private int constraintId;
    private String constraintSource;
    private List<ConstraintPlaylist> playlists;

    public void setConstraintId(int constraintId) {
        this.constraintId = constraintId;
    }

    public void setConstraintSource(String constraintSource) {
        this.constraintSource = constraintSource;
    }

    public void setPlaylists(List<ConstraintPlaylist> playlists) {
        this.playlists = playlists;
    }
}
