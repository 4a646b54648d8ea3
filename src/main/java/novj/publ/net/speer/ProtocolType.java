package novj.publ.net.speer;

/**
 * Packet protocols; a null protocol passes each received message on whole, as text.
 */
public enum ProtocolType {
    Lo,
    Europa,
    Ganymede
}
