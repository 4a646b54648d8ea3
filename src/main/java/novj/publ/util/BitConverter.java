/*
 * Reads and writes 16- and 32-bit values as big-endian bytes at an offset in an existing array,
 * and encodes strings as UTF-8. No bounds checks are added, so an offset too near the end throws
 * ArrayIndexOutOfBoundsException.
 */
package novj.publ.util;

import java.nio.charset.StandardCharsets;

/**
 * Byte conversions; multi-byte values are big-endian.
 */
public class BitConverter {

    public static byte[] stringToBytesUtf8(String text) {
        // null comes back as null.
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    public static short bytesToShort(byte[] data, int offset) {
        // Masking with 0xFF stops sign extension: the bytes 0x80 0x01 give 0x8001, which reads
        // back as -32767 once cast to short.
        return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
    }

    public static int bytesToInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    public static void putShort(byte[] data, int offset, short value) {
        // Shifting right by 8 leaves the high byte and the cast drops the rest, so 0x1234 is
        // stored as 0x12 then 0x34.
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }

    public static void putInt(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 24);
        data[offset + 1] = (byte) (value >> 16);
        data[offset + 2] = (byte) (value >> 8);
        data[offset + 3] = (byte) value;
    }
}
