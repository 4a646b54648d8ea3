/*
 * Holds an enable flag and a list of BaseTaskItemBean tasks for screen power; isEnable gives false
 * until setEnable is called.
 */
package novj.platform.vxkit.common.bean.task;

import java.util.List;

/** Screen power policy. */
public class ScreenTaskBean {

    private boolean enable;
    /**
     * Null until setTasks; the list is stored by reference.
     */
    private List<BaseTaskItemBean> tasks;

    public ScreenTaskBean() {
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<BaseTaskItemBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<BaseTaskItemBean> tasks) {
        this.tasks = tasks;
    }
}
