/*
 * Gives the speed and animation name of a scroll or border effect. It also carries head-to-tail
 * scrolling options and a flag for speed measured by pixel.
 */
package novj.platform.vxkit.common.bean.programinfo;

/** Scroll or border effect: speed and animation. */
public class Effect {
    private int speed;
    private String animation;
    private boolean headTail;
    /**
     * Kept as a string, so this class fixes no unit for the spacing.
     */
    private String headTailSpacing;
    private boolean speedByPixelEnable;

    public Effect() {
    }

    /**
     * Sets only speed and animation. headTail and speedByPixelEnable stay false, and
     * headTailSpacing stays null.
     */
    public Effect(int speed, String animation) {
        this.speed = speed;
        this.animation = animation;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public void setHeadTail(boolean headTail) {
        this.headTail = headTail;
    }

    public void setHeadTailSpacing(String headTailSpacing) {
        this.headTailSpacing = headTailSpacing;
    }

    public void setSpeedByPixelEnable(boolean speedByPixelEnable) {
        this.speedByPixelEnable = speedByPixelEnable;
    }
}
