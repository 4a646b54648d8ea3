/*
 * Answer to a login: a logged-in flag, an admin-account flag and the user names logged in. The
 * field isAdminAccount is read through isAdminAccount() and written through setAdminAccount, and
 * loginedUsernames stays null unless set.
 */
package novj.platform.vxkit.common.bean.login;

import java.util.List;

public class LoginResultBean {

    private boolean logined;
    private boolean isAdminAccount;
    private List<String> loginedUsernames;

    public LoginResultBean() {
    }

    public boolean isLogined() {
        return logined;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public boolean isAdminAccount() {
        return isAdminAccount;
    }

    public void setAdminAccount(boolean isAdminAccount) {
        this.isAdminAccount = isAdminAccount;
    }

    public List<String> getLoginedUsernames() {
        return loginedUsernames;
    }

    public void setLoginedUsernames(List<String> loginedUsernames) {
        this.loginedUsernames = loginedUsernames;
    }
}
