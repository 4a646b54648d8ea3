/*
 * Fixes the settings side's root and cache directories, a login name and password, its file-server
 * and TCP-server ports, and two start-mode codes. Its ports 16604 and 16605 differ from the
 * same-named ports in UdpContract, so always qualify them by class.
 */
package novj.platform.vxkit.common.easypluto.contract;

public class SysSettingContract {

    //发送端的根目录
    public final static String FTP_HOME_DIR = "/";

    public final static String CACHE_DIR = "/cache";

    public final static String USERNAME = "supervisor";//用户名
    public final static String PASSWORD = "<PASSWORD>";//密码


    public final static int FTP_SERVER_PORT = 16604;//ftp服务器端口

    public final static int TCP_SERVER_PORT = 16605;//Tcp服务器端口


    public static final int START_TYPE_ACTIVITY = 0;//表示通过开启新的Activity页面来启动ue
    public static final int START_TYPE_SERVICE = 1;//表示通过开启新的服务来启动ue

}
