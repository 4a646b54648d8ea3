/*
 * Wired network settings: a dhcp flag with address, mask, gateway and DNS strings. Each field is
 * set on its own, and nothing here checks the strings or ties them to dhcp; every string starts
 * null and dhcp false.
 */
package novj.platform.vxkit.common.bean;

public class EthernetBean {

    private boolean dhcp;
    private String ip;
    private String mask;
    private String gateWay;
    private String dns;

    public EthernetBean() {
    }

    public boolean isDhcp() {
        return dhcp;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateWay() {
        return gateWay;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }
}
