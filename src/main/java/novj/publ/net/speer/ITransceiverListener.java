/*
 * Callback contract for a component that listens for incoming channels. It can be started, closed
 * and asked whether it is listening, and it receives each accepted channel through onAccepted.
 */
package novj.publ.net.speer;

import novj.publ.net.IChannel;

public interface ITransceiverListener {

    void start();

    void close();

    boolean isListening();

    void onAccepted(IChannel serverChannel);
}
