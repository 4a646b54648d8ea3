/*
 * Describes one paragraph of rich text: background colour, horizontal and vertical alignment, line
 * and letter spacing, and its lines. There are setters but no getters, so the shown code only
 * writes these values.
 */
package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** One paragraph of rich text. */
public class ArchParagraph {
    private String backgroundColor;
    private String horizontalAlignment;
    private String verticalAlignment;
    private int lineSpacing;
    private int letterSpacing;
    /**
     * This is null until setLines is called. The list is kept as the same reference that was
     * passed in.
     */
    private List<ArchLine> lines;

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setHorizontalAlignment(String horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setVerticalAlignment(String verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setLetterSpacing(int letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setLines(List<ArchLine> lines) {
        this.lines = lines;
    }
}
