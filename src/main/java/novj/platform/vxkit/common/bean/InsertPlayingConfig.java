/*
 * Pairs an insert-play on/off flag with a Source from the programinfo package. A new instance has
 * enable false and source null until the setters fill them.
 */
package novj.platform.vxkit.common.bean;

import novj.platform.vxkit.common.bean.programinfo.Source;

/** Insert-play enable config. */
public class InsertPlayingConfig {

    private Source source;
    private boolean enable;

    public InsertPlayingConfig() {
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
