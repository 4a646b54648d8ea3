package novj.publ.net.speer;

import novj.platform.vxkit.common.easypluto.contract.ScreenManageContract;
import novj.publ.util.BitConverter;

/**
 * Packets of the Lo protocol, big-endian: magic "Lo" (0-1), sequence (4-7), why (8-9), what
 * (10-11), arg (12-15), encode type (16), body length (20-23), then the body. The body is carried
 * as it is; the encode type only travels with it.
 */
public class PeerUtils {
    public static final int HEADER_LENGTH = 24;
    private static final short MAGIC = 0x4C6F;

    public static byte[] makeSendPacket(int sequence, short why, short what, int arg, byte[] body, int offset, int length,
            byte encodeType) {
        int bodyLength = body == null ? 0 : length;
        byte[] packet = new byte[HEADER_LENGTH + bodyLength];
        BitConverter.putShort(packet, 0, MAGIC);
        BitConverter.putInt(packet, 4, sequence);
        BitConverter.putShort(packet, 8, why);
        BitConverter.putShort(packet, 10, what);
        BitConverter.putInt(packet, 12, arg);
        packet[16] = encodeType;
        BitConverter.putInt(packet, 20, bodyLength);
        if (bodyLength > 0) {
            System.arraycopy(body, offset, packet, HEADER_LENGTH, bodyLength);
        }
        return packet;
    }

    /**
     * A heartbeat is what 3 (CMD_HEART_BEAT) with sequence 0.
     */
    public static byte[] makeHeartBeatPacket() {
        return makeSendPacket(ScreenManageContract.SEQUENCE_HEART_BEAT, (short) 0x5251, ScreenManageContract.CMD_HEART_BEAT, 0, null,
                0, 0, (byte) 0);
    }

    public static int getSequence(byte[] packet) {
        return BitConverter.bytesToInt(packet, 4);
    }

    public static short getWhat(byte[] packet) {
        return BitConverter.bytesToShort(packet, 10);
    }

    public static int getArg(byte[] packet) {
        return BitConverter.bytesToInt(packet, 12);
    }

    /**
     * The body length a header announces; framing reads it before the body has arrived.
     */
    public static int getBodyLength(byte[] packet) {
        return BitConverter.bytesToInt(packet, 20);
    }

    public static byte[] getBody(byte[] packet) {
        byte[] body = new byte[packet.length - HEADER_LENGTH];
        System.arraycopy(packet, HEADER_LENGTH, body, 0, body.length);
        return body;
    }
}
