package novj.platform.vxkit.common.bean.programinfo;

/** Reference from a relation to a playlist file. */
public class ConstraintPlaylist {
    private int playlistId;
    private String playlistSource;

    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
    }

    public void setPlaylistSource(String playlistSource) {
        this.playlistSource = playlistSource;
    }
}
