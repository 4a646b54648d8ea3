/*
 * Wraps a container's widget list. The getter returns the stored reference itself, which stays
 * null until it is set.
 */
package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** Contents of a widget container. */
public class Contents {
    private List<Widget> widgets;

    public List<Widget> getWidgets() {
        return widgets;
    }

    public void setWidgets(List<Widget> widgets) {
        this.widgets = widgets;
    }
}
