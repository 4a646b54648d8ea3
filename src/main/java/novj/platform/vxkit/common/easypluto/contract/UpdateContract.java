/*
 * Text codes for update packages: the package kind, whether an update replaces or upgrades,
 * whether a nuzip is a bundle or a single package, and the name of the description file inside a
 * nuzip.
 */
package novj.platform.vxkit.common.easypluto.contract;

public class UpdateContract {

    public static final String PACKAGE_TYPE_APK = "APP";
    public static final String PACKAGE_TYPE_OS = "OS";
    public static final String PACKAGE_TYPE_FPGA = "FPGA";
    public static final String PACKAGE_TYPE_OS_DIF = "OS_DIF";
    public static final String PACKAGE_TYPE_NUZIP = "NUZIP";
    public static final String PACKAGE_TYPE_AUTO = "AUTO";

    public static final String UPDATE_TYPE_UPDATE = "UPDATE";//升级
    public static final String UPDATE_TYPE_REPLACE = "REPLACE";//替换

    public static final String UPDATE_NUZIP_TYPE_BUNDLE = "BUNDLE";//bundle
    public static final String UPDATE_NUZIP_TYPE_SINGLE = "SINGLE";//单个

    public static final String NUZIP_DESC_FILE_NAME = "package_description.json";//nuzip 包中的包描述文件
}
