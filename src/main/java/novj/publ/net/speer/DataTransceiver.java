/*
 * Ties a transceiver to its IChannel. The constructor installs receive and result listeners on the
 * channel and may open it. Received bytes are cut into whole packets using the Lo header's body
 * length. Bytes that do not yet make a full packet are kept in mPending until the next receive.
 * Complete packets go to the subclass's onPacketReceived. A channel close or close() ends in
 * onDisconnected, which notifies listeners only the first time.
 */
package novj.publ.net.speer;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import novj.publ.net.IChannel;
import novj.publ.net.IChannelReceiveListener;
import novj.publ.net.IChannelResultListener;
import novj.publ.util.trace.Logging;

/**
 * Joins a transceiver to its channel: frames the received bytes into packets (by the Lo header's
 * body length; with no protocol each received message is one packet), sends, and reports the end
 * of the channel once.
 */
public abstract class DataTransceiver extends BaseDataTransceiver {
    /**
     * Holds the runtime subclass's simple name, so log lines show the concrete transceiver type.
     */
    protected final String TAG = getClass().getSimpleName();
    private final IChannel mChannel;
    private final ProtocolType mProtocolType;
    /**
     * Stored only for subclasses, through getEncodeType().
     */
    private final byte mEncodeType;
    private final Logging mLogger = new Logging();
    private final Object mSendLock = new Object();
    /**
     * Set by the first onDisconnected. Every later call sees true and does nothing.
     */
    private final AtomicBoolean mDisconnected = new AtomicBoolean();
    /**
     * The unframed tail of earlier receives. It is read and replaced only inside
     * synchronized(this).
     */
    private byte[] mPending = new byte[0];

    /**
     * @param isActive true: the transceiver opens a channel that is not open yet
     */
    public DataTransceiver(IChannel channel, ProtocolType protocolType, byte encodeType, boolean isActive) {
        mChannel = channel;
        mProtocolType = protocolType;
        mEncodeType = encodeType;
        // This replaces any receive or result listener already set on the channel, so only this
        // transceiver hears it.
        channel.setOnChannelReceiveListener(new IChannelReceiveListener() {
            @Override
            public void onReceive(byte[] data) {
                // A null delivery is dropped before framing.
                if (data != null) {
                    onDataReceived(data);
                }
            }

            @Override
            public void onReceiveHeartBeat(byte[] data) {
                onHeartBeat(data);
            }
        });
        channel.setOnChannelResultListener(new IChannelResultListener() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {
                // A channel close becomes the transceiver's disconnect, which the once-flag limits
                // to one notice.
                onDisconnected();
            }

            @Override
            public void onError(int code, String message) {
                // Errors are only logged; they neither close the channel nor disconnect.
                mLogger.e(TAG, code + " " + message);
            }
        });
        // The result of open() is ignored. A failure surfaces only through the channel's listeners
        // or later sends.
        if (isActive && !channel.isOpen()) {
            channel.open();
        }
    }

    private void onDataReceived(byte[] data) {
        // With no protocol there is no header to read, so each received message is passed on whole
        // and never buffered.
        if (mProtocolType == null) {
            onPacketReceived(data);
            return;
        }
        // Locks on this rather than mSendLock, so sending is not blocked while received data is
        // being framed.
        synchronized (this) {
            byte[] pending = Arrays.copyOf(mPending, mPending.length + data.length);
            System.arraycopy(data, 0, pending, mPending.length, data.length);
            // Worked example: the header gives a body length of 10 and pending holds
            // HEADER_LENGTH+4 bytes, so the loop breaks and waits. After 6 or more further bytes
            // arrive, a packet of HEADER_LENGTH+10 bytes is cut off, and any remaining bytes are
            // framed in the next pass.
            while (pending.length >= PeerUtils.HEADER_LENGTH) {
                int total = PeerUtils.HEADER_LENGTH + PeerUtils.getBodyLength(pending);
                if (pending.length < total) {
                    break;
                }
                byte[] packet = Arrays.copyOf(pending, total);
                pending = Arrays.copyOfRange(pending, total, pending.length);
                // Handlers run under the framing lock, so packets from one transceiver are handled
                // one at a time and in order.
                onPacketReceived(packet);
            }
            // The leftover tail, possibly empty, is kept for the next receive.
            mPending = pending;
        }
    }

    protected abstract void onPacketReceived(byte[] buffer);

    protected void onHeartBeat(byte[] buffer) {
    }

    /**
     * Runs once, when the channel ends or the transceiver closes.
     */
    protected void onDisconnected() {
        // The atomic swap lets only one caller through, even when close() and the channel's
        // onClose race.
        if (mDisconnected.compareAndSet(false, true)) {
            notifyDisconnected();
        }
    }

    protected boolean isDisconnected() {
        return mDisconnected.get();
    }

    public int send(byte[] buffer, int offset, int length) {
        // Serialising writes stops two threads' packets from interleaving on the channel. The
        // channel's return value is passed back unchanged, and LunaDataTransceiver treats a
        // negative value as failure.
        synchronized (mSendLock) {
            return mChannel.write(buffer, offset, length);
        }
    }

    @Override
    public void close() {
        // If the channel's own onClose also fires, the once-flag makes the second disconnect a
        // no-op.
        mChannel.close();
        onDisconnected();
    }

    protected IChannel getChannel() {
        return mChannel;
    }

    public ProtocolType getProtocolType() {
        return mProtocolType;
    }

    protected byte getEncodeType() {
        return mEncodeType;
    }

    protected Logging getLogger() {
        return mLogger;
    }
}
