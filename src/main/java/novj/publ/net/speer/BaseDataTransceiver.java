/*
 * Abstract base of the transceiver hierarchy. It keeps the disconnect listeners and notifies each
 * of them with this instance. It does not itself stop repeat notifications;
 * DataTransceiver.onDisconnected guards that.
 */
package novj.publ.net.speer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Root of the transceiver chain: holds the disconnect listeners.
 */
public abstract class BaseDataTransceiver {
    /**
     * A copy-on-write list: notifyDisconnected walks a snapshot, so a listener may remove itself
     * inside its callback. Duplicates are allowed, so a listener added twice is called twice.
     */
    private final List<IDisconnectedListener> mDisconnectedListeners = new CopyOnWriteArrayList<>();

    public void addOnDisconnectListener(IDisconnectedListener listener) {
        mDisconnectedListeners.add(listener);
    }

    public void removeOnDisconnectListener(IDisconnectedListener listener) {
        mDisconnectedListeners.remove(listener);
    }

    /**
     * Runs on the caller's thread, and calls each listener in the order it was added.
     */
    protected void notifyDisconnected() {
        for (IDisconnectedListener listener : mDisconnectedListeners) {
            listener.onDisconnected(this);
        }
    }

    public abstract void close();

    public interface IDisconnectedListener {
        void onDisconnected(BaseDataTransceiver transceiver);
    }
}
