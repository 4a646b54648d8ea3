package novj.publ.api.beans;

import java.util.Map;

/**
 * Plain text for an ARCH_TEXT widget: the text ("\r\n" separates segments) and one attribute set
 * (e.g. "fontSize", "textColor") that applies to all of it.
 */
public class NormalTextBean {
    private String content;
    private Map<String, Object> textAttributes;

    public NormalTextBean() {
    }

    public NormalTextBean(String content, Map<String, Object> textAttributes) {
        this.content = content;
        this.textAttributes = textAttributes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, Object> getTextAttributes() {
        return textAttributes;
    }

    public void setTextAttributes(Map<String, Object> textAttributes) {
        this.textAttributes = textAttributes;
    }
}
