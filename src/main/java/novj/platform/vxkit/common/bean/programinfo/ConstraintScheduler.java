/*
 * Holds one schedule constraint: id, name, type, priority, start and end times as strings, and a
 * list of weekday cron strings. All of these are set through setters only.
 */
package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** One schedule constraint: time window, weekday cron and priority. */
public class ConstraintScheduler {
    private int id;
    private String name;
    private String type;
    /**
     * A plain int that defaults to 0. No ordering among constraints is applied in this class.
     */
    private int priority;
    private String startTime;
    private String endTime;
    /**
     * This is null until set. The list reference is stored as passed, and its strings are not
     * parsed here.
     */
    private List<String> cron;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCron(List<String> cron) {
        this.cron = cron;
    }
}
