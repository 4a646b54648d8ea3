package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** Validity window of a scene or widget: start, end and weekday cron. */
public class ConstraintValid {
    private String startTime;
    private String endTime;
    private List<String> cron;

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
