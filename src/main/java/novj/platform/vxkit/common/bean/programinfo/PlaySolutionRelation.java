/*
 * Root of the relation file: an id, a name, the play-solution file it refers to, and the Relation
 * entries that tie tasks to schedule constraints and playlists.
 */
package novj.platform.vxkit.common.bean.programinfo;

import java.util.List;

/** Root of playSolutionRelation.json: which task plays which playlists under which constraint. */
public class PlaySolutionRelation {
    private int id;
    private String name;
    /**
     * Each Relation entry also carries its own playSolutionSource, and nothing here keeps the two
     * equal.
     */
    private String playSolutionSource;
    private List<Relation> relations;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaySolutionSource(String playSolutionSource) {
        this.playSolutionSource = playSolutionSource;
    }

    public void setRelations(List<Relation> relations) {
        this.relations = relations;
    }
}
