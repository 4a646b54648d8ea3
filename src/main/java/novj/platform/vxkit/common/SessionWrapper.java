package novj.platform.vxkit.common;

import novj.publ.net.speer.LunaDataTransceiver;

/**
 * One session: its key (the sn), its module and its transceiver.
 */
public class SessionWrapper<T> {
    private final T mKey;
    private final int mModule;
    private final LunaDataTransceiver mTransceiver;

    public SessionWrapper(T key, int module, LunaDataTransceiver transceiver) {
        mKey = key;
        mModule = module;
        mTransceiver = transceiver;
    }

    public T getKey() {
        return mKey;
    }

    public int getModule() {
        return mModule;
    }

    public LunaDataTransceiver getTransceiver() {
        return mTransceiver;
    }
}
