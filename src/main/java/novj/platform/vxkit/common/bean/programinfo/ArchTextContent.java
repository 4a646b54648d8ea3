/*
 * Groups a rich-text widget's display style, its keyed attribute sets and its paragraphs, along
 * with an auto-paging flag. Every field is set through a setter only.
 */
package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** Content of a rich-text widget: display style, attribute sets and paragraphs. */
public class ArchTextContent {
    private ArchTextDisplayStyle displayStyle;
    /**
     * Segments name an entry here when their attributeKey equals that entry's key. Removing an
     * entry leaves any segment that uses its key without attributes.
     */
    private List<ArchTextAttribute> textAttributes;
    private boolean autoPaging;
    private List<ArchParagraph> paragraphs;

    public void setDisplayStyle(ArchTextDisplayStyle displayStyle) {
        this.displayStyle = displayStyle;
    }

    public void setTextAttributes(List<ArchTextAttribute> textAttributes) {
        this.textAttributes = textAttributes;
    }

    public void setAutoPaging(boolean autoPaging) {
        this.autoPaging = autoPaging;
    }

    public void setParagraphs(List<ArchParagraph> paragraphs) {
        this.paragraphs = paragraphs;
    }
}
