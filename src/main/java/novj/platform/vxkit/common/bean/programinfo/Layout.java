package novj.platform.vxkit.common.bean.programinfo;

/** Position and size of an item, as percentages of its parent (e.g. "0%", "100%"). */
public class Layout {
    private String x;
    private String y;
    private String width;
    private String height;

    public Layout() {
    }

    public Layout(String x, String y, String width, String height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
