package novj.platform.vxkit.common.bean.monitor;

/** A mutable point in pixels; a new Point is (0,0). */
public class Point {
    public int x;
    public int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
