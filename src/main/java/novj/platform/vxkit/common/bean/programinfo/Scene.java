/*
 * Describes one playlist scene: an id and name, an enable flag, type and rules strings, a duration
 * and repeat count, background colour, image and music, validity windows, and the one page it
 * shows. Only id and page have getters, so reading a scene's content goes through getPage. Every
 * other field is only written here.
 */
package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** A playlist scene wrapping one page. */
public class Scene {
    private int id;
    private String name;
    /**
     * Defaults to false, so on a scene built with new Scene() the flag reads false until
     * setEnable(true) is called.
     */
    private boolean enable;
    private String type;
    private String rules;
    private int duration;
    private int repeatCount;
    private String backgroundColor;
    private String backgroundDrawable;
    private String backgroundMusic;
    /**
     * Each entry gives a start, an end and weekday cron strings. The list is null until set.
     */
    private List<ConstraintValid> constraints;
    /**
     * This is null until setPage is called. Until then getPage returns null, and calling
     * getWidgets on that result throws NullPointerException.
     */
    private PageItem page;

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

    public void setType(String type) {
        this.type = type;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundDrawable(String backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public void setBackgroundMusic(String backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
    }

    public void setConstraints(List<ConstraintValid> constraints) {
        this.constraints = constraints;
    }

    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }
}
