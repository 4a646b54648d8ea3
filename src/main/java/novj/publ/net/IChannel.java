package novj.publ.net;

/**
 * A byte channel. Received data reaches the receive listener; state changes the result listener.
 */
public interface IChannel {

    int open();

    int close();

    boolean isOpen();

    int read(byte[] data, int offset, int count);

    int write(byte[] data, int offset, int count);

    void closeOutputStream();

    String getRemoteIpAddress();

    void setOnChannelResultListener(IChannelResultListener listener);

    IChannelResultListener getOnChannelResultListener();

    void setOnChannelReceiveListener(IChannelReceiveListener listener);

    IChannelReceiveListener getOnChannelReceiveListener();
}
