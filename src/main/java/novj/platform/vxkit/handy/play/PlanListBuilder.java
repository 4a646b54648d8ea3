/*
 * Collects planlist entries, each a file name with its MD5 (resources also carry widget type and
 * size), into separate lists. build then copies them into a Planlist. Because each list is copied,
 * the builder can keep being used, and later adds do not reach a Planlist already built. Without
 * setDefaultData, name and source stay null.
 */
package novj.platform.vxkit.handy.play;

import java.util.ArrayList;
import java.util.List;

import novj.platform.vxkit.common.bean.programinfo.PlanItemPlaySolution;
import novj.platform.vxkit.common.bean.programinfo.PlanItemPlaySolutionRelation;
import novj.platform.vxkit.common.bean.programinfo.PlanItemPlaylist;
import novj.platform.vxkit.common.bean.programinfo.PlanItemRes;
import novj.platform.vxkit.common.bean.programinfo.PlanItemScheduleConstraint;
import novj.platform.vxkit.common.bean.programinfo.Planlist;
import novj.platform.vxkit.common.bean.programinfo.Source;
import novj.platform.vxkit.common.easypluto.contract.ScreenContract.SourcePlatform;
import novj.platform.vxkit.common.easypluto.contract.ScreenContract.SourceType;

/**
 * Builds planlist.json content: each program file with its MD5, and the media resources. The url
 * arguments are not used (callers pass ""): every entry lies next to planlist.json.
 */
public class PlanListBuilder {
    private String name;
    private Source source;
    private final List<PlanItemPlaySolutionRelation> playRelations = new ArrayList<>();
    private final List<PlanItemPlaySolution> playSolutions = new ArrayList<>();
    private final List<PlanItemPlaylist> playlists = new ArrayList<>();
    private final List<PlanItemScheduleConstraint> scheduleConstraints = new ArrayList<>();
    private final List<PlanItemRes> resources = new ArrayList<>();

    /** Name "local_net_planl" and source (type 1, platform 2), as for programs made locally. */
    public PlanListBuilder setDefaultData() {
        name = "local_net_planl";
        source = new Source(SourceType.TYPE_NOVA, SourcePlatform.PLATFORM_PC);
        return this;
    }

    /**
     * url is ignored. Entries are appended in call order, and duplicates are kept.
     */
    public void addPlayRelation(String fileName, String md5, String url) {
        PlanItemPlaySolutionRelation item = new PlanItemPlaySolutionRelation();
        item.setFileName(fileName);
        item.setMd5(md5);
        playRelations.add(item);
    }

    public void addPlaySolutions(String fileName, String md5, String url) {
        PlanItemPlaySolution item = new PlanItemPlaySolution();
        item.setFileName(fileName);
        item.setMd5(md5);
        playSolutions.add(item);
    }

    public void addScheduleConstraints(String fileName, String md5, String url) {
        PlanItemScheduleConstraint item = new PlanItemScheduleConstraint();
        item.setFileName(fileName);
        item.setMd5(md5);
        scheduleConstraints.add(item);
    }

    public void addPlaylist(String fileName, String md5, String url) {
        PlanItemPlaylist item = new PlanItemPlaylist();
        item.setFileName(fileName);
        item.setMd5(md5);
        playlists.add(item);
    }

    /** A media resource: widget type, file name on the device, size in bytes and MD5. */
    public void addResources(String type, String fileName, long size, String md5, String url) {
        // size and md5 are stored as given. Nothing checks them against the actual file.
        PlanItemRes res = new PlanItemRes();
        res.setType(type);
        res.setFileName(fileName);
        res.setSize(size);
        res.setMd5(md5);
        resources.add(res);
    }

    public Planlist build() {
        Planlist planlist = new Planlist();
        planlist.setName(name);
        planlist.setSource(source);
        // Each list is a fresh copy, so the Planlist and the builder never share a list instance,
        // though the entry objects themselves are shared.
        planlist.setPlayRelations(new ArrayList<>(playRelations));
        planlist.setPlaySolutions(new ArrayList<>(playSolutions));
        planlist.setPlaylists(new ArrayList<>(playlists));
        planlist.setScheduleConstraints(new ArrayList<>(scheduleConstraints));
        // Medialists is always an empty list and never null. This builder offers no way to add to
        // it.
        planlist.setMedialists(new ArrayList<>());
        planlist.setResources(new ArrayList<>(resources));
        return planlist;
    }
}
