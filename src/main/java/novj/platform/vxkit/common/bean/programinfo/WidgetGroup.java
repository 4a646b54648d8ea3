package novj.platform.vxkit.common.bean.programinfo;

/** A group of widgets on a page. */
public class WidgetGroup {
}
