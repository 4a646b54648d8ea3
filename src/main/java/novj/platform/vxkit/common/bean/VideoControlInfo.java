package novj.platform.vxkit.common.bean;

/** Video control: mode is a ScreenManageContract TYPE_MODE_*, type TYPE_INSIDE or TYPE_HDMI. */
public class VideoControlInfo {

    private int mode;
    private int type;

    public VideoControlInfo() {
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
