package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** One line of rich text, made of segments. */
public class ArchLine {
    private List<ArchSeg> segs;

    public void setSegs(List<ArchSeg> segs) {
        this.segs = segs;
    }
}
