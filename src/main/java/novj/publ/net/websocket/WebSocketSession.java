/*
 * Wraps one server-side connection accepted by WebSocketListener as an IChannel.
 * WebSocketListener's callbacks look up the listener fields set here. write sends tagged cloud
 * packets as text frames and other data as binary. open, close and read do no I/O and return fixed
 * results.
 */
package novj.publ.net.websocket;

import java.nio.ByteBuffer;
import java.util.Arrays;

import novj.publ.net.IChannel;
import novj.publ.net.IChannelReceiveListener;
import novj.publ.net.IChannelResultListener;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.FramedataImpl1;

public class WebSocketSession implements IChannel {
    private WebSocket webSocket;
    private IChannelResultListener mResultListener;
    private IChannelReceiveListener mReceiveListener;

    public WebSocketSession(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    @Override
    public boolean isOpen() {
        // The open state comes straight from the library connection.
        return webSocket.isOpen();
    }

    @Override
    public int open() {
        // The connection is already open by the time this session exists, so this only returns 0.
        return 0;
    }

    @Override
    public int close() {
        // Returns 0 without closing the connection.
        return 0;
    }

    @Override
    public int read(byte[] data, int offset, int count) {
        // Copies nothing into data but reports count bytes as read.
        return count;
    }

    @Override
    public int write(byte[] data, int offset, int count) {
        data = Arrays.copyOfRange(data, offset, offset + count);
        // 云数据包去掉包头后以字符串透传
        String result = CloudWebSocketUtils.decodeCloudData(data);
        if (result != null) {
            webSocket.send(result);
        } else {
            // Untagged data is sent as a binary frame. The count bytes from offset are sent, and
            // count is returned.
            webSocket.send(data);
        }
        return count;
    }

    @Override
    public void closeOutputStream() {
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

    @Override
    public String getRemoteIpAddress() {
        // Null when no address is available, whereas WebSocketClient returns an empty string.
        return (webSocket != null && webSocket.getRemoteSocketAddress() != null) ? webSocket.getRemoteSocketAddress().toString() : null;
    }

    /**
     * Answers a client's ping with a final PONG frame. The array is wrapped, not copied. Only
     * a closed connection is caught, so other send errors propagate.
     */
    public void heartBeat(byte[] data) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            FramedataImpl1 frame = FramedataImpl1.get(Framedata.Opcode.PONG);
            frame.setFin(true);
            frame.setPayload(buffer);
            // WebSocketTransceiver passes an empty array here on each server-side heartbeat tick.
            webSocket.sendFrame(frame);
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
    }
}
