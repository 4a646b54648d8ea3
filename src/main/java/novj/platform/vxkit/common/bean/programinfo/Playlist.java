/*
 * Root of a playlist file: id, name, uuid, pick policy, the scene list, and width and height
 * stored as doubles.
 */
package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** Root of a playlist file: the program's scenes and its size. */
public class Playlist {
    private int id;
    private String name;
    private String uuid;
    private String pickPolicy;
    /**
     * getSceneItems returns this list itself, or null if it was never set. Callers walk the
     * scenes, and their pages through Scene.getPage, from here.
     */
    private List<Scene> sceneItems;
    /**
     * Both dimensions default to 0.0, and no unit or range is checked here.
     */
    private double width;
    private double height;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPickPolicy(String pickPolicy) {
        this.pickPolicy = pickPolicy;
    }

    public List<Scene> getSceneItems() {
        return sceneItems;
    }

    public void setSceneItems(List<Scene> sceneItems) {
        this.sceneItems = sceneItems;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }
}
