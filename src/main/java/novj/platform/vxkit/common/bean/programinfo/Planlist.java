/*
 * Root of the plan file that lists a program's other files. Play relations, play solutions,
 * playlists and schedule constraints are given as file-name and MD5 entries, alongside media lists
 * and resource entries for media files or streams. Every field has only a setter and stays null
 * until set.
 */
package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** Root of planlist.json: the program's files with their MD5s, and its resources. */
public class Planlist {
    private String name;
    private Source source;
    /**
     * Setter order does not matter. Each list is kept as the reference passed in, not copied.
     */
    private List<PlanItemPlaySolutionRelation> playRelations;
    private List<PlanItemPlaySolution> playSolutions;
    private List<PlanItemPlaylist> playlists;
    private List<PlanItemScheduleConstraint> scheduleConstraints;
    private List<PlanItemMedialist> medialists;
    private List<PlanItemRes> resources;

    public void setName(String name) {
        this.name = name;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public void setPlayRelations(List<PlanItemPlaySolutionRelation> playRelations) {
        this.playRelations = playRelations;
    }

    public void setPlaySolutions(List<PlanItemPlaySolution> playSolutions) {
        this.playSolutions = playSolutions;
    }

    public void setPlaylists(List<PlanItemPlaylist> playlists) {
        this.playlists = playlists;
    }

    public void setScheduleConstraints(List<PlanItemScheduleConstraint> scheduleConstraints) {
        this.scheduleConstraints = scheduleConstraints;
    }

    public void setMedialists(List<PlanItemMedialist> medialists) {
        this.medialists = medialists;
    }

    public void setResources(List<PlanItemRes> resources) {
        this.resources = resources;
    }
}
