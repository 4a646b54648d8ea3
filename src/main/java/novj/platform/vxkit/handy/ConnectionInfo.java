/*
 * An immutable address and port pair; NovaTaurusApi uses it for TCP targets and stored transfer
 * endpoints.
 */
package novj.platform.vxkit.handy;

/**
 * An endpoint: address and port.
 */
public class ConnectionInfo {
    private final String ip;
    /**
     * The port is not range-checked.
     */
    private final int port;

    public ConnectionInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
