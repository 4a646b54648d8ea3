package novj.platform.vxkit.common.bean.programinfo;

/** Entry of the media-list section of planlist.json. */
public class PlanItemMedialist {
}
