package novj.platform.vxkit.common.bean.programinfo;

import java.util.Map;

/** An attribute set of rich text (font, colour, ...), referred to by its key. */
public class ArchTextAttribute {
    private int key;
    private Map<String, Object> attributes;

    public void setKey(int key) {
        this.key = key;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
