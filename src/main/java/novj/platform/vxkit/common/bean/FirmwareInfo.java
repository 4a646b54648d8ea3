/*
 * Firmware identity held as four strings: product name, main version, version name and fpga. All
 * start null and change only through the setters; no version is parsed or compared here.
 */
package novj.platform.vxkit.common.bean;

public class FirmwareInfo {

    private String productName;
    private String mainVersion;
    private String versionName;
    private String fpga;

    public FirmwareInfo() {
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMainVersion() {
        return mainVersion;
    }

    public void setMainVersion(String mainVersion) {
        this.mainVersion = mainVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getFpga() {
        return fpga;
    }

    public void setFpga(String fpga) {
        this.fpga = fpga;
    }
}
