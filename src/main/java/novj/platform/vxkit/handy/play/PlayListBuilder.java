/*
 * Builds a default playlist of one page, one scene and one full-screen container around a caller's
 * widget, and returns it as an unsaved bean. The playlist id is exposed as DEFAULT_PLAYLIST_ID so
 * that PlaySolutionRelationBuilder can point its relation at this playlist. Every call gives an
 * independent tree with its own border objects and a fresh UUID. Nothing is validated: the widget
 * is used as given, and its id becomes the container id.
 */
package novj.platform.vxkit.handy.play;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import novj.platform.vxkit.common.bean.programinfo.Animation;
import novj.platform.vxkit.common.bean.programinfo.Border;
import novj.platform.vxkit.common.bean.programinfo.ConstraintValid;
import novj.platform.vxkit.common.bean.programinfo.Contents;
import novj.platform.vxkit.common.bean.programinfo.Effect;
import novj.platform.vxkit.common.bean.programinfo.Layout;
import novj.platform.vxkit.common.bean.programinfo.PageItem;
import novj.platform.vxkit.common.bean.programinfo.Playlist;
import novj.platform.vxkit.common.bean.programinfo.Scene;
import novj.platform.vxkit.common.bean.programinfo.Widget;
import novj.platform.vxkit.common.bean.programinfo.WidgetContainer;

/** Builds playlist.json content. */
public class PlayListBuilder {
    /**
     * PlaySolutionRelationBuilder reads this id for its ConstraintPlaylist. Changing it here moves
     * both ends of the link together.
     */
    static final int DEFAULT_PLAYLIST_ID = 1;
    /**
     * Used for both width and height, so the default playlist is square.
     */
    private static final int DEFAULT_SIZE = 512;

    /**
     * A 512 x 512 playlist with one always-valid page, "page1", whose single full-screen container
     * holds the widget; the container takes the widget's id.
     */
    public Playlist createDefaultPlaylist(Widget widget) {
        // The caller's widget object goes straight into the list, so later changes to it also show
        // up in this playlist.
        List<Widget> widgets = new ArrayList<>();
        widgets.add(widget);
        Contents contents = new Contents();
        contents.setWidgets(widgets);
        WidgetContainer container = new WidgetContainer();
        container.setId(widget.getId());
        container.setEnable(true);
        container.setPickPolicy("ORDER");
        container.setName("page1");
        container.setzOrder(1);
        // The four values are percentages of the page: an origin of 0% and 0%, and an extent of
        // 100% and 100%, which covers the whole area.
        container.setLayout(new Layout("0%", "0%", "100%", "100%"));
        container.setBorder(createDefaultBorder());
        container.setContents(contents);
        List<WidgetContainer> containers = new ArrayList<>();
        containers.add(container);

        // The page id 1 and the name "page1" are copied into the scene further down, so the scene
        // and its page always match.
        PageItem page = new PageItem();
        page.setId(1);
        page.setName("page1");
        page.setBorder(createDefaultBorder());
        page.setInAnimation(new Animation(0, 1000));
        page.setOutAnimation(new Animation(0, 1000));
        // Empty lists are set rather than leaving the fields unset, so these collections are
        // present but empty.
        page.setWidgetGroups(new ArrayList<>());
        page.setWidgets(new ArrayList<>());
        page.setWidgetContainers(containers);

        Scene scene = new Scene();
        scene.setId(page.getId());
        scene.setName(page.getName());
        scene.setEnable(true);
        scene.setType("PAGE");
        scene.setRules("TIMES");
        // Together with the rule "TIMES" and a repeat count of 1, this gives the scene one play of
        // this duration.
        scene.setDuration(10000);
        scene.setRepeatCount(1);
        scene.setBackgroundColor("#00000000");
        scene.setBackgroundDrawable("");
        scene.setBackgroundMusic("");
        ConstraintValid valid = new ConstraintValid();
        // Fixed bounds, paired with the cron below, make the scene valid at any time.
        valid.setStartTime("1970-01-01T00:00:00Z+8:00");
        valid.setEndTime("4012-01-01T23:59:59Z+8:00");
        List<String> cron = new ArrayList<>();
        // In Quartz-style fields (seconds, minutes, hours, day of month, month, day of week), this
        // fires at 00:00:00 on all seven weekdays.
        cron.add("0 0 0 ? * 1,2,3,4,5,6,7");
        valid.setCron(cron);
        List<ConstraintValid> constraints = new ArrayList<>();
        constraints.add(valid);
        scene.setConstraints(constraints);
        scene.setPage(page);
        List<Scene> scenes = new ArrayList<>();
        scenes.add(scene);

        Playlist playlist = new Playlist();
        playlist.setId(DEFAULT_PLAYLIST_ID);
        playlist.setName("playlist");
        // A new random UUID on each call, so two default playlists never share a uuid.
        playlist.setUuid(UUID.randomUUID().toString());
        playlist.setPickPolicy("ORDER");
        playlist.setSceneItems(scenes);
        playlist.setWidth(DEFAULT_SIZE);
        playlist.setHeight(DEFAULT_SIZE);
        return playlist;
    }

    /**
     * Returns a new Border on each call. The page and the container therefore never share one
     * object, and editing one leaves the other unchanged.
     */
    private Border createDefaultBorder() {
        Border border = new Border();
        border.setName("border");
        // The thickness is zero on all four sides.
        border.setBorderThickness("0px,0px,0px,0px");
        border.setCornerRadius("2%");
        border.setBackgroundColor("#FF000000");
        border.setStyle(0);
        Effect effect = new Effect(3, "CLOCK_WISE");
        effect.setHeadTail(false);
        effect.setHeadTailSpacing("10");
        border.setEffects(effect);
        return border;
    }
}
