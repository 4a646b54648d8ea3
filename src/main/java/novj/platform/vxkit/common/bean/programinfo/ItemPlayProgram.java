/*
 * Describes one task of a play solution: id, name, stacking order, a layout given in parent
 * percentages, and a background colour.
 */
package novj.platform.vxkit.common.bean.programinfo;

/** One item (task) of a play solution. */
public class ItemPlayProgram {
    private int id;
    private String name;
    private int zOrder;
    private Layout layout;
    private String backgroundColor;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stacking order among the solution's items. It stays 0 unless this setter is called.
     */
    public void setzOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
