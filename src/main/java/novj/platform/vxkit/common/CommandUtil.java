package novj.platform.vxkit.common;

public class CommandUtil {

    /**
     * Packs the request argument: reserved in the high 16 bits, then the type byte, then the action
     * byte.
     */
    public static int jointArgument(short reserved, byte type, byte action) {
        return ((reserved & 0xFFFF) << 16) | ((type & 0xFF) << 8) | (action & 0xFF);
    }
}
