/*
 * Builds the default play solution: a single task item whose layout covers the whole screen, with
 * -1 as the only target. The task id is exposed as DEFAULT_TASK_ID so that the relation builder
 * can link a playlist to this task. Each call returns a new bean with a fresh UUID.
 */
package novj.platform.vxkit.handy.play;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import novj.platform.vxkit.common.bean.programinfo.ItemPlayProgram;
import novj.platform.vxkit.common.bean.programinfo.Layout;
import novj.platform.vxkit.common.bean.programinfo.PlaySolution;
import novj.platform.vxkit.common.bean.programinfo.Source;
import novj.platform.vxkit.common.easypluto.contract.ScreenContract.SourcePlatform;
import novj.platform.vxkit.common.easypluto.contract.ScreenContract.SourceType;

/** Builds play_solution.json content. */
public class PlaySolutionBuilder {
    /** Task id of the single item; the default relation refers to it. */
    static final int DEFAULT_TASK_ID = 0;

    /** One full-screen task, "local_net_program_task", played on every target. */
    public PlaySolution createDefaultPlaySolution() {
        PlaySolution playSolution = new PlaySolution();
        playSolution.setVersion("1.0.0");
        // Marks the solution's source as the TYPE_NOVA and PLATFORM_PC constants of
        // ScreenContract.
        playSolution.setSource(new Source(SourceType.TYPE_NOVA, SourcePlatform.PLATFORM_PC));
        // A random UUID on each call, so separate default solutions differ.
        playSolution.setUuid(UUID.randomUUID().toString());
        playSolution.setName("play_solution");
        playSolution.setPickType("DEFAULT");
        List<Integer> targets = new ArrayList<>();
        targets.add(-1);
        playSolution.setTarget(targets);
        ItemPlayProgram item = new ItemPlayProgram();
        item.setId(DEFAULT_TASK_ID);
        item.setName("local_net_program_task");
        item.setzOrder(1);
        item.setLayout(new Layout("0%", "0%", "100%", "100%"));
        List<ItemPlayProgram> items = new ArrayList<>();
        items.add(item);
        playSolution.setItems(items);
        // The count is taken from the list rather than written as a literal, so it stays in step
        // with the items list (here 1).
        playSolution.setItemCount(items.size());
        return playSolution;
    }
}
