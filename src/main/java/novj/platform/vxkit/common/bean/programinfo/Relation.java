/*
 * Links one task, by its id within a named play-solution file, to the schedule constraints it runs
 * under. Each of those constraints lists its own playlists.
 */
package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** Ties a play-solution task to its schedule constraints. */
public class Relation {
    private int taskId;
    private String playSolutionSource;
    /**
     * This is null until set, and the list is kept as the reference passed in.
     */
    private List<ConstraintSchedule> scheduleConstraints;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setPlaySolutionSource(String playSolutionSource) {
        this.playSolutionSource = playSolutionSource;
    }

    public void setScheduleConstraints(List<ConstraintSchedule> scheduleConstraints) {
        this.scheduleConstraints = scheduleConstraints;
    }
}
