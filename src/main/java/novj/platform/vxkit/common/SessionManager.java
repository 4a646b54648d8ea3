/*
 * Keeps a process-wide table of open sessions keyed "sn#module", so each (sn, module) pair has at
 * most one live transceiver. connect builds the TCP channel and transceiver on a daemon thread and
 * reports an error if the channel isn't open. Otherwise it stores the new session, closes any
 * session it replaced, and registers a disconnect hook before reporting success. The hook removes
 * the entry only if it still maps to that same session, so a replaced session's close never evicts
 * or reports its successor. getSession and disconnect read and remove by the same key, and the map
 * is concurrent because connect threads and callers touch it at once.
 */
package novj.platform.vxkit.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import novj.platform.vxkit.common.result.DefaultOnResultListener;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.speer.LunaDataTransceiver;
import novj.publ.net.speer.ProtocolType;
import novj.publ.net.svolley.DefaultResponseDelivery;
import novj.publ.net.svolley.IResponseDelivery;
import novj.publ.net.tcp.TcpChannel;

/**
 * Keeps one TCP session per (sn, module) and tells the session's DisconnectedListener when it
 * drops while it is still the current one.
 */
public class SessionManager {
    /**
     * Code handed to onError when the channel is not open right after it is built.
     */
    public static final int ERROR_CONNECT_FAILED = -4;
    private static final SessionManager INSTANCE = new SessionManager();
    private final Map<String, SessionWrapper<String>> mSessions = new ConcurrentHashMap<>();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Example: sn "A1" with module 2 gives the key "A1#2".
     */
    private static String key(String sn, int module) {
        return sn + "#" + module;
    }

    /**
     * Connects on a thread of its own; the listener hears onSuccess(0) once the session is up, or
     * onError when the connection fails.
     */
    public void connect(final String sn, final int module, final String ip, final int port, final byte encodeType,
            final IResponseDelivery mainThreadDelivery, final DefaultOnResultListener listener,
            final DisconnectedListener<String> disconnectedListener) {
        // connect returns at once, and the listener is called from this thread.
        Thread thread = new Thread(() -> {
            TcpChannel channel = new TcpChannel(ip, port);
            LunaDataTransceiver transceiver = new LunaDataTransceiver(channel, ProtocolType.Lo, encodeType, true, 0,
                    new DefaultResponseDelivery(), mainThreadDelivery);
            if (!channel.isOpen()) {
                transceiver.close();
                listener.onError(new ErrorDetail(ERROR_CONNECT_FAILED, "Connect_Failed"));
                return;
            }
            final SessionWrapper<String> session = new SessionWrapper<>(sn, transceiver);
            SessionWrapper<String> old = mSessions.put(key(sn, module), session);
            if (old != null) {
                old.getTransceiver().close();
            }
            transceiver.addOnDisconnectListener(t -> {
                if (mSessions.remove(key(sn, module), session) && disconnectedListener != null) {
                    disconnectedListener.onDisconnected(session);
                }
            });
            listener.onSuccess(0);
        }, "Connect-" + sn + "-" + module);
        // As a daemon thread, a pending connect does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    public SessionWrapper<String> getSession(String sn, int module) {
        return mSessions.get(key(sn, module));
    }

    /**
     * Closes the session; false when there was none.
     */
    public boolean disconnect(String sn, int module) {
        // The entry is removed before closing, so the hook's conditional remove fails and
        // disconnectedListener is not told of a deliberate disconnect.
        SessionWrapper<String> session = mSessions.remove(key(sn, module));
        if (session == null) {
            return false;
        }
        session.getTransceiver().close();
        return true;
    }

    public interface DisconnectedListener<T> {
        void onDisconnected(SessionWrapper<T> session);
    }
}
