/*
 * Groups int codes for account registration, message sending, language, message templates and
 * availability checks into nested classes, read as Constant.RegistType.TYPE_EMAIL. Values restart
 * at 1 in each group, so CheckType.TYPE_EMAIL is 2 while RegistType.TYPE_EMAIL and
 * SendType.TYPE_EMAIL are 1.
 */
package novj.platform.vxkit.common.cloud;

public class Constant {

    public class RegistType{
        public final static int TYPE_EMAIL=1;//邮箱
        public final static int TYPE_PHONE=2;//手机

    }

    public class SendType{
        public final static int TYPE_EMAIL=1;//邮箱
        public final static int TYPE_NOTE=2;//短信

    }

    public class Language{
        public final static int LAN_CHINESE=1;
        public final static int LAN_ENGLISH=2;
    }

    public class SendTempType{
        public final static int REGISTRATION=1;//注册
        public final static int RESET_PASSWORD=2;//重置密码
        public final static  int BIND_EMAIL_PHONE=3;//绑定邮箱手机
    }

    public class CheckType{
        public final static int TYPE_USERNAME=1;//检查用户名
        public final static int TYPE_EMAIL=2;//检查邮箱
        public final static int TYPE_PHONE=3;//检查手机号
    }

}
