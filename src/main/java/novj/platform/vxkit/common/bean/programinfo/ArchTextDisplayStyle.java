/*
 * Holds how rich text is shown: a single-line flag, a type string, and both a page-switch block
 * and a scroll block from DisplayStyle.
 */
package novj.platform.vxkit.common.bean.programinfo;

/** How rich text is shown: single line, and page-switch or scroll attributes. */
public class ArchTextDisplayStyle {
    private boolean singleLine;
    /**
     * Both attribute blocks can be set at once. Nothing here ties this type string to the block
     * that gets used, so callers must keep them consistent.
     */
    private String type;
    private DisplayStyle.PageSwitchAttributes pageSwitchAttributes;
    private DisplayStyle.ScrollAttributes scrollAttributes;

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPageSwitchAttributes(DisplayStyle.PageSwitchAttributes pageSwitchAttributes) {
        this.pageSwitchAttributes = pageSwitchAttributes;
    }

    public void setScrollAttributes(DisplayStyle.ScrollAttributes scrollAttributes) {
        this.scrollAttributes = scrollAttributes;
    }
}
