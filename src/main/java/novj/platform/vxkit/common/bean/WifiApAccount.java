/*
 * Holds the AP's ssid, password and security strings, all null until set. The password is kept and
 * returned as plain text, and the security value passes through unchecked.
 */
package novj.platform.vxkit.common.bean;

/** Settings of the device's Wi-Fi AP. */
public class WifiApAccount {

    private String ssid;
    private String password;
    private String security;

    public WifiApAccount() {
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }
}
