/*
 * Holds a disk's total and available size as two longs, set and read through plain accessors.
 * Nothing checks that the available size stays within the total.
 */
package novj.platform.vxkit.common.bean.monitor;

public class DiskSizeBean {

    /**
     * Both sizes are 0 until their setters are called.
     */
    private long diskTotalSize;
    private long diskAvailableSize;

    public DiskSizeBean() {
    }

    public long getDiskTotalSize() {
        return diskTotalSize;
    }

    public void setDiskTotalSize(long diskTotalSize) {
        this.diskTotalSize = diskTotalSize;
    }

    public long getDiskAvailableSize() {
        return diskAvailableSize;
    }

    public void setDiskAvailableSize(long diskAvailableSize) {
        this.diskAvailableSize = diskAvailableSize;
    }
}
