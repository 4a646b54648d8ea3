/*
 * Builds the default schedule constraint: a container whose single NORMAL scheduler has priority
 * 1000 and a fixed validity window. Both the container and the scheduler take
 * DEFAULT_CONSTRAINT_ID, which PlaySolutionRelationBuilder uses to link this constraint. Each call
 * returns a new bean.
 */
package novj.platform.vxkit.handy.play;

import java.util.ArrayList;
import java.util.List;

import novj.platform.vxkit.common.bean.programinfo.ConstraintScheduler;
import novj.platform.vxkit.common.bean.programinfo.Constraints;

/** Builds schedule_constraint.json content. */
public class ScheduleConstraintBuilder {
    /** Id of the single scheduler; the default relation refers to it. */
    static final int DEFAULT_CONSTRAINT_ID = 1;

    /** One normal scheduler (priority 1000) valid at all times on every weekday. */
    public Constraints createDefaultConstraint() {
        ConstraintScheduler scheduler = new ConstraintScheduler();
        scheduler.setId(DEFAULT_CONSTRAINT_ID);
        // The name is derived from the id, so with id 1 it becomes "schedule_item1".
        scheduler.setName("schedule_item" + DEFAULT_CONSTRAINT_ID);
        scheduler.setType("NORMAL");
        scheduler.setPriority(1000);
        // With these far-apart bounds and the cron below, the scheduler never expires within any
        // practical date.
        scheduler.setStartTime("1970-01-01T00:00:00Z+08:00");
        scheduler.setEndTime("4012-01-01T23:59:59Z+08:00");
        List<String> crons = new ArrayList<>();
        // A Quartz-style expression for midnight on weekdays 1 to 7, the same expression the
        // default playlist scene uses.
        crons.add("0 0 0 ? * 1,2,3,4,5,6,7");
        scheduler.setCron(crons);
        List<ConstraintScheduler> schedulers = new ArrayList<>();
        schedulers.add(scheduler);
        Constraints constraints = new Constraints();
        // The outer container reuses the scheduler's id, so both are numbered 1.
        constraints.setId(DEFAULT_CONSTRAINT_ID);
        constraints.setName("schedule_constraint");
        constraints.setConstraints(schedulers);
        return constraints;
    }
}
