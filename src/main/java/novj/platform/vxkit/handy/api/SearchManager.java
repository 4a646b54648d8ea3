/*
 * Each instance owns one UDP socket, bound to the local address on a free port at the first
 * search, with a daemon thread that reads answers until close. Later searches resend the search
 * packet on the same socket. Answers are parsed into SearchResult and deduplicated by sn in a set
 * that is never cleared, so a device is reported once per instance. The listener is read fresh for
 * each answer, so it can be set or changed at any time.
 */
package novj.platform.vxkit.handy.api;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import novj.platform.vxkit.common.bean.search.SearchResult;
import novj.platform.vxkit.common.easypluto.contract.UdpContract;
import novj.publ.util.BitConverter;
import novj.publ.util.JSONUtil;
import novj.publ.util.trace.SLogging;

/**
 * Searches screens over UDP from one local address. A search packet (matching code, what, body
 * length, JSON body) goes to the device port UDP_HAND_LISTEN_PORT of the given address, or of the
 * broadcast address when none is given; each device answers WHAT_RESPONSE_SCREEN_INFO with its
 * SearchResult as JSON, and each sn is reported once.
 */
public class SearchManager {
    private static final String TAG = SearchManager.class.getSimpleName();
    private final String mLocalIp;
    private final String mBroadcastAddr;
    private final Set<String> mFound = ConcurrentHashMap.newKeySet();
    private volatile OnScreenSearchListener mListener;
    /**
     * Guarded by the synchronized search and close; the receiver thread holds its own reference.
     */
    private DatagramSocket mSocket;

    public SearchManager(String localIp, String broadcastAddr) {
        mLocalIp = localIp;
        mBroadcastAddr = broadcastAddr;
    }

    public void setScreenSearchListener(OnScreenSearchListener listener) {
        mListener = listener;
    }

    /**
     * Asks all screens; sn is not used (callers pass null).
     */
    public synchronized void search(String sn) {
        try {
            if (mSocket == null) {
                // Port 0 lets the system pick a free port; the receiver thread listens on this
                // same socket.
                mSocket = new DatagramSocket(new InetSocketAddress(mLocalIp, 0));
                mSocket.setBroadcast(true);
                final DatagramSocket socket = mSocket;
                Thread receiver = new Thread(() -> receive(socket), "Search-" + mLocalIp);
                receiver.setDaemon(true);
                receiver.start();
            }
            byte[] packet = makePacket(UdpContract.WHAT_SEARCH_ALL, null);
            String target = mBroadcastAddr == null ? "255.255.255.255" : mBroadcastAddr;
            mSocket.send(new DatagramPacket(packet, packet.length, InetAddress.getByName(target), UdpContract.UDP_HAND_LISTEN_PORT));
        } catch (IOException e) {
            // Failures are only logged; a failed bind leaves mSocket null, so the next search
            // tries again.
            SLogging.e(TAG, mLocalIp + ": " + e.getMessage());
        }
    }

    private void receive(DatagramSocket socket) {
        byte[] buffer = new byte[UdpContract.UDP_RCV_BUF_SIZE];
        // close makes receive throw, which ends the thread. The buffer is reused, so each packet
        // is first copied at its own length.
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
            if (getWhat(data) != UdpContract.WHAT_RESPONSE_SCREEN_INFO) {
                continue;
            }
            SearchResult result = JSONUtil.fromJson(getBody(data), SearchResult.class);
            // Unparsable results, results without an sn, and sns already seen are dropped; add
            // both checks for and records the sn in one step.
            if (result == null || result.sn == null || !mFound.add(result.sn)) {
                continue;
            }
            if (result.ipAddress == null || result.ipAddress.isEmpty()) {
                // A result with no address takes the address of the packet's sender.
                result.ipAddress = packet.getAddress().getHostAddress();
            }
            OnScreenSearchListener listener = mListener;
            if (listener != null) {
                listener.onSearchResult(result);
            }
        }
    }

    public synchronized void close() {
        if (mSocket != null) {
            mSocket.close();
        }
    }

    /**
     * A search-protocol packet: matching code, what, body length, UTF-8 body.
     */
    public static byte[] makePacket(short what, String body) {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        // 8-byte header: a short matching code at 0, a short what at 2, an int body length at 4,
        // then the body; e.g. no body gives 8 bytes with length 0.
        byte[] packet = new byte[8 + bytes.length];
        BitConverter.putShort(packet, 0, UdpContract.MATCHING_CODE);
        BitConverter.putShort(packet, 2, what);
        BitConverter.putInt(packet, 4, bytes.length);
        System.arraycopy(bytes, 0, packet, 8, bytes.length);
        return packet;
    }

    /**
     * The packet's what, or -1 when it is not a search-protocol packet.
     */
    public static short getWhat(byte[] packet) {
        // A packet shorter than the header or with another matching code gives -1, so receive
        // skips it.
        if (packet.length < 8 || BitConverter.bytesToShort(packet, 0) != UdpContract.MATCHING_CODE) {
            return -1;
        }
        return BitConverter.bytesToShort(packet, 2);
    }

    public static String getBody(byte[] packet) {
        // The declared length is capped at the bytes present and floored at 0, so a wrong length
        // field cannot read past the packet.
        int length = Math.min(BitConverter.bytesToInt(packet, 4), packet.length - 8);
        return new String(packet, 8, Math.max(length, 0), StandardCharsets.UTF_8);
    }

    public interface OnScreenSearchListener {
        void onSearchResult(SearchResult result);
    }
}
