/*
 * Builds and reads the "WS"-tagged cloud packets that the WebSocket channels exchange.
 * encodeCloudData turns a CloudPackage into JSON, encodes it as UTF-8 and puts the two tag bytes
 * in front. decodeCloudData checks for the tag and returns the rest as a string. The client and
 * session write methods send that string as a text frame, or send the data as binary when the
 * result is null.
 */
package novj.publ.net.websocket;

import java.io.UnsupportedEncodingException;

import novj.publ.net.websocket.bean.CloudPackage;
import novj.publ.util.BitConverter;
import novj.publ.util.JSONUtil;

public class CloudWebSocketUtils {

    /**
     * These are the contentType values that WebSocketTransceiver routes on: requests, responses
     * and pushes.
     */
    public static final short TYPE_REQUEST = 1;          //请求
    public static final short TYPE_RESPONSE = 2;         //回应
    public static final short TYPE_POST = 3;//推送
    public static final String APP_VNNOX = "vnnox";
    public static final String APP_CARE = "care";
    public static final String APP_ROUTER = "router";

    public static final String APPID = "APPID";
    public static final String SECRET = "SECRET";

    public static final String WS_PREFIX = "wss://";
    public static final String WS_SUFFIX = "?appId=" + APPID + "&secret=" + SECRET;

    //紧急，普通
    public static final int PASSAGEWAY_NORMAL = 1;//普通通道
    public static final int PASSAGEWAY_EMERGENCY = 5;//应急通道

    public static final int SUCCESS_VNNOX = 10000;
    public static final int SUCCESS_CARE = 10000000;

    public static final byte TAG_A = (byte) 'W';
    public static final byte TAG_B = (byte) 'S';

    public static byte[] encodeCloudData(CloudPackage cloudPackage) {
        byte[] packet = null;
        if (cloudPackage != null) {
            Object content = cloudPackage.getContent();
            String text = JSONUtil.toJsonString(cloudPackage);
            if (content != null && content instanceof String) {
                String ct = (String) content;
                // A content of four characters (a quote, {, } and a quote) matches, and
                // substring(1, 3) keeps just {}. Content that starts with a quote and a brace but
                // doesn't end with a brace and a quote is left as it is.
                if ((ct.startsWith("\"{") && ct.endsWith("}\"")) || ((ct.startsWith("\"[") && ct.endsWith("]\"")))) {
                    // The quotes around a JSON object or array are dropped from the content.
                    text = JSONUtil.toJsonString(new CloudPackage(cloudPackage.getContentType(), cloudPackage.getCommand(),
                            cloudPackage.getRequestId(), ct.substring(1, ct.length() - 1)));
                }
            }
            byte[] body = BitConverter.stringToBytesUtf8(text);

            // A 10-byte body gives a 12-byte packet with W and S at indexes 0 and 1. A null
            // package returns null, and an empty body returns an empty array without the tag.
            if (body != null && body.length > 0) {
                packet = new byte[body.length + 2];
                packet[0] = CloudWebSocketUtils.TAG_A;
                packet[1] = CloudWebSocketUtils.TAG_B;
                System.arraycopy(body, 0, packet, 2, body.length);
            } else {
                packet = new byte[0];
            }
        }
        return packet;
    }

    public static String decodeCloudData(byte[] data) {
        // The data needs more than two bytes and the W, S tag. A bare tag, untagged data or null
        // gives null.
        if (data != null && data.length > 2 && data[0] == CloudWebSocketUtils.TAG_A && data[1] == CloudWebSocketUtils.TAG_B) {
            byte[] decodeData = new byte[data.length - 2];
            System.arraycopy(data, 2, decodeData, 0, data.length - 2);
            try {
                return new String(decodeData, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
