package novj.platform.vxkit.common.bean.search;

/** A screen's answer to the UDP search. */
public class SearchResult {

    public String sn;
    public String key;
    public String ipAddress;
    public int tcpPort;
    public int ftpPort;
    public int syssetTcpPort;
    public int syssetFtpPort;
    public byte encodeType;

    public SearchResult() {
    }
}
