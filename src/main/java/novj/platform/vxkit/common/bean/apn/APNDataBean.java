/*
 * One APN entry: a name, the APN string, and the user name and password used with it. All four are
 * plain strings, null on a new instance, and the setters do no validation.
 */
package novj.platform.vxkit.common.bean.apn;

public class APNDataBean {

    private String name;
    private String apn;
    private String username;
    private String password;

    public APNDataBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
