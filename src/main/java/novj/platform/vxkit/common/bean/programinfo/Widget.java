/*
 * Holds the settings of one media element of a page: identity, type, timing, background, stacking
 * order, layout, in and out animations, validity constraints and source data. Only id, type, the
 * two data sources, file size and metadata can be read back through this class; the other fields
 * have setters alone.
 */
package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** A media widget (picture, video, GIF, text, clock or stream) of a program page. */
public class Widget {
    private int id;
    private String name;
    private boolean enable;
    private int repeatCount;
    /**
     * duration and repeatCount are plain ints with no range check, so zero or negative values are
     * stored as given.
     */
    private int duration;
    private String type;
    private String backgroundMusic;
    private String backgroundColor;
    private String backgroundDrawable;
    /**
     * Its setter is named setzOrder, with a lower-case z.
     */
    private int zOrder;
    private String displayRatio;
    private Layout layout;
    private Animation inAnimation;
    private Animation outAnimation;
    /**
     * setConstraints keeps the caller's list object itself, not a copy, so later edits to that
     * list change this widget.
     */
    private List<ConstraintValid> constraints;
    /**
     * originalDataSource and dataSource each have their own getter and setter; nothing here keeps
     * the two in step.
     */
    private String originalDataSource;
    /**
     * A long, so sizes beyond Integer.MAX_VALUE fit; it is 0 until setFilesize is called.
     */
    private long filesize;
    private String dataSource;
    /**
     * Declared as Object, so any value can be stored; code calling getMetadata must check or cast
     * the type itself.
     */
    private Object metadata;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBackgroundMusic(String backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundDrawable(String backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public void setzOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public void setDisplayRatio(String displayRatio) {
        this.displayRatio = displayRatio;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void setInAnimation(Animation inAnimation) {
        this.inAnimation = inAnimation;
    }

    public void setOutAnimation(Animation outAnimation) {
        this.outAnimation = outAnimation;
    }

    public void setConstraints(List<ConstraintValid> constraints) {
        this.constraints = constraints;
    }

    public String getOriginalDataSource() {
        return originalDataSource;
    }

    public void setOriginalDataSource(String originalDataSource) {
        this.originalDataSource = originalDataSource;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public Object getMetadata() {
        return metadata;
    }

    public void setMetadata(Object metadata) {
        this.metadata = metadata;
    }
}
