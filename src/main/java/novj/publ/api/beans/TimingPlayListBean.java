package novj.publ.api.beans;

/** A playlist of a timing program: the source file, its copy and the copy's id. */
public class TimingPlayListBean {
    private String oldPlayListName;
    private String newPlayListName;
    private int playListId;

    public String getOldPlayListName() {
        return oldPlayListName;
    }

    public void setOldPlayListName(String oldPlayListName) {
        this.oldPlayListName = oldPlayListName;
    }

    public String getNewPlayListName() {
        return newPlayListName;
    }

    public void setNewPlayListName(String newPlayListName) {
        this.newPlayListName = newPlayListName;
    }

    public int getPlayListId() {
        return playListId;
    }

    public void setPlayListId(int playListId) {
        this.playListId = playListId;
    }
}
