/*
 * Defines the UDP discovery side: listening ports, a receive buffer of 2048 bytes, key names for
 * advertised ports, the paired TCP and file-server ports, and the what codes for search requests
 * and replies.
 */
package novj.platform.vxkit.common.easypluto.contract;

public class UdpContract {


    /**
     * Negative but within the short range, so it needs no cast.
     */
    public final static short MATCHING_CODE = -30635;


    public final static int UDP_SYSSETTING_LISTEN_PORT = 15999;//接收工程端udp消息端口

    public final static int UDP_HAND_LISTEN_PORT = 16600;
    public final static int UDP_TERMINAL_LISTEN_PORT = 16601;//监听终端的udp消息端口

    public final static int UDP_RCV_BUF_SIZE = 2048;


    public static final String KEY_TCP_PORT = "tcpPort";
    public static final String KEY_FTP_PORT = "ftpPort";

    public static final String KEY_TCP_SYSSET_PORT = "syssetTcpPort";
    public static final String KEY_FTP_SYSSET_PORT = "syssetFtpPort";

    public static final String KEY_FTP_PSWD_KEY = "key";


    public final static int FTP_SERVER_PORT  = 16602;

    public final static int TCP_SERVER_PORT  = 16603;

    /**
     * what 指令
     */
    public static final short WHAT_SEARCH_ALL=0x81;

    /**
     * Held as short, so 0x81 stays 129 and 0x82 stays 130. In a byte they would read as -127 and
     * -126.
     */
    public static final short WHAT_SEARCH_BY_CONDITION=0x82;

    public static final short WHAT_RESPONSE_SCREEN_INFO=0x1;//搜索到对应的 ue 信息


    public static final String FTP_PSWD_KEY="<FTP_PASSWORD_KEY>";//ftp 密码解密 KEY
}
