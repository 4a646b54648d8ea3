/*
 * Wraps one state value of any type T behind a getter and setter; it is null until set.
 */
package novj.platform.vxkit.common.bean.monitor;

public class StateBean<T> {

    private T state;

    public StateBean() {
    }

    public T getState() {
        return state;
    }

    public void setState(T state) {
        this.state = state;
    }
}
