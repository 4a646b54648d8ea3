package novj.platform.vxkit.common.bean.programinfo;

/** planlist.json resource entry: a media file (name, MD5, type, size) or a stream (id, url). */
public class PlanItemRes {
    private String fileName;
    private String md5;
    private String type;
    private long size;
    private int id;
    private String url;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
