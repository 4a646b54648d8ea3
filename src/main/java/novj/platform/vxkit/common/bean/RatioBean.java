/*
 * Generic holder of one ratio value, null until setRatio is called.
 */
package novj.platform.vxkit.common.bean;

public class RatioBean<T> {

    private T ratio;

    public RatioBean() {
    }

    public T getRatio() {
        return ratio;
    }

    public void setRatio(T ratio) {
        this.ratio = ratio;
    }
}
