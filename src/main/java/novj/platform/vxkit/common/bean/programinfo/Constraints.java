/*
 * Root of the schedule-constraint file: an id, a name and the list of ConstraintScheduler entries,
 * each set through its own setter.
 */
package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** Root of schedule_constraint.json. */
public class Constraints {
    private int id;
    private String name;
    private List<ConstraintScheduler> constraints;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setConstraints(List<ConstraintScheduler> constraints) {
        this.constraints = constraints;
    }
}
