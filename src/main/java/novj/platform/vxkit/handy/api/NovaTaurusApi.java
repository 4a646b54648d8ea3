/*
 * Keeps process-wide connection state for screens, keyed by serial number: per-sn file-transfer
 * endpoints for both modules, transfer keys, encode types and the executor that results are handed
 * to. build() and getInstance() return the same instance, and each setter returns it so settings
 * can be chained. connectBizLogic and connectSysset pass module 0 or 1 to one private connect,
 * which looks up the sn's encode type and hands everything to SessionManager. setEncodeType must
 * therefore come before connecting to take effect; otherwise 0 is used.
 */
package novj.platform.vxkit.handy.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import novj.platform.vxkit.common.SessionManager;
import novj.platform.vxkit.common.result.DefaultOnResultListener;
import novj.platform.vxkit.handy.ConnectionInfo;
import novj.publ.net.svolley.DefaultResponseDelivery;
import novj.publ.net.svolley.IResponseDelivery;
import novj.publ.os.ISystemClock;
import novj.publ.os.SystemClockProxy;

/**
 * The library's core: its configuration (build() gives it for fluent setting), the file-transfer
 * endpoints, key and encode type registered per sn, and the two TCP sessions per sn (module 0
 * business logic, module 1 system settings).
 */
public class NovaTaurusApi {
    /**
     * Created eagerly when the class loads, so both static accessors return this same object.
     */
    private static final NovaTaurusApi INSTANCE = new NovaTaurusApi();
    private final IResponseDelivery mExecutor = new DefaultResponseDelivery();
    /**
     * Starts as the library's own executor, so results go to mExecutor until setMainThreadExecutor
     * replaces it.
     */
    private IResponseDelivery mMainThreadExecutor = mExecutor;
    /**
     * ConcurrentHashMap lets threads register and read per-sn settings without outside locking. It
     * rejects null keys and values, so a null sn or a null value makes these setters and getters
     * throw NullPointerException.
     */
    private final Map<String, ConnectionInfo> mBizLogicTransfers = new ConcurrentHashMap<>();
    private final Map<String, ConnectionInfo> mSyssetTransfers = new ConcurrentHashMap<>();
    private final Map<String, String> mTransferKeys = new ConcurrentHashMap<>();
    private final Map<String, Byte> mEncodeTypes = new ConcurrentHashMap<>();

    public static NovaTaurusApi build() {
        return INSTANCE;
    }

    public static NovaTaurusApi getInstance() {
        return INSTANCE;
    }

    /**
     * The library's own delivery thread.
     */
    public IResponseDelivery getExecutor() {
        return mExecutor;
    }

    /**
     * Where results are handed to the caller.
     */
    public NovaTaurusApi setMainThreadExecutor(IResponseDelivery executor) {
        // Only connections made after this call get the new executor, because connect passes the
        // field's value at connection time.
        mMainThreadExecutor = executor;
        return this;
    }

    public NovaTaurusApi setSystemClock(ISystemClock clock) {
        // The clock goes to SystemClockProxy's static setter, so it applies process-wide rather
        // than to this instance.
        SystemClockProxy.setSystemClock(clock);
        return this;
    }

    public NovaTaurusApi setBizLogicTransfer(String sn, ConnectionInfo ftp) {
        // A second call for the same sn replaces the earlier endpoint; the same holds for the
        // sysset, key and encode-type maps.
        mBizLogicTransfers.put(sn, ftp);
        return this;
    }

    public NovaTaurusApi setSyssetTransfer(String sn, ConnectionInfo ftp) {
        mSyssetTransfers.put(sn, ftp);
        return this;
    }

    public NovaTaurusApi setTransferKey(String sn, String key) {
        mTransferKeys.put(sn, key);
        return this;
    }

    public NovaTaurusApi setEncodeType(String sn, byte encodeType) {
        mEncodeTypes.put(sn, encodeType);
        return this;
    }

    public ConnectionInfo getBizLogicTransfer(String sn) {
        // Returns null when no endpoint was registered for the sn.
        return mBizLogicTransfers.get(sn);
    }

    public ConnectionInfo getSyssetTransfer(String sn) {
        return mSyssetTransfers.get(sn);
    }

    public String getTransferKey(String sn) {
        return mTransferKeys.get(sn);
    }

    public void connectBizLogic(String sn, ConnectionInfo tcp, DefaultOnResultListener listener,
            SessionManager.DisconnectedListener<String> disconnectedListener) {
        // Module 0; connectSysset differs only in passing 1.
        connect(sn, 0, tcp, listener, disconnectedListener);
    }

    public void connectSysset(String sn, ConnectionInfo tcp, DefaultOnResultListener listener,
            SessionManager.DisconnectedListener<String> disconnectedListener) {
        connect(sn, 1, tcp, listener, disconnectedListener);
    }

    private void connect(String sn, int module, ConnectionInfo tcp, DefaultOnResultListener listener,
            SessionManager.DisconnectedListener<String> disconnectedListener) {
        // An unregistered sn gives null here, which the ternary turns into 0. For example, after
        // setEncodeType(sn, (byte) 1) the session gets 1; with no such call it gets 0. tcp must be
        // non-null, since its ip and port are read.
        Byte encodeType = mEncodeTypes.get(sn);
        SessionManager.getInstance().connect(sn, module, tcp.getIp(), tcp.getPort(), encodeType == null ? 0 : encodeType,
                mMainThreadExecutor, listener, disconnectedListener);
    }

    /**
     * Closes the session of module 0 (business logic) or 1 (system settings); false when none was
     * open.
     */
    public boolean disconnect(String sn, int module) {
        // Delegates to SessionManager; the sn's transfer endpoints, key and encode type stay
        // registered after a disconnect.
        return SessionManager.getInstance().disconnect(sn, module);
    }
}
