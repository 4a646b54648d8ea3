package novj.platform.vxkit.common.bean;

/** Brightness or screen-power adjust mode, with the backlight value that mode uses. */
public class AdjustModeInfo {

    private String mode;
    private float value;

    public AdjustModeInfo() {
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
