/*
 * Immutable pair of a key and one session's transceiver; SessionManager stores one per connection,
 * with the device sn as the key.
 */
package novj.platform.vxkit.common;

import novj.publ.net.speer.LunaDataTransceiver;

/**
 * One session: its key (the sn) and its transceiver.
 */
public class SessionWrapper<T> {
    private final T mKey;
    private final LunaDataTransceiver mTransceiver;

    public SessionWrapper(T key, LunaDataTransceiver transceiver) {
        mKey = key;
        mTransceiver = transceiver;
    }

    public T getKey() {
        return mKey;
    }

    public LunaDataTransceiver getTransceiver() {
        return mTransceiver;
    }
}
