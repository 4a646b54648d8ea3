package novj.platform.vxkit.common.bean.programinfo;

/** Metadata of a digital-clock widget. */
public class MetaDataDigitalClockV2 {
}
