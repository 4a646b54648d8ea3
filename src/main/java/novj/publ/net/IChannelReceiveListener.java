/*
 * Callbacks for data arriving on a channel. DataTransceiver sends onReceive to packet framing and
 * onReceiveHeartBeat to onHeartBeat.
 */
package novj.publ.net;

public interface IChannelReceiveListener {

    void onReceive(byte[] data);

    void onReceiveHeartBeat(byte[] data);
}
