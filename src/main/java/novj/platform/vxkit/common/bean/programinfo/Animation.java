package novj.platform.vxkit.common.bean.programinfo;

/** In or out animation of a page or widget: effect type and duration in ms. */
public class Animation {
    private int type;
    private int duration;

    public Animation() {
    }

    public Animation(int type, int duration) {
        this.type = type;
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
