package novj.platform.vxkit.common.bean.monitor;

/** An out-parameter: the callee stores a value that the caller reads afterwards. */
public class RefSupport<T> {
    private T value;

    public RefSupport() {
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
