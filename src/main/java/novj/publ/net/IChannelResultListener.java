/*
 * Callbacks for channel state. DataTransceiver treats onClose as the disconnect and only logs
 * onError.
 */
package novj.publ.net;

public interface IChannelResultListener {

    void onOpen();

    void onClose();

    void onError(int code, String message);
}
