package novj.publ.net.router.common;

import novj.publ.net.speer.PeerUtils;

/**
 * Router (Europa/Ganymede) packets share the Lo frame; byte 8 holds the packet type, whose low two
 * bits say request 1, response 2, push 3, and an exact 3 is a heartbeat.
 */
public class RouterUtils {

    public static byte getPacketType(byte[] packet) {
        return packet[8];
    }

    public static byte[] makeHeartBeatPacket() {
        byte[] packet = PeerUtils.makeSendPacket(0, (short) 0, (short) 0, 0, null, 0, 0, (byte) 0);
        packet[8] = 3;
        return packet;
    }
}
