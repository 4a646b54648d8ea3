package novj.platform.vxkit.common.bean.programinfo;

/** A run of rich text that uses one attribute set. */
public class ArchSeg {
    private int attributeKey;
    private String content;

    public void setAttributeKey(int attributeKey) {
        this.attributeKey = attributeKey;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
