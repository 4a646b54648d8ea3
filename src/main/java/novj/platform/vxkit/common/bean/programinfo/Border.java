/*
 * Describes the border of a page or widget container. It holds a name, thickness and corner radius
 * as strings, a background colour, an integer style, and an Effect, all set through setters.
 */
package novj.platform.vxkit.common.bean.programinfo;

/** Border of a page or widget container. */
public class Border {
    private String name;
    /**
     * Thickness and radius are kept as strings, so no numeric check or conversion happens in this
     * class.
     */
    private String borderThickness;
    private String cornerRadius;
    private String backgroundColor;
    private int style;
    private Effect effects;

    public void setName(String name) {
        this.name = name;
    }

    public void setBorderThickness(String borderThickness) {
        this.borderThickness = borderThickness;
    }

    public void setCornerRadius(String cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setEffects(Effect effects) {
        this.effects = effects;
    }
}
