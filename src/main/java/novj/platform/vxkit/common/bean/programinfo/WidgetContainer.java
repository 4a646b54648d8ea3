/*
 * Holds one page container's settings: id, enable flag, pick policy, name, stacking order, layout,
 * border and contents. Only id and contents can be read back; the other fields have setters alone.
 */
package novj.platform.vxkit.common.bean.programinfo;

/** A container of widgets on a page. */
public class WidgetContainer {
    private int id;
    private boolean enable;
    /**
     * A free string; no allowed values are checked here.
     */
    private String pickPolicy;
    private String name;
    private int zOrder;
    private Layout layout;
    private Border border;
    /**
     * getContents returns the stored object itself, so changes made through it alter this
     * container.
     */
    private Contents contents;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setPickPolicy(String pickPolicy) {
        this.pickPolicy = pickPolicy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setzOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    public Contents getContents() {
        return contents;
    }

    public void setContents(Contents contents) {
        this.contents = contents;
    }
}
