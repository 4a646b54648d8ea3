/*
 * Part of the display-controller stand-in (stubs/, not shipped with the SDK): a TransceiverListener
 * whose server is a TCP ServerSocket bound to one address; each accepted socket is handed to
 * onAccepted as a TcpChannel.
 */
package novj.stub.device;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import novj.publ.net.IChannel;
import novj.publ.net.IChannelReceiveListener;
import novj.publ.net.IChannelResultListener;
import novj.publ.net.speer.TransceiverListener;
import novj.publ.net.tcp.TcpChannel;

/**
 * Listens on one TCP address through a server IChannel: open() binds a ServerSocket and starts a
 * daemon thread that wraps each accepted socket in a TcpChannel for onAccepted. When accept fails,
 * as after close(), that thread clears mIsListening under mListenLock and notifies waiters.
 * getLocalPort needs open() to have run first, and the channel's read, write and listener methods
 * do nothing.
 */
public class TcpTransceiverListener extends TransceiverListener {
    private ServerSocket mServerSocket;

    public TcpTransceiverListener(String ipAddress, int port) {
        super(ipAddress, port);
    }

    /**
     * The port bound, once started (useful with port 0).
     */
    public int getLocalPort() {
        return mServerSocket.getLocalPort();
    }

    @Override
    public IChannel getServer() {
        return new IChannel() {
            @Override
            public int open() {
                try {
                    mServerSocket = new ServerSocket();
                    mServerSocket.bind(new InetSocketAddress(InetAddress.getByName(mListenIpAddress), mListenPort));
                } catch (IOException e) {
                    mLogger.e(TAG, e.getMessage());
                    return -1;
                }
                Thread acceptor = new Thread(this::acceptLoop, "Accept-" + mListenPort);
                acceptor.setDaemon(true);
                acceptor.start();
                return 0;
            }

            private void acceptLoop() {
                try {
                    while (true) {
                        Socket socket = mServerSocket.accept();
                        onAccepted(new TcpChannel(socket));
                    }
                } catch (IOException e) {
                    // closed
                } finally {
                    synchronized (mListenLock) {
                        mIsListening = false;
                        mListenLock.notifyAll();
                    }
                }
            }

            @Override
            public int close() {
                try {
                    mServerSocket.close();
                    return 0;
                } catch (IOException e) {
                    return -1;
                }
            }

            @Override
            public boolean isOpen() {
                return mServerSocket != null && !mServerSocket.isClosed();
            }

            @Override
            public int read(byte[] data, int offset, int count) {
                return 0;
            }

            @Override
            public int write(byte[] data, int offset, int count) {
                return 0;
            }

            @Override
            public void closeOutputStream() {
            }

            @Override
            public String getRemoteIpAddress() {
                return mListenIpAddress;
            }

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
        };
    }
}
