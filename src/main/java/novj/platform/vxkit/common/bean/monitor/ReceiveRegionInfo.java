/*
 * Describes a block of receiving cards by the position of its first card and how many cards it
 * spans across and down. The four ints sit behind plain getters and setters.
 */
package novj.platform.vxkit.common.bean.monitor;

/** Receiving-card region: first card (bx, by) and the count across and down. */
public class ReceiveRegionInfo {

    private int bx;
    private int by;
    /**
     * A new instance has both counts at 0, so it covers no cards until they are set.
     */
    private int xCount;
    private int yCount;

    public ReceiveRegionInfo() {
    }

    public int getBx() {
        return bx;
    }

    public void setBx(int bx) {
        this.bx = bx;
    }

    public int getBy() {
        return by;
    }

    public void setBy(int by) {
        this.by = by;
    }

    public int getXCount() {
        return xCount;
    }

    public void setXCount(int xCount) {
        this.xCount = xCount;
    }

    public int getYCount() {
        return yCount;
    }

    public void setYCount(int yCount) {
        this.yCount = yCount;
    }
}
