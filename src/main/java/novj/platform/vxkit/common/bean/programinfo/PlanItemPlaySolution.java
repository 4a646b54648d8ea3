package novj.platform.vxkit.common.bean.programinfo;

/** planlist.json entry naming a play solution file and its MD5. */
public class PlanItemPlaySolution {
    private String fileName;
    private String md5;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
