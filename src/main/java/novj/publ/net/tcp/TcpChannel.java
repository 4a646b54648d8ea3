/*
 * Adapts one Socket to IChannel, either connecting it in open or taking one that is already
 * connected. A daemon reader thread pushes incoming bytes to the receive listener, while write
 * sends synchronously on the caller's thread. mOpen is set once the input stream is obtained and
 * cleared by close, which callers and the reader thread both call. A result listener set after
 * open misses the onOpen or onError that open reports.
 */
package novj.publ.net.tcp;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

import novj.publ.net.IChannel;
import novj.publ.net.IChannelReceiveListener;
import novj.publ.net.IChannelResultListener;

/**
 * IChannel over a TCP socket. open() connects (a client channel) and starts a reader thread that
 * hands every chunk it reads to the receive listener; the end of the stream reports onClose.
 */
public class TcpChannel implements IChannel {
    /**
     * Milliseconds connect may take; past that it throws, open reports onError and returns -1.
     */
    public static final int CONNECT_TIMEOUT = 5000;
    private final String mIpAddress;
    private final int mPort;
    /**
     * volatile because the reader thread, close and write all read it from different threads.
     */
    private volatile Socket mSocket;
    private volatile boolean mOpen;
    private IChannelResultListener mResultListener;
    private IChannelReceiveListener mReceiveListener;

    public TcpChannel(String ipAddress, int port) {
        mIpAddress = ipAddress;
        mPort = port;
    }

    /**
     * A channel over a socket already connected, e.g. one a server accepted.
     */
    public TcpChannel(Socket socket) {
        // Address and port are taken from the remote end. Setting mSocket after the delegated
        // constructor makes open skip connecting.
        this(socket.getInetAddress().getHostAddress(), socket.getPort());
        mSocket = socket;
    }

    @Override
    public synchronized int open() {
        // A second open while open returns 0 without starting another reader or calling onOpen
        // again.
        if (mOpen) {
            return 0;
        }
        try {
            // Only a channel built from an address connects here; a given socket is used as it is.
            if (mSocket == null) {
                Socket socket = new Socket();
                socket.connect(new InetSocketAddress(mIpAddress, mPort), CONNECT_TIMEOUT);
                mSocket = socket;
            }
            // Turns off Nagle's algorithm, so small packets go out at once instead of waiting to
            // be coalesced.
            mSocket.setTcpNoDelay(true);
            final InputStream in = mSocket.getInputStream();
            // Set before the reader starts, so writes made from a receive callback on the first
            // chunk are accepted.
            mOpen = true;
            Thread reader = new Thread(() -> readLoop(in), "TcpChannel-" + mIpAddress + ":" + mPort);
            reader.setDaemon(true);
            reader.start();
        } catch (IOException e) {
            // Failures both in connecting and in getting the stream are reported as code 1 with
            // the exception's message, and no onOpen follows.
            if (mResultListener != null) {
                mResultListener.onError(1, e.getMessage());
            }
            return -1;
        }
        if (mResultListener != null) {
            mResultListener.onOpen();
        }
        return 0;
    }

    private void readLoop(InputStream in) {
        // A chunk is whatever one read returned, so message boundaries are not kept and framing is
        // left to the receive listener.
        byte[] buffer = new byte[8192];
        try {
            int n;
            // Loops until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                // Copied to a local, so the null check and the call see the same listener.
                IChannelReceiveListener listener = mReceiveListener;
                if (listener != null) {
                    // The chunk is copied because the next read reuses the buffer.
                    listener.onReceive(Arrays.copyOf(buffer, n));
                }
            }
        } catch (IOException e) {
            // the socket was closed or reset: the channel ends below
        }
        // Reached both at the end of the stream and on an exception, including the one that read
        // throws when close is called from another thread, so onClose also follows a local close.
        close();
        if (mResultListener != null) {
            mResultListener.onClose();
        }
    }

    @Override
    public int close() {
        // Cleared first, so write refuses data even if closing the socket then fails.
        mOpen = false;
        Socket socket = mSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // -1 means only that the socket close failed; mOpen is already false.
                return -1;
            }
        }
        return 0;
    }

    @Override
    public boolean isOpen() {
        return mOpen;
    }

    @Override
    public int read(byte[] data, int offset, int count) {
        try {
            // Reads the socket directly, so bytes returned here do not pass through the receive
            // listener.
            return mSocket.getInputStream().read(data, offset, count);
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public int write(byte[] data, int offset, int count) {
        Socket socket = mSocket;
        // Gives -1 before open, after close, or when there is no socket.
        if (!mOpen || socket == null) {
            return -1;
        }
        try {
            // A blocking write on the caller's thread: either the whole count is sent or an
            // IOException gives -1.
            socket.getOutputStream().write(data, offset, count);
            socket.getOutputStream().flush();
            return count;
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void closeOutputStream() {
        try {
            if (mSocket != null) {
                // A half-close: the peer sees the end of the stream while this side can still read
                // the answer.
                mSocket.shutdownOutput();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    @Override
    public String getRemoteIpAddress() {
        // For a channel built from an address, this is that address string as given, not a
        // resolved one.
        return mIpAddress;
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
}
