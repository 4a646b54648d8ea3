/*
 * Describes one device task: an action name, an execution type, a reason, an argument string and a
 * list of conditions, with ConditionsBean holding each condition's start and cron strings.
 * AdvancedFeatureManager.reboot fills executionType, reason and conditions and sends the object as
 * the request body.
 */
package novj.platform.vxkit.common.bean.task;

import java.util.List;

/** A task; executionType is ScreenManageContract.ACTION_IMMEDIATELY or ACTION_BY_CONDITIONS. */
public class BaseTaskItemBean {

    private String action;
    /**
     * Any string is kept; nothing here checks it against the two contract values.
     */
    private String executionType;
    private String reason;
    private String args;
    /**
     * May be null; reboot passes its conditions list straight in whether the task runs immediately
     * or by conditions.
     */
    private List<ConditionsBean> conditions;

    public BaseTaskItemBean() {
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getExecutionType() {
        return executionType;
    }

    public void setExecutionType(String executionType) {
        this.executionType = executionType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public List<ConditionsBean> getConditions() {
        return conditions;
    }

    public void setConditions(List<ConditionsBean> conditions) {
        this.conditions = conditions;
    }

    /** A task condition: a cron expression, valid from start. */
    public static class ConditionsBean {

        /**
         * start and cron are kept as plain strings; neither is parsed or validated here.
         */
        private String start;
        private String cron;

        public ConditionsBean() {
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getCron() {
            return cron;
        }

        public void setCron(String cron) {
            this.cron = cron;
        }
    }
}
