/*
 * Pairs a rich-text widget's item-source string with its ArchTextContent. Each is set through its
 * setter and is null until then.
 */
package novj.platform.vxkit.common.bean.programinfo;

/** Metadata of a rich-text widget. */
public class MetaDataArchText {
    private String itemSource;
    private ArchTextContent content;

    public void setItemSource(String itemSource) {
        this.itemSource = itemSource;
    }

    public void setContent(ArchTextContent content) {
        this.content = content;
    }
}
