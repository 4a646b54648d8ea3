/*
 * Volume as one float ratio, 0 until setRatio stores a value.
 */
package novj.platform.vxkit.common.bean;

public class Volume {

    private float ratio;

    public Volume() {
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
