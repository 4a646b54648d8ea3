package novj.platform.vxkit.common.bean.programinfo;

/** Origin of a request or file: source type and platform number. */
public class Source {
    private int type;
    private int platform;

    public Source() {
    }

    public Source(int type, int platform) {
        this.type = type;
        this.platform = platform;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
