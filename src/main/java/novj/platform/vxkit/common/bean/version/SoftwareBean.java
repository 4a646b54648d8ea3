/*
 * Pairs a request body, a list of package names, with the nested SoftwareResult, which holds one
 * package's name, version name and integer version code.
 */
package novj.platform.vxkit.common.bean.version;

import java.util.List;

/** Package names to ask about or act on. */
public class SoftwareBean {

    /**
     * Null until setPackageNames; the list given is kept, not copied.
     */
    private List<String> packageNames;

    public SoftwareBean() {
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    public void setPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;
    }

    /** Version of one installed package. */
    public static class SoftwareResult {

        private String packageName;
        private String versionName;
        /**
         * versionCode is an int and versionName a free string; no link between the two is checked
         * here.
         */
        private int versionCode;

        public SoftwareResult() {
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }
    }
}
