/*
 * Models one program page. Id and name have getters and setters, while border, the in and out
 * animations and the widget groups can only be set. Widgets and widget containers are returned by
 * getter as the stored lists, so callers can add to them in place.
 */
package novj.platform.vxkit.common.bean.programinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A program page: border, animations, widget groups, widgets and widget containers. The lists
 * start empty, so a page made with new PageItem() can take widgets.
 */
public class PageItem {
    private int id;
    private String name;
    private Border border;
    private Animation inAnimation;
    private Animation outAnimation;
    /**
     * This list has a setter but no getter, so the page only stores it.
     */
    private List<WidgetGroup> widgetGroups = new ArrayList<>();
    private List<Widget> widgets = new ArrayList<>();
    private List<WidgetContainer> widgetContainers = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    public void setInAnimation(Animation inAnimation) {
        this.inAnimation = inAnimation;
    }

    public void setOutAnimation(Animation outAnimation) {
        this.outAnimation = outAnimation;
    }

    public void setWidgetGroups(List<WidgetGroup> widgetGroups) {
        this.widgetGroups = widgetGroups;
    }

    /**
     * Returns the stored list itself, so adding to it changes this page.
     */
    public List<Widget> getWidgets() {
        return widgets;
    }

    /**
     * Replaces the list outright. Passing null makes getWidgets return null, and any later add on
     * that result throws NullPointerException.
     */
    public void setWidgets(List<Widget> widgets) {
        this.widgets = widgets;
    }

    public List<WidgetContainer> getWidgetContainers() {
        return widgetContainers;
    }

    public void setWidgetContainers(List<WidgetContainer> widgetContainers) {
        this.widgetContainers = widgetContainers;
    }
}
