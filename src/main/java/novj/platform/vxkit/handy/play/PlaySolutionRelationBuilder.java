/*
 * Builds the default relation that ties the pieces together. Task DEFAULT_TASK_ID of
 * play_solution.json is linked to the scheduler DEFAULT_CONSTRAINT_ID in schedule_constraint.json,
 * and through it to playlist DEFAULT_PLAYLIST_ID in playlist.json. Ids come from the other
 * builders' constants. The file names are literals here, so they must match the names under which
 * those beans are written.
 */
package novj.platform.vxkit.handy.play;

import java.util.ArrayList;
import java.util.List;

import novj.platform.vxkit.common.bean.programinfo.ConstraintPlaylist;
import novj.platform.vxkit.common.bean.programinfo.ConstraintSchedule;
import novj.platform.vxkit.common.bean.programinfo.PlaySolutionRelation;
import novj.platform.vxkit.common.bean.programinfo.Relation;

/** Builds playSolutionRelation.json content. */
public class PlaySolutionRelationBuilder {

    /**
     * The default task plays playlist.json under the default schedule constraint, as the other
     * default builders write them.
     */
    public PlaySolutionRelation createDefaultPlaySolutionRelation() {
        ConstraintPlaylist playlist = new ConstraintPlaylist();
        // The id follows PlayListBuilder's constant. The source name on the next line does not,
        // and must be changed by hand if the file is renamed.
        playlist.setPlaylistId(PlayListBuilder.DEFAULT_PLAYLIST_ID);
        playlist.setPlaylistSource("playlist.json");
        List<ConstraintPlaylist> playlists = new ArrayList<>();
        playlists.add(playlist);
        ConstraintSchedule schedule = new ConstraintSchedule();
        // The schedule constraint is linked both by the shared id constant and by the literal file
        // name.
        schedule.setConstraintId(ScheduleConstraintBuilder.DEFAULT_CONSTRAINT_ID);
        schedule.setConstraintSource("schedule_constraint.json");
        // The playlist list hangs under the schedule constraint, so the playlist plays only where
        // that constraint holds.
        schedule.setPlaylists(playlists);
        List<ConstraintSchedule> schedules = new ArrayList<>();
        schedules.add(schedule);
        Relation relation = new Relation();
        // Task 0 is the single item created by PlaySolutionBuilder.
        relation.setTaskId(PlaySolutionBuilder.DEFAULT_TASK_ID);
        relation.setScheduleConstraints(schedules);
        List<Relation> relations = new ArrayList<>();
        relations.add(relation);
        PlaySolutionRelation playSolutionRelation = new PlaySolutionRelation();
        // The relation's own id is the literal 1 and is not shared with any other builder.
        playSolutionRelation.setId(1);
        playSolutionRelation.setName("playSolutionRelation");
        playSolutionRelation.setPlaySolutionSource("play_solution.json");
        playSolutionRelation.setRelations(relations);
        return playSolutionRelation;
    }
}
