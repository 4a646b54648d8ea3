/*
 * One display mode as width, height and freq integers, each 0 until set. This class does not fix
 * the units of these numbers.
 */
package novj.platform.vxkit.common.bean.edid;

public class EdidInfo {

    private int width;
    private int height;
    private int freq;

    public EdidInfo() {
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }
}
