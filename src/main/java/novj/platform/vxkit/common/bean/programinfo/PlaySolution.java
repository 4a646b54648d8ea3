/*
 * Root of the play-solution file. It holds a version, source, uuid, name, pick type, a list of
 * integer targets, and the tasks with their count.
 */
package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** Root of play_solution.json: the items (tasks) that are played. */
public class PlaySolution {
    private String version;
    private Source source;
    private String uuid;
    private String name;
    private String pickType;
    /**
     * This is null until set, and its values are stored without checks.
     */
    private List<Integer> target;
    private List<ItemPlayProgram> items;
    /**
     * Stored as given, not computed from items, so it can disagree with items.size().
     */
    private int itemCount;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPickType(String pickType) {
        this.pickType = pickType;
    }

    public void setTarget(List<Integer> target) {
        this.target = target;
    }

    public void setItems(List<ItemPlayProgram> items) {
        this.items = items;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
