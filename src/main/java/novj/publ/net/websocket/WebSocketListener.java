/*
 * Runs a WebSocket server for TransceiverListener, bound to one IP address or to every address on
 * the port. The ServerImpl constructor builds the library server, and open() starts it. Each
 * connection that opens is wrapped in a WebSocketSession, stored in a per-server map and passed to
 * onAccepted. Later events look the connection up in that map and go to its session's listeners.
 * ServerImpl itself only starts and stops the server.
 */
package novj.publ.net.websocket;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import novj.publ.net.IChannel;
import novj.publ.net.IChannelReceiveListener;
import novj.publ.net.IChannelResultListener;
import novj.publ.net.NetworkUtil;
import novj.publ.net.speer.TransceiverListener;
import novj.publ.util.BitConverter;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class WebSocketListener extends TransceiverListener {

    /**
     * 指定IP
     *
     * @param ipAddress
     * @param port
     */
    public WebSocketListener(String ipAddress, int port) {
        super(ipAddress, port);
    }


    /**
     * 监听所有地址
     *
     * @param port
     */
    public WebSocketListener(int port) {
        super(port);
    }

    @Override
    public IChannel getServer() {
        // Returns the inherited mServer when it is set; otherwise builds a new ServerImpl on each
        // call without storing it.
        return mServer == null ? new ServerImpl() : mServer;
    }


    class ServerImpl implements IChannel {
        WebSocketServer server;

        /**
         * Maps each connection to its session. It is filled in onOpen, and onClose removes an
         * entry only when that session has a result listener.
         */
        private Map<WebSocket, IChannel> map = new HashMap<>();

        ServerImpl() {

            try {
                InetSocketAddress address;
                // The address is used only when NetworkUtil accepts it as an IP address. Null or
                // anything else falls back to every address on mListenPort.
                if (mListenIpAddress != null && NetworkUtil.isIPAddress(mListenIpAddress)) {
                    address = new InetSocketAddress(InetAddress.getByName(mListenIpAddress), mListenPort);
                } else {
                    address = new InetSocketAddress(mListenPort);//绑定所有地址（0.0.0.0）
                }
                server = new WebSocketServer(address) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onOpen(WebSocket conn, ClientHandshake handshake) {
                        IChannel session = new WebSocketSession(conn);
                        // The session is stored before onAccepted so that events following
                        // acceptance can find it.
                        map.put(conn, session);
                        onAccepted(session);
                    }

                    @Override
                    public void onClose(WebSocket conn, int code, String reason, boolean remote) {

                        if (map.get(conn) != null && map.get(conn).getOnChannelResultListener() != null) {
                            map.get(conn).getOnChannelResultListener().onClose();
                            map.remove(conn);
                        }

                    }

                    @Override
                    public void onMessage(WebSocket conn, String message) {
                        if (map.get(conn) != null && map.get(conn).getOnChannelReceiveListener() != null) {
                            map.get(conn).getOnChannelReceiveListener().onReceive(BitConverter.stringToBytesUtf8(message));
                        }
                    }

                    @Override
                    public void onMessage(WebSocket conn, ByteBuffer message) {
                        if (map.get(conn) != null && map.get(conn).getOnChannelReceiveListener() != null) {
                            // Binary frames pass the buffer's whole backing array, or null for a
                            // null message.
                            map.get(conn).getOnChannelReceiveListener().onReceive(message != null ? message.array() : null);
                        }
                    }

                    @Override
                    public void onWebsocketPing(WebSocket conn, Framedata f) {
                        if (map.get(conn) != null && map.get(conn).getOnChannelReceiveListener() != null) {
                            // Ping payloads from a client reach the session's receive listener as
                            // heartbeats.
                            map.get(conn).getOnChannelReceiveListener().onReceiveHeartBeat(f.getPayloadData().array());
                        }
                    }

                    @Override
                    public void onError(WebSocket conn, Exception ex) {
                        if (map.get(conn) != null && map.get(conn).getOnChannelResultListener() != null) {
                            map.get(conn).getOnChannelResultListener().onError(1, ex.getMessage());
                        }
                    }

                };
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not the address resolved: it clears mIsListening and wakes one
                // thread waiting on mListenLock before the server has started. If resolution
                // failed, server stays null.
                synchronized (mListenLock) {
                    mIsListening = false;
                    mListenLock.notify();
                }
            }
        }

        @Override
        public boolean isOpen() {
            // Always reports false, whatever state the server is in.
            return false;
        }

        @Override
        public int open() {
            // start() runs the server on its own thread, so 0 comes back before the server is
            // listening.
            server.start();
            return 0;
        }

        @Override
        public int close() {
            try {
                // Returns 0 when stop() returns normally and 1 when it throws.
                server.stop();
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 1;
        }

        @Override
        public int read(byte[] data, int offset, int count) {
            // java-websocket 库并不直接暴露输入流，这里不读取
            return 0;
        }

        @Override
        public int write(byte[] data, int offset, int count) {

            // Sends nothing; data for a client goes through that connection's WebSocketSession.
            return 0;
        }

        @Override
        public void closeOutputStream() {
        }

        @Override
        public String getRemoteIpAddress() {
            // The configured listen address, which may be null when the server is bound to every
            // address.
            return mListenIpAddress;
        }

        /**
         * Listener setters are ignored and getters return null, because events are routed per
         * session.
         */
        @Override
        public void setOnChannelResultListener(IChannelResultListener listener) {

        }

        @Override
        public IChannelResultListener getOnChannelResultListener() {
            return null;
        }

        @Override
        public void setOnChannelReceiveListener(IChannelReceiveListener listener) {

        }

        @Override
        public IChannelReceiveListener getOnChannelReceiveListener() {
            return null;
        }
    }
}
