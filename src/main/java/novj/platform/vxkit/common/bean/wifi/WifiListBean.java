package novj.platform.vxkit.common.bean.wifi;

import java.util.List;

/** Wi-Fi scan result: the connected ssid and the ssids found. */
public class WifiListBean {

    private String ssid;
    private List<String> ssids;

    public WifiListBean() {
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public List<String> getSsids() {
        return ssids;
    }

    public void setSsids(List<String> ssids) {
        this.ssids = ssids;
    }
}
