/*
 * Adapts the java-websocket client to IChannel over a TLS socket. The constructor parses the URI,
 * builds the library client with its callbacks and installs the SSL socket. open() then connects
 * on the library's own thread, and the outcome arrives through the result listener's onOpen,
 * onClose or onError. Text, binary and pong frames reach the receive listener as bytes. The
 * callbacks read both listener fields when each event fires, so listeners may be set after
 * construction.
 */
package novj.publ.net.websocket;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import novj.publ.net.IChannel;
import novj.publ.net.IChannelReceiveListener;
import novj.publ.net.IChannelResultListener;
import novj.publ.util.BitConverter;
import novj.publ.util.trace.SLogging;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.FramedataImpl1;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketClient implements IChannel {
    private static final String TAG = WebSocketClient.class.getSimpleName();
    /**
     * Library client built by the constructor; it stays null when the URI fails to parse.
     */
    private org.java_websocket.client.WebSocketClient mClient;
    private IChannelResultListener mResultListener;
    private IChannelReceiveListener mReceiveListener;

    /**
     * Connect timeout in milliseconds handed to the library client, here 10 seconds.
     */
    private static final int TIME_OUT = 10000;

    public WebSocketClient(String uri) {
        URI wsUri = null;
        try {
            wsUri = new URI(uri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (wsUri == null) {
            deliverError(3, "uri is invalid");
            return;
        }
        // Draft_17 selects the RFC 6455 handshake, and null means no extra headers.
        mClient = new org.java_websocket.client.WebSocketClient(wsUri, new Draft_17(), null, TIME_OUT) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                if (mResultListener != null) {
                    mResultListener.onOpen();
                }
            }

            @Override
            public void onMessage(String message) {
                if (mReceiveListener != null) {
                    // Text frames are turned back into UTF-8 bytes, so the receive listener gets
                    // bytes for every kind of frame.
                    byte[] data = BitConverter.stringToBytesUtf8(message);
                    mReceiveListener.onReceive(data);
                }
            }


            @Override
            public void onMessage(ByteBuffer bytes) {
                super.onMessage(bytes);
                if (mReceiveListener != null) {
                    // Passes the buffer's whole backing array, whatever its position and limit.
                    mReceiveListener.onReceive(bytes.array());
                }
            }

            @Override
            public void onWebsocketPong(WebSocket conn, Framedata f) {
                super.onWebsocketPong(conn, f);
                if (mReceiveListener != null) {
                    // Pong payloads are reported as heartbeats; a frame without payload data gives
                    // null.
                    mReceiveListener.onReceiveHeartBeat(f.getPayloadData() != null ? f.getPayloadData().array() : null);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                SLogging.e(TAG, code + reason + remote);
                if (mResultListener != null) {
                    mResultListener.onClose();
                }
            }

            @Override
            public void onError(Exception ex) {
                // Library errors use code 1, while an unparsable URI uses 3.
                deliverError(1, ex.getMessage());
            }
        };
        initSslSocket();
    }

    private void initSslSocket() {
        // TLS socket using the platform's default certificate validation
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            SSLSocketFactory factory = sc.getSocketFactory();
            // The unconnected TLS socket must be set before connect() so that the handshake runs
            // over it. Any failure here is only printed, and construction still completes.
            mClient.setSocket(factory.createSocket());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean isOpen() {
        return mClient.isOpen();
    }

    @Override
    public int open() {
        try {
            // connect() returns at once, and the same constant is returned whether or not it
            // throws. Callers learn the result only from the listener callbacks.
            mClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -2147483647;
    }

    @Override
    public int close() {
        try {
            mClient.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -2147483647;

    }

    @Override
    public int read(byte[] data, int offset, int count) {
        // java-websocket 库并不直接暴露输入流，这里不读取
        return 0;
    }

    @Override
    public int write(byte[] data, int offset, int count) {
        // Tagged cloud packets go out as text frames without the tag. Anything else goes out as a
        // binary frame. The count bytes from offset are sent, and count is returned unchanged.
        data = Arrays.copyOfRange(data, offset, offset + count);
        // For example, the bytes W, S, {, } go out as the text frame {}. Bytes without that tag,
        // or two bytes or fewer, go out unchanged as binary.
        String result = CloudWebSocketUtils.decodeCloudData(data);
        if (result != null) {
            mClient.send(result);
        } else {
            mClient.send(data);
        }
        return count;
    }

    @Override
    public void closeOutputStream() {
        // close方法将会终止整个通信
        close();
    }

    @Override
    public String getRemoteIpAddress() {
        // Returns an empty string, not null, when there is no client or no remote address yet.
        return (mClient != null && mClient.getRemoteSocketAddress() != null) ? mClient.getRemoteSocketAddress().toString() : "";
    }

    private void deliverError(int errorCode, String reason) {
        if (mResultListener != null) {
            mResultListener.onError(errorCode, reason);
        }
    }

    @Override
    public void setOnChannelResultListener(IChannelResultListener listener) {
        mResultListener = listener;
    }

    @Override
    public IChannelResultListener getOnChannelResultListener() {
        return mResultListener;
    }

    @Override
    public void setOnChannelReceiveListener(IChannelReceiveListener listener) {
        mReceiveListener = listener;
    }

    @Override
    public IChannelReceiveListener getOnChannelReceiveListener() {
        return mReceiveListener;
    }

    public void heartBeat(byte[] data) {
        try {
            // Sends one final PING frame over the wrapped array, not a copy; the pong that comes
            // back reaches onWebsocketPong. Every exception, including sending while closed, is
            // printed and swallowed.
            ByteBuffer buffer = ByteBuffer.wrap(data);
            FramedataImpl1 frame = FramedataImpl1.get(Framedata.Opcode.PING);
            frame.setFin(true);
            frame.setPayload(buffer);
            mClient.sendFrame(frame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
