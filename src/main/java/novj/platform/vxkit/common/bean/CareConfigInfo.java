/*
 * Holds the iCare switch, a URL and a user name. The three-argument constructor fills all fields
 * at once. The no-arg one leaves enabled false, and url and username null, for the setters to fill
 * later.
 */
package novj.platform.vxkit.common.bean;

/** iCare (network care) configuration. */
public class CareConfigInfo {

    private boolean enabled;
    private String url;
    private String username;

    public CareConfigInfo() {
    }

    public CareConfigInfo(boolean enabled, String url, String username) {
        this.enabled = enabled;
        this.url = url;
        this.username = username;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
