/*
 * Builds player program folders on disk, then sends them to devices and forwards play commands.
 * initProgram or readProgram sets the current playlist; page and widget methods edit its scenes;
 * makeProgram or makeInsertPlayProgram writes the playlist, schedule constraint, play solution,
 * relation and planlist JSON files, copying media files alongside. initTimingProgram,
 * addTimingPlayParam and makeTimingProgram merge several program folders into one scheduled
 * program, which startTransferTimingProgram sends. The single shared instance keeps counters such
 * as id, zOrder and taskId across every call, and the planlist is always written last because it
 * stores checksums of the files written before it.
 */
package novj.publ.api.actions;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import nova.platform.novasdklibrary.FileUtil;

import novj.platform.vxkit.common.bean.GlobalSpotsControlInfo;
import novj.platform.vxkit.common.bean.InsertPlayingConfig;
import novj.platform.vxkit.common.bean.TransferInfo;
import novj.platform.vxkit.common.bean.programinfo.Animation;
import novj.platform.vxkit.common.bean.programinfo.ArchLine;
import novj.platform.vxkit.common.bean.programinfo.ArchParagraph;
import novj.platform.vxkit.common.bean.programinfo.ArchSeg;
import novj.platform.vxkit.common.bean.programinfo.ArchTextAttribute;
import novj.platform.vxkit.common.bean.programinfo.ArchTextContent;
import novj.platform.vxkit.common.bean.programinfo.ArchTextDisplayStyle;
import novj.platform.vxkit.common.bean.programinfo.Border;
import novj.platform.vxkit.common.bean.programinfo.ConstraintPlaylist;
import novj.platform.vxkit.common.bean.programinfo.ConstraintSchedule;
import novj.platform.vxkit.common.bean.programinfo.ConstraintScheduler;
import novj.platform.vxkit.common.bean.programinfo.ConstraintValid;
import novj.platform.vxkit.common.bean.programinfo.Constraints;
import novj.platform.vxkit.common.bean.programinfo.Contents;
import novj.platform.vxkit.common.bean.programinfo.DisplayStyle;
import novj.platform.vxkit.common.bean.programinfo.Effect;
import novj.platform.vxkit.common.bean.programinfo.ItemPlayProgram;
import novj.platform.vxkit.common.bean.programinfo.Layout;
import novj.platform.vxkit.common.bean.programinfo.MetaDataArchText;
import novj.platform.vxkit.common.bean.programinfo.MetaDataDigitalClockV2;
import novj.platform.vxkit.common.bean.programinfo.MetaDataStream;
import novj.platform.vxkit.common.bean.programinfo.PageItem;
import novj.platform.vxkit.common.bean.programinfo.PlanItemMedialist;
import novj.platform.vxkit.common.bean.programinfo.PlanItemPlaySolution;
import novj.platform.vxkit.common.bean.programinfo.PlanItemPlaySolutionRelation;
import novj.platform.vxkit.common.bean.programinfo.PlanItemPlaylist;
import novj.platform.vxkit.common.bean.programinfo.PlanItemRes;
import novj.platform.vxkit.common.bean.programinfo.PlanItemScheduleConstraint;
import novj.platform.vxkit.common.bean.programinfo.Planlist;
import novj.platform.vxkit.common.bean.programinfo.PlaySolution;
import novj.platform.vxkit.common.bean.programinfo.PlaySolutionRelation;
import novj.platform.vxkit.common.bean.programinfo.Playlist;
import novj.platform.vxkit.common.bean.programinfo.Relation;
import novj.platform.vxkit.common.bean.programinfo.Scene;
import novj.platform.vxkit.common.bean.programinfo.Source;
import novj.platform.vxkit.common.bean.programinfo.Widget;
import novj.platform.vxkit.common.bean.programinfo.WidgetContainer;
import novj.platform.vxkit.common.bean.programinfo.WidgetGroup;
import novj.platform.vxkit.common.easypluto.contract.ScreenContract.SourcePlatform;
import novj.platform.vxkit.common.easypluto.contract.ScreenContract.SourceType;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.api.AdvancedFeatureManager;
import novj.platform.vxkit.handy.api.PlayListManager;
import novj.platform.vxkit.handy.api.ProgramSendManager;
import novj.platform.vxkit.handy.bean.SendProgram;
import novj.publ.api.beans.NormalTextBean;
import novj.publ.api.beans.ProgramInfoBean;
import novj.publ.api.beans.TimingParamBean;
import novj.publ.api.beans.TimingPlayListBean;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;
import novj.publ.net.svolley.Request.IRequestBase;
import novj.publ.util.FileUtils;
import novj.publ.util.JSONUtil;
import novj.publ.util.StringUtil;

/**
 * 节目制作操作
 */
public class ProgramManager {
    /**
     * Maps each widget kind to the type string stored in the widget JSON. It is static but filled
     * by the constructor, so it is empty until getInstance has run once. STREAM maps to
     * "STREAM_MEDIA", the string createPlanList switches on.
     */
    private static HashMap<WidgetMediaType, String> transMap = new HashMap<>();
    /**
     * Besides sending programs, this object is the lock that serializes building and starting
     * transfers.
     */
    private ProgramSendManager programSendManager = new ProgramSendManager();
    /**
     * The play list manager serves the play-control requests and is also the lock those methods
     * synchronize on.
     */
    private PlayListManager playListManager = new PlayListManager();
    private AdvancedFeatureManager advancedFeatureManager = new AdvancedFeatureManager();
    private String programName;
    /**
     * These five paths are set by the create*File methods during makeProgram, and createPlanList
     * reads them back to hash each file. Those methods must therefore run before the planlist is
     * built.
     */
    private String solutionFile;
    private String constraintFile;
    private String relationFile;
    private String planlistFile;
    private String playlistFile;
    /**
     * Used when initProgram gets a width or height of zero or less, and as the size of the
     * generated thumbnail.
     */
    private int defaultWidth = 512;
    private int defaultHeight = 512;

    /**
     * Grows by one with each initProgram and is never reset, so the first program gets playlist id
     * 1, the next 2, and so on. The id also names the playlist file.
     */
    private int playlistID = 1;
    /**
     * One counter shared by pages, widgets (whose containers reuse the widget id), schedule
     * constraints and relation files. Every new item takes the next value, and readProgram moves
     * it past the loaded ids.
     */
    private int id = 1;
    /**
     * Never changes. The scheduler id and the constraint id in each relation both read it, so the
     * two always match.
     */
    private int constraintId = 1;
    /**
     * Each widget and each widget container takes a value in turn, and so does each non-insert
     * play solution item. The counter is never reset.
     */
    private int zOrder = 1;
    /**
     * Counts the play solution items built since the last relation file.
     * createDefaultPlaySolutionRelation emits one relation per count and then sets it back to 0.
     */
    private int taskId = 0;


    /**
     * The program being edited. Most editing methods return -14 or do nothing while it is null.
     */
    private Playlist playlist = null;
    private PlaySolutionRelation playSolutionRelation = null;
    private Constraints constraints = null;
    /**
     * The same list object as the playlist's scene items, so adding to or removing from it changes
     * the playlist directly.
     */
    private List<Scene> scenes = null;
    /**
     * Program folder of the last make call, ending with a slash. The create*File methods build
     * their file names from it.
     */
    private String outPutPath = null;
    /**
     * Media folder shared by every program made under the same output root.
     */
    private String outPutMediaPath = null;
    public enum WidgetMediaType {
        PICTURE,//图片
        VIDEO,//视频
        GIF,
        ARCH_TEXT,//富文本
        DIGITAL_CLOCK,//时钟
        STREAM//流媒体
    }

    /**
     * Private so that instances come only from getInstance. Filling the static map here is what
     * makes widget type lookups work.
     */
    private ProgramManager() {
        transMap.put(WidgetMediaType.PICTURE, "PICTURE");
        transMap.put(WidgetMediaType.VIDEO, "VIDEO");
        transMap.put(WidgetMediaType.GIF, "GIF");
        transMap.put(WidgetMediaType.ARCH_TEXT, "ARCH_TEXT");
        transMap.put(WidgetMediaType.DIGITAL_CLOCK, "DIGITAL_CLOCK");
        transMap.put(WidgetMediaType.STREAM, "STREAM_MEDIA");
    }

    private static ProgramManager programManager = null;

    /**
     * Creates the single instance on first use and returns it afterwards. All program state lives
     * in that one object.
     */
    public static ProgramManager getInstance() {
        if (null == programManager) {
            programManager = new ProgramManager();
        }
        return programManager;
    }

    /**
     * 初始化一个节目
     *
     * @param name   节目名称
     * @param width  节目画面宽度
     * @param height 节目画面高度
     * @return int
     */
    public int initProgram(String name, double width, double height) {
        // A null or empty name returns -14 before any state changes, so the previous program stays
        // current.
        if (null == name || name.isEmpty()) {
            return -14;
        }
        programName = name;
        // A fresh playlist replaces the current one. The id counter is not reset, so page and
        // widget ids keep climbing across programs.
        playlist = new Playlist();
        // Post-increment: the first program gets id 1 and the counter moves to 2. The same id is
        // the method's return value.
        int nID = playlistID++;
        playlist.setId(nID);
        playlist.setName(name);
        playlist.setUuid(UUID.randomUUID().toString());
        playlist.setPickPolicy("ORDER");
        // Shared with the playlist, so later addPage calls fill the playlist's own scene list.
        scenes = new ArrayList<>();
        playlist.setSceneItems(scenes);
        // A non-positive size falls back to the default; initProgram("a", 0, 1080) gives a 512 by
        // 1080 playlist.
        if (width <= 0) {
            playlist.setWidth(defaultWidth);
        } else {
            playlist.setWidth(width);
        }
        if (height <= 0) {
            playlist.setHeight(defaultHeight);
        } else {
            playlist.setHeight(height);
        }
        return nID;
    }

    /**
     * Returns the live object, so changes made by the caller show up in the next makeProgram.
     */
    public Playlist getPlaylist() {
        return playlist;
    }

    /**
     * Only readProgram sets this; making a program writes its relation file without updating the
     * field.
     */
    public PlaySolutionRelation getPlaySolutionRelation() {
        return playSolutionRelation;
    }

    /**
     * Only readProgram sets this as well; the constraints written by makeProgram are not kept
     * here.
     */
    public Constraints getConstraints() {
        return constraints;
    }

    /**
     * 读取节目
     *
     * @param path 节目文件的路径
     * @return int
     */
    public int readProgram(String path) {
        if (StringUtil.isEmpty(path)) {
            return -35;
        }
        // The program read before is dropped, so a folder with no playlist gives -35.
        playlist = null;
        File programPath = new File(path);
        // listFiles gives null when the path is not a folder, and the playlist then stays null, so
        // the method returns -35.
        File[] programFiles = programPath.listFiles();
        if (null != programFiles && programFiles.length > 0) {
            for (File jsonFile : programFiles) {
                // The playlist file must start with "playlist" and end in ".json"; the other two
                // files are matched by prefix only. If several files match, the one listed last
                // wins. The relation and constraints keep values from an earlier read when the
                // folder has no such file.
                if (jsonFile.getName().startsWith("playlist") && jsonFile.getName().endsWith(".json")) {
                    String playlistString = FileUtils.readStringFromFile(jsonFile.getAbsolutePath());
                    playlist = JSONUtil.parseJsonstring(playlistString, Playlist.class);
                } else if (jsonFile.getName().startsWith("playSolutionRelation")) {
                    String solutionRelationString = FileUtils.readStringFromFile(jsonFile.getAbsolutePath());
                    playSolutionRelation = JSONUtil.parseJsonstring(solutionRelationString, PlaySolutionRelation.class);
                } else if (jsonFile.getName().startsWith("schedule_constraint")) {
                    String solutionRelationString = FileUtils.readStringFromFile(jsonFile.getAbsolutePath());
                    constraints = JSONUtil.parseJsonstring(solutionRelationString, Constraints.class);
                }
            }
        }
        if (null != playlist) {
            // The program name is the last path segment; a path ending in "show" names the program
            // "show" for later output folders.
            programName = path.substring(path.lastIndexOf(File.separator) + 1);
            scenes = playlist.getSceneItems();
            // The id counter moves past the loaded pages and widgets, so new ones don't reuse an id.
            for (Scene scene : scenes) {
                // Widgets share their id with their container, so looking at the page and
                // container ids is enough to move past every used id.
                id = Math.max(id, scene.getPage().getId() + 1);
                for (WidgetContainer widgetContainer : scene.getPage().getWidgetContainers()) {
                    id = Math.max(id, widgetContainer.getId() + 1);
                }
            }
            return 0;
        } else {
            return -35;
        }
    }

    /**
     * 添加一个页面
     *
     * @param pageItem 节目页面对象
     * @return int
     */
    public int addPage(PageItem pageItem) {

        // Returns -14 with no program and -15 for a null page. Otherwise the caller's page gets a
        // new id that overwrites its own, and that id is returned.
        if (null == playlist) {
            return -14;
        }
        if (null == pageItem) {
            return -15;
        }
        int pageId = id++;
        pageItem.setId(pageId);
        scenes.add(createDefaultScene(pageItem));
        return pageId;
    }

    /**
     * 添加一个默认页面
     *
     * @return int
     */
    public int addPage() {
        // The page id comes from createDefaultPage, which takes the next value of the shared
        // counter.
        if (null == playlist) {
            return -14;
        }
        PageItem pageItem = createDefaultPage();
        scenes.add(createDefaultScene(pageItem));
        return pageItem.getId();
    }

    /**
     * 添加节目视频窗
     *
     * @param pageID         页面ID
     * @param widgetMediaType 视频窗的类型
     * @param objParam       对应视频窗的参数
     * @return int
     */
    public int addWidget(int pageID, WidgetMediaType widgetMediaType, Object objParam) {
        if (null == playlist) {
            return -14;
        }
        // The id is taken before the page is searched, so a call that returns -16 or -17 still
        // uses up one id.
        int widgetID = id++;
        for (Scene scene : scenes) {
            if (scene.getPage().getId() == pageID) {
                // The container gets the same id as its widget, and the returned id is the one
                // that deleteWidget and setWidgetParam expect.
                WidgetContainer widgetContainer = createDefaultWidgetContainer(widgetMediaType, objParam, widgetID);
                if (null == widgetContainer) {
                    return -17;
                }
                scene.getPage().getWidgetContainers().add(widgetContainer);
                return widgetID;
            }
        }
        // No page has that id.
        return -16;
    }

    /**
     * 删除页面
     *
     * @param pageID 页面的id
     */
    public void deletePage(int pageID) {
        // A missing program, or one with no pages, is ignored without any error.
        if (null == playlist || null == scenes || scenes.size() <= 0) {
            return;
        }
        for (Scene scene : playlist.getSceneItems()) {
            // Scene ids equal their page ids because createDefaultScene copies them, so a page id
            // finds its scene. The immediate return means the loop never continues over the list
            // it just changed.
            if (scene.getId() == pageID) {
                scenes.remove(scene);
                return;
            }
        }
    }

    /**
     * 删除部件
     *
     * @param pageID   页面的id
     * @param widgetID 部件的id
     */
    public void deleteWidget(int pageID, int widgetID) {
        // Like deletePage, a missing page or widget is ignored without any error.
        if (null == playlist || null == scenes || scenes.size() <= 0) {
            return;
        }
        for (Scene scene : playlist.getSceneItems()) {
            if (scene.getPage().getId() == pageID) {
                if (scene.getPage().getWidgetContainers().size() <= 0) {
                    return;
                }
                for (WidgetContainer widgetContainer : scene.getPage().getWidgetContainers()) {
                    if (widgetContainer.getId() == widgetID) {
                        // Removing the whole container also removes the widget, since each
                        // container built here holds one widget.
                        scene.getPage().getWidgetContainers().remove(widgetContainer);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 更新视频窗参数
     *
     * @param pageID   页面id
     * @param widgetID 部件id
     * @param widget   部件的参数
     * @return int 错误码
     */
    public int setWidgetParam(int pageID, int widgetID, Widget widget) {
        // Returns -14 with no program, -16 when there are no pages or the page has no widgets, and
        // -18 when the widget id is not found.
        if (null == playlist) {
            return -14;
        }
        if (playlist.getSceneItems().size() <= 0) {
            return -16;
        }
        // The widget takes the container's id before the search, even when the search fails.
        widget.setId(widgetID);
        for (Scene item : playlist.getSceneItems()) {
            if (item.getPage().getId() == pageID) {
                if (item.getPage().getWidgetContainers().size() <= 0) {
                    return -16;
                }
                for (WidgetContainer widgetContainer : item.getPage().getWidgetContainers()) {
                    if (widgetContainer.getId() == widgetID) {
                        // The container's widget list is emptied first, so it ends up holding only
                        // this widget.
                        widgetContainer.getContents().getWidgets().clear();
                        widgetContainer.getContents().getWidgets().add(widget);
                        return 0;
                    }
                }
            }
        }
        return -18;
    }

    /**
     * 获取某个部件
     *
     * @param pageID   页面id
     * @param widgetID 部件id
     * @return Widget
     */
    public Widget getWidgetParam(int pageID, int widgetID) {
        // Returns the first widget in the container, the one addWidget or setWidgetParam put
        // there. It is the live object, so editing it changes the playlist.
        if (null == playlist) {
            return null;
        }
        if (playlist.getSceneItems().size() <= 0) {
            return null;
        }
        for (Scene item : playlist.getSceneItems()) {
            if (item.getPage().getId() == pageID) {
                if (item.getPage().getWidgetContainers().size() <= 0) {
                    return null;
                }
                for (WidgetContainer widgetContainer : item.getPage().getWidgetContainers()) {
                    if (widgetContainer.getId() == widgetID) {
                        return widgetContainer.getContents().getWidgets().get(0);
                    }
                }
            }
        }
        return null;
    }


    /**
     * 更新某个页面参数
     *
     * @param pageID   页面id
     * @param pageItem 页面内容
     * @return int 错误码
     */
    public int setPageParam(int pageID, PageItem pageItem) {
        // Lookups go by page id, so the new page must carry the same id, or later calls with
        // pageID will not find it. The scene's own id and name stay unchanged.
        if (null == playlist) {
            return -14;
        }
        if (playlist.getSceneItems().size() <= 0) {
            return -16;
        }
        for (Scene item : playlist.getSceneItems()) {
            if (item.getPage().getId() == pageID) {
                item.setPage(pageItem);
                return 0;
            }
        }
        return -16;
    }

    /**
     * 获取某个页面
     * @param pageID
     * @return pageItem
     */
    public PageItem getPageItem(int pageID) {
        // Returns the live page, so editing it changes the playlist without calling setPageParam.
        if (null == playlist) {
            return null;
        }
        if (playlist.getSceneItems().size() <= 0) {
            return null;
        }
        for (Scene item : playlist.getSceneItems()) {
            if (item.getPage().getId() == pageID) {
                return item.getPage();
            }
        }
        return null;
    }


    /**
     * 制作好的节目,输出到本地
     *
     * @param outPutPath 节目的输出路径
     * @return int
     */
    public int makeProgram(String outPutPath) {
        // Both -14 returns leave the output folders untouched. An empty path is the only case
        // makeOutputPath rejects.
        if (null == playlist) {
            return -14;
        }
        if (!makeOutputPath(outPutPath)) {
            return -14;
        }
        // The parameter shadows the field. Output goes to <path>/Nova/program/<programName>/, and
        // media goes to the shared <path>/Nova/media/.
        this.outPutPath = outPutPath + "/Nova/program/" + programName + "/";
        outPutMediaPath = outPutPath + "/Nova/media/";
        // Turns off insert play, so createDefaultConstraintScheduler, createDefaultPlaySolution
        // and createDefaultPlaySolutionRelation take their normal branches.
        insertPlay = false;
        // Order matters: the play solution raises taskId before createRelationFile reads it, and
        // the planlist comes last because it hashes the four files written before it.
        createPlayListFile();
        createScheduleConstraintFile(0, 0);
        createPlaySolutionFile(null);
        createRelationFile();
        createPlanListFile();
        return 0;
    }

    /**
     * Set by the two make methods and read while the files are built, so it describes only the
     * most recent make call.
     */
    private boolean insertPlay = false;
    /**
     * These three lists are filled in step by makeTimingProgram and replaced by initTimingProgram.
     */
    private List<Relation> timingPlaySolutionRelations;
    private List<PlanItemPlaylist> timingPlanListPlayLists;
    private List<ConstraintScheduler> timingScheduleConstraints;

    /**
     * 制作指定播放的节目
     *
     * @param outPutPath      输出路径
     * @param backgroundColor 背景颜色("#10000000")
     * @param start           播放的开始时间(毫秒)
     * @param duration        持续时长(毫秒)
     * @return int
     */
    public int makeInsertPlayProgram(String outPutPath, String backgroundColor, long start, long duration) {
        // Same output layout as makeProgram, but the schedule covers start to start plus duration,
        // in epoch milliseconds, and the play item gets the given background color.
        if (null == playlist) {
            return -14;
        }
        if (!makeOutputPath(outPutPath)) {
            return -14;
        }
        this.outPutPath = outPutPath + "/Nova/program/" + programName + "/";
        outPutMediaPath = outPutPath + "/Nova/media/";
        insertPlay = true;
        createPlayListFile();
        createScheduleConstraintFile(start, duration);
        createPlaySolutionFile(backgroundColor);
        createRelationFile();
        createPlanListFile();
        return 0;

    }

    private void createScheduleConstraintFile(long start, long seconds) {
        // The schedule constraint file is always named schedule_constraint.json; createPlanList
        // and the relation refer to it by that name.
        constraintFile = outPutPath + File.separator + "schedule_constraint" + ".json";
        if (makeOutputPath(outPutPath)) {
            createJsonFile(createDefaultConstraints(start, seconds), constraintFile);
        }
    }

    /**
     * The next timing scheduler id. The relation reads it and the scheduler then increments it, so
     * each parameter's pair shares one id.
     */
    private int scheduleConstraintId = 0;
    /**
     * Multiplier for timing program priorities: the first timing program gets 1000000, the next
     * 2000000.
     */
    private int scheduleAddIndex = 1;
    private List<TimingParamBean> timingPlayParams;
    /**
     * Keyed by the source program folder path. Each distinct folder maps to one copied playlist,
     * so adding the same folder twice reuses its copy.
     */
    private Map<String, TimingPlayListBean> playListMap;
    /**
     * These formatters are made strict inside addTimingPlayParam and stay strict for later calls.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String timingProgramPath;
    private String timingProgramMediaPath;
    private String playSolutionRelationFile;
    private String timingScheduleConstraintFile;
    private String timingPlaySolutionFile;
    private String timingPlanlistFile;
    /**
     * Filled by createTimingPlanList with the copied media files, which getSendProgramEntity then
     * sends.
     */
    private List<File> timingProgramMediaFiles;


    /**
     * Must come before addTimingPlayParam and makeTimingProgram, because it creates the lists they
     * append to. It also discards any parameters added before.
     */
    public int initTimingProgram() {
        timingPlanListPlayLists = new ArrayList<>();
        timingPlaySolutionRelations = new ArrayList<>();
        timingScheduleConstraints = new ArrayList<>();
        timingPlayParams = new ArrayList<>();
        playListMap = new HashMap<>();
        scheduleConstraintId = 0;
        scheduleAddIndex = 1;
        return 0;
    }

    /**
     * 创建默认定时参数
     *
     * @return TimingParamBean
     */
    public TimingParamBean createDefaultTimingParam() {
        // createDefaultTimingConstraint also takes its dates and times from a new bean like this
        // one when the program is a free program.
        return new TimingParamBean();
    }

    /**
     * 获取已经添加的定时参数
     *
     * @return List<TimingParamBean>
     */
    public List<TimingParamBean> getTimingPlayParams() {
        return timingPlayParams;
    }

    /**
     * 添加一个定时播放
     *
     * @param playParamBean 播放参数
     * @return Int
     */
    public int addTimingPlayParam(TimingParamBean playParamBean) {
        // The program name holds a program folder path. The method returns -19 if the path does
        // not exist and -33 if it is not a folder.
        if (null == playParamBean) {
            return -14;
        }
        File playProgram = new File(playParamBean.getProgramName());
        if (!playProgram.exists()) {
            return -19;
        }
        if (!playProgram.isDirectory()) {
            return -33;
        }
        String proPath = playParamBean.getProgramName();
        // One trailing separator is dropped, so "a/show/" becomes "a/show". Map keys and scheduler
        // names then match the form without the slash.
        if (proPath.endsWith(File.separator)) {
            playParamBean.setProgramName(proPath.substring(0, proPath.length() - 1));
        }
        // An empty type is stored as timing_program but gets the same all-day, all-week range as a
        // free program. A free_program keeps its type.
        if (StringUtil.isEmpty(playParamBean.getProgramType()) || playParamBean.getProgramType().equals("free_program")) {//自由节目
            if (StringUtil.isEmpty(playParamBean.getProgramType())) {
                playParamBean.setProgramType("timing_program");
            }
            playParamBean.setStartDate("1970-01-01");
            playParamBean.setEndDate("4012-01-01");
            playParamBean.setStartTime("00:00:00");
            playParamBean.setEndTime("23:59:59");
            HashSet<Integer> weekdays = new HashSet<>();
            weekdays.add(1);
            weekdays.add(2);
            weekdays.add(3);
            weekdays.add(4);
            weekdays.add(5);
            weekdays.add(6);
            weekdays.add(7);
            playParamBean.setWeekDays(weekdays);
        } else if (playParamBean.getProgramType().equals("timing_program")) {//定时节目
            // Strict parsing rejects out-of-range fields such as month 13 or hour 25, and they end
            // up as -35.
            sdfDate.setLenient(false);//严格校验
            sdfTime.setLenient(false);//严格校验
            try {
                // Equal start and end dates are accepted, but equal start and end times are
                // rejected below.
                if (sdfDate.parse(playParamBean.getStartDate()).getTime() > sdfDate.parse(playParamBean.getEndDate()).getTime()) {
                    return -35;
                }
                if (sdfTime.parse(playParamBean.getStartTime()).getTime() >= sdfTime.parse(playParamBean.getEndTime()).getTime()) {
                    return -35;
                }
                //格式化一下时间 yyyy-M-d > yyyy-MM-dd
                Date startDate = sdfDate.parse(playParamBean.getStartDate());
                playParamBean.setStartDate(sdfDate.format(startDate));
                Date endDate = sdfDate.parse(playParamBean.getEndDate());
                playParamBean.setEndDate(sdfDate.format(endDate));
                Date startTime = sdfTime.parse(playParamBean.getStartTime());
                playParamBean.setStartTime(sdfTime.format(startTime));
                Date endTime = sdfTime.parse(playParamBean.getEndTime());
                playParamBean.setEndTime(sdfTime.format(endTime));
            } catch (ParseException e) {
                // Any date or time that fails to parse makes the method return -35, and nothing is
                // stored.
                e.printStackTrace();
                return -35;
            }
        }
        // Types other than the two handled above are stored without a default. Every type needs
        // at least one weekday from 1 to 7 for the schedule's cron.
        if (playParamBean.getWeekDays().stream().noneMatch(day -> day > 0 && day < 8)) {
            return -35;
        }
        // The bean is stored by reference, so later changes by the caller alter what
        // makeTimingProgram reads.
        timingPlayParams.add(playParamBean);
        return 0;
    }

    /**
     * 制作一个定时播放节目
     *
     * @param programName 节目名称
     * @param programPath 节目的输出路径
     * @return int
     */
    public int makeTimingProgram(String programName, String programPath) {
        // Returns -14 for a null path and -33 when the path exists but is not a folder. Missing
        // folders are created.
        if (null == programPath) {
            return -14;
        }
        File timingProgram = new File(programPath);
        if (!timingProgram.exists()) {
            timingProgram.mkdirs();
        }
        if (!timingProgram.isDirectory()) {
            return -33;
        }
        timingProgramPath = programPath;
        if (!timingProgramPath.endsWith(File.separator)) {
            timingProgramPath += File.separator;
        }
        // With programPath "out" and programName "t", media goes to out/Nova/media/ and the JSON
        // files to out/Nova/program/t/.
        timingProgramMediaPath = timingProgramPath + "Nova" + File.separator + "media" + File.separator;
        timingProgramPath += "Nova" + File.separator + "program" + File.separator + programName + File.separator;

        File mediaDirectory = new File(timingProgramMediaPath);
        File timingProgramDirectory = new File(timingProgramPath);
        if (!mediaDirectory.exists()) {
            mediaDirectory.mkdirs();
        }
        // The program folder is deleted and recreated, so no file from an earlier run is sent with
        // the new program.
        if (timingProgramDirectory.exists()) {
            FileUtils.deleteDir(timingProgramDirectory);
        }
        timingProgramDirectory.mkdirs();
        for (int x = 0; x < timingPlayParams.size(); x++) {
            File originprogramDirectory = new File(timingPlayParams.get(x).getProgramName());
            PlanItemPlaylist planItemPlaylist = new PlanItemPlaylist();
            if (originprogramDirectory.exists() && originprogramDirectory.isDirectory()) {
                File[] listFiles = originprogramDirectory.listFiles();
                for (File file : listFiles) {
                    if (file.isFile() && file.getName().startsWith("playlist")) {
                        TimingPlayListBean timingPlayListBean = null;
                        if (!playListMap.containsKey(timingPlayParams.get(x).getProgramName())) {
                            timingPlayListBean = new TimingPlayListBean();
                            timingPlayListBean.setOldPlayListName(file.getAbsolutePath());
                            // Copies are numbered by map size: the first source folder becomes
                            // playlist0.json with id 0, the second playlist1.json with id 1.
                            timingPlayListBean.setNewPlayListName(timingProgramPath + "playlist" + playListMap.size() + ".json");
                            timingPlayListBean.setPlayListId(playListMap.size());
                            playListMap.put(timingPlayParams.get(x).getProgramName(), timingPlayListBean);
                        } else {
                            timingPlayListBean = playListMap.get(timingPlayParams.get(x).getProgramName());
                        }
                        try {
                            File newPlaylistFile = new File(timingPlayListBean.getNewPlayListName());
                            if (newPlaylistFile.exists()) {
                                newPlaylistFile.delete();
                            }
                            newPlaylistFile.createNewFile();
                            String playlistString = FileUtils.readStringFromFile(timingPlayListBean.getOldPlayListName());
                            // The copy is given the new id so that the relation's playlist id and
                            // file name agree with its contents.
                            Playlist playlist = JSONUtil.fromJson(playlistString, Playlist.class);
                            playlist.setId(timingPlayListBean.getPlayListId());
                            createJsonFile(playlist, timingPlayListBean.getNewPlayListName());
                            planItemPlaylist.setFileName(timingPlayListBean.getNewPlayListName().substring(timingPlayListBean.getNewPlayListName().lastIndexOf(File.separator) + 1));
                            // The checksum is taken after the copy has been written, so the
                            // planlist matches the file that gets sent.
                            planItemPlaylist.setMd5(FileUtils.getMD5(newPlaylistFile));
                            // Only the first playlist file in the folder's listing is used, and an
                            // IOException also stops the search.
                            break;
                        } catch (IOException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            }
            // A program folder with no playlist file has nothing to schedule.
            if (!playListMap.containsKey(timingPlayParams.get(x).getProgramName())) {
                return -35;
            }
            // The relation must be built before the scheduler. createDefaultRelation reads
            // scheduleConstraintId and createDefaultTimingConstraint then increments it, so both
            // carry the same id: 0 for the first parameter, 1 for the next. The three lists grow
            // together, so index x refers to the same parameter in each.
            timingPlaySolutionRelations.add(createDefaultRelation(timingPlayParams.get(x)));
            timingScheduleConstraints.add(createDefaultTimingConstraint(timingPlayParams.get(x)));
            timingPlanListPlayLists.add(planItemPlaylist);
        }
        //save files
        createTimingPlaySolutionRelation();
        createTimingScheduleConstraint();
        createTimingPlaySolution();
        createTimingPlanList();
        return 0;
    }

    /**
     * Task id 1 matches the single play item id written by createTimingPlaySolution. The
     * constraint id is read before createDefaultTimingConstraint increments it.
     */
    private Relation createDefaultRelation(TimingParamBean playParamBean) {
        Relation relation = new Relation();
        relation.setTaskId(1);
        relation.setPlaySolutionSource("play_solution.json");
        List<ConstraintSchedule> scheduleConstraints = new ArrayList<>();
        ConstraintSchedule constraintSchedule = new ConstraintSchedule();
        constraintSchedule.setConstraintId(scheduleConstraintId);
        constraintSchedule.setConstraintSource("schedule_constraint.json");
        List<ConstraintPlaylist> playlists = new ArrayList<>();
        ConstraintPlaylist constraintPlaylist = new ConstraintPlaylist();
        constraintPlaylist.setPlaylistId(playListMap.get(playParamBean.getProgramName()).getPlayListId());
        String playlistName = playListMap.get(playParamBean.getProgramName()).getNewPlayListName();
        // Only the file name is kept, for example "playlist0.json", since every file sits in the
        // same program folder.
        constraintPlaylist.setPlaylistSource((playlistName.substring(playlistName.lastIndexOf(File.separator) + 1)));
        playlists.add(constraintPlaylist);
        constraintSchedule.setPlaylists(playlists);
        scheduleConstraints.add(constraintSchedule);
        relation.setScheduleConstraints(scheduleConstraints);
        return relation;
    }

    private void createTimingPlaySolutionRelation() {
        playSolutionRelationFile = timingProgramPath + "playSolutionRelation" + ".json";
        // The relation is written only when createEmptyFile reports success; otherwise no relation
        // file is written for the timing program.
        if (FileUtils.createEmptyFile(new File(playSolutionRelationFile))) {
            PlaySolutionRelation playSolutionRelation = new PlaySolutionRelation();
            // Takes the next value of the shared counter, so the relation id depends on every
            // earlier page, widget and file.
            playSolutionRelation.setId(id++);
            playSolutionRelation.setName("playSolutionRelation");
            playSolutionRelation.setPlaySolutionSource("play_solution.json");
            playSolutionRelation.setRelations(timingPlaySolutionRelations);
            createJsonFile(playSolutionRelation, playSolutionRelationFile);
        }
    }

    private ConstraintScheduler createDefaultTimingConstraint(TimingParamBean playParamBean) {
        ConstraintScheduler constraintScheduler = new ConstraintScheduler();
        constraintScheduler.setId(scheduleConstraintId++);
        // The scheduler is named after the last segment of the source folder path, "a/show" giving
        // "show".
        constraintScheduler.setName(playParamBean.getProgramName().substring(playParamBean.getProgramName().lastIndexOf(File.separator) + 1));
        // A free program gets priority 1 and its own dates are replaced by a new default bean's.
        // Each timing program gets 1000000 times its order of addition.
        if (playParamBean.getProgramType().equals("free_program")) {//自由节目
            constraintScheduler.setPriority(1);
            playParamBean = createDefaultTimingParam();//使用默认的参数
        } else {//定时节目
            constraintScheduler.setPriority(1000000 * scheduleAddIndex++);
        }
        // The string joins date, "T", time, "Z" and the parameter's time zone text, in the form
        // yyyy-MM-ddTHH:mm:ssZ followed by the zone.
        constraintScheduler.setStartTime(playParamBean.getStartDate() + "T" + playParamBean.getStartTime() + "Z" + playParamBean.getTimeZone());
        constraintScheduler.setEndTime(playParamBean.getEndDate() + "T" + playParamBean.getEndTime() + "Z" + playParamBean.getTimeZone());
        List<String> crons = new ArrayList<>();
        StringBuilder cronStr = new StringBuilder();
        // Weekdays outside 1..7 are dropped; {1, 3, 5} gives "0 0 0 ? * 1,3,5". addTimingPlayParam
        // refuses a parameter with no valid weekday, so the builder is never empty here.
        for (Integer i : playParamBean.getWeekDays()) {
            if (i > 0 && i < 8) {
                cronStr.append(i);
                cronStr.append(",");
            }
        }
        crons.add("0 0 0 ? * " + cronStr.substring(0, cronStr.length() - 1));
        constraintScheduler.setCron(crons);
        return constraintScheduler;
    }

    private void createTimingScheduleConstraint() {
        timingScheduleConstraintFile = timingProgramPath + "schedule_constraint" + ".json";
        if (FileUtils.createEmptyFile(new File(timingScheduleConstraintFile))) {
            Constraints constraints = new Constraints();
            // A fixed id of 0, unlike the normal program path, which takes an id from the shared
            // counter.
            constraints.setId(0);
            constraints.setName("schedule_constraint");
            constraints.setConstraints(timingScheduleConstraints);
            createJsonFile(constraints, timingScheduleConstraintFile);
        }
    }

    private void createTimingPlaySolution() {
        timingPlaySolutionFile = timingProgramPath + "play_solution" + ".json";
        // The file is rewritten only when createEmptyFile succeeds.
        if (FileUtils.createEmptyFile(new File(timingPlaySolutionFile))) {
            //设置play_solution
            PlaySolution playSolution = new PlaySolution();
            playSolution.setVersion("1.0.0");
            Source source = new Source();
            source.setType(SourceType.TYPE_NOVA);
            source.setPlatform(SourcePlatform.PLATFORM_PC);
            playSolution.setSource(source);
            playSolution.setUuid(UUID.randomUUID().toString());
            playSolution.setName("play_solution");
            playSolution.setPickType("DEFAULT");
            List<Integer> targets = new ArrayList<>();
            targets.add(-1);
            playSolution.setTarget(targets);

            List<ItemPlayProgram> items = new ArrayList<>();
            ItemPlayProgram itemPlayProgram = new ItemPlayProgram();
            // Id 1 is the task id every timing relation points at, so one play item serves all
            // scheduled playlists.
            itemPlayProgram.setId(1);
            itemPlayProgram.setName("local_net_program_task");
            itemPlayProgram.setzOrder(1);
            Layout layout = new Layout("0%", "0%", "100%", "100%");
            itemPlayProgram.setLayout(layout);
            items.add(itemPlayProgram);
            playSolution.setItems(items);
            playSolution.setItemCount(items.size());
            createJsonFile(playSolution, timingPlaySolutionFile);
        }
    }

    private void createTimingPlanList() {
        // Reset on each run, so the transfer later sends only media copied by the latest
        // makeTimingProgram.
        timingProgramMediaFiles = new ArrayList<>();
        timingPlanlistFile = timingProgramPath + "planlist" + ".json";
        Planlist planlist = new Planlist();
        planlist.setName("local_net_planl");
        Source source = new Source(SourceType.TYPE_NOVA, SourcePlatform.PLATFORM_PC);
        planlist.setSource(source);
        //playRelations
        List<PlanItemPlaySolutionRelation> playRelations = new ArrayList<>();
        PlanItemPlaySolutionRelation planItemPlaySolutionRelation = new PlanItemPlaySolutionRelation();
        planItemPlaySolutionRelation.setFileName("playSolutionRelation.json");
        // The hashes read files written earlier in this run, which is why this method runs last.
        planItemPlaySolutionRelation.setMd5(FileUtils.getMD5(new File(playSolutionRelationFile)));
        playRelations.add(planItemPlaySolutionRelation);
        planlist.setPlayRelations(playRelations);
        //playSolutions
        List<PlanItemPlaySolution> playSolutions = new ArrayList<>();
        PlanItemPlaySolution planItemPlaySolution = new PlanItemPlaySolution();
        planItemPlaySolution.setFileName("play_solution.json");
        planItemPlaySolution.setMd5(FileUtils.getMD5(new File(timingPlaySolutionFile)));
        playSolutions.add(planItemPlaySolution);
        planlist.setPlaySolutions(playSolutions);
        //playlists
        planlist.setPlaylists(timingPlanListPlayLists);
        //scheduleConstraints
        List<PlanItemScheduleConstraint> scheduleConstraints = new ArrayList<>();
        PlanItemScheduleConstraint planItemScheduleConstraint = new PlanItemScheduleConstraint();
        planItemScheduleConstraint.setFileName("schedule_constraint.json");
        planItemScheduleConstraint.setMd5(FileUtils.getMD5(new File(timingScheduleConstraintFile)));
        scheduleConstraints.add(planItemScheduleConstraint);
        planlist.setScheduleConstraints(scheduleConstraints);
        //medialist
        List<PlanItemMedialist> medialists = new ArrayList<>();
        planlist.setMedialists(medialists);
        //resources
        List<PlanItemRes> resources = new ArrayList<>();
        // Each copied playlist is read back so that its widgets' media can be copied and listed.
        for (Map.Entry<String, TimingPlayListBean> entry : playListMap.entrySet()) {
            String playlistString = FileUtils.readStringFromFile(entry.getValue().getNewPlayListName());
            Playlist playlist = JSONUtil.fromJson(playlistString, Playlist.class);
            for (Scene scene : playlist.getSceneItems()) {
                for (WidgetContainer widgetContainer : scene.getPage().getWidgetContainers()) {
                    for (Widget widget : widgetContainer.getContents().getWidgets()) {
                        // Picture, video and GIF files are copied into the shared media folder
                        // under their checksum-based names.
                        if (makeOutputPath(timingProgramMediaPath)) {
                            switch (widget.getType()) {
                                case "PICTURE":
                                case "VIDEO":
                                case "GIF":
                                    FileUtils.copyFile(widget.getOriginalDataSource(), timingProgramMediaPath + widget.getDataSource());
                                    timingProgramMediaFiles.add(new File(timingProgramMediaPath + widget.getDataSource()));
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Only file-backed widgets get a resource entry here; stream widgets get
                        // none, unlike in createPlanList. The checksum comes from the original
                        // file.
                        switch (widget.getType()) {
                            case "PICTURE":
                            case "VIDEO":
                            case "GIF":
                                PlanItemRes planItemRes = new PlanItemRes();
                                planItemRes.setFileName(widget.getDataSource());
                                planItemRes.setMd5(FileUtils.getMD5(new File(widget.getOriginalDataSource())));
                                planItemRes.setType(widget.getType());
                                planItemRes.setSize(widget.getFilesize());
                                resources.add(planItemRes);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        planlist.setResources(resources);
        createJsonFile(planlist, timingPlanlistFile);
    }

    /**
     * 获取定时节目的SendProgram参数
     *
     * @param sendProgramFilePath   节目路径
     * @param programName           节目名称
     * @param deviceIdentifier      设备的deviceIdentifier
     * @return SendProgram
     */
    private SendProgram getSendProgramEntity(String sendProgramFilePath, String programName, String deviceIdentifier) throws IOException {
        // Only checks that the path is non-empty; all files come from the last makeTimingProgram,
        // which must have run on this instance first.
        if (null == sendProgramFilePath || sendProgramFilePath.isEmpty()) {
            return null;
        }
        SendProgram sendProgram = new SendProgram();

        sendProgram.setMediaFiles(timingProgramMediaFiles);
        // Only plain files directly inside the program folder are sent as solution files.
        List<File> solutionFiles = getFileFromFolder(timingProgramPath);
        sendProgram.setSolutionFiles(solutionFiles);
        File pngFile = getPngFromFolder(timingProgramPath);
        if (null == pngFile) {
            // The default thumbnail is made after the solution files have been listed, so it is
            // neither among them nor counted in the total size.
            pngFile = createDefaultPng(timingProgramPath);
        }
        sendProgram.setThumbnailFile(pngFile);
        TransferInfo.RequestTransferData programInfo = new TransferInfo.RequestTransferData();
        programInfo.setDeviceIdentifier(deviceIdentifier);
        programInfo.setType("DEFAULT");
        programInfo.setSource(0);
        long totalSize = 0;
        for (File file : timingProgramMediaFiles) {
            totalSize += file.length();
        }
        for (File file : solutionFiles) {
            totalSize += file.length();
        }
        programInfo.setTotalSize(totalSize);
        TransferInfo.BaseProgramInfo solutions = new TransferInfo.BaseProgramInfo();
        solutions.setName(programName);
        // The identifier is the planlist checksum, so an unchanged program sends the same
        // identifier.
        solutions.setIdentifier(FileUtils.getMD5(new File(timingProgramPath + File.separator + "planlist" + ".json")));
        programInfo.setSolutions(solutions);
        sendProgram.setProgramInfo(programInfo);
        return sendProgram;
    }

    /**
     * 创建默认图片
     *
     * @param path 图片路径
     * @return File
     */
    private File createDefaultPng(String path) throws IOException {
        File pngFile = null;
        // On the phone platform no image is drawn and the file comes from FileUtil.createNewFile.
        int platform = DeviceManager.getInstance().getCurrentPlatform();
        if (SourcePlatform.PLATFORM_PHONE == platform) {//android目前不能绘图
            pngFile = FileUtil.createNewFile(path);
        } else {//windows
            int width = defaultWidth;
            int height = defaultHeight;
            // Every pixel starts black and the outline is also black, so the thumbnail is a plain
            // black 512 by 512 image.
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g2d = image.createGraphics();
            g2d.setColor(new Color(0, 0, 0));
            g2d.setStroke(new BasicStroke(1));
            Rectangle2D rect = new Rectangle2D.Double(0, 0, width, height);
            g2d.draw(rect);
            g2d.dispose();
            // The path is joined without a separator, so callers pass a folder path that ends in
            // one, as both callers do.
            String fileName = path + "default.png";
            // ImageIO.write returns false when no PNG writer is available; the method then returns
            // null.
            if (ImageIO.write(image, "png", new File(fileName))) {
                pngFile = new File(fileName);
            }
        }
        return pngFile;
    }

    /**
     * 开始常规定时节目发送。
     *
     * @param sendProgramFilePath         定时要发送节目的本地路径
     * @param programName                 传输节目的名称（哪一个页面）
     * @param deviceIdentifier            当前连接的deviceIdentifier
     * @param startPlayAfterTransferred   是否播放
     * @param onProgramTransferListener   回调接口
     * @throws IOException
     */
    public void startTransferTimingProgram(String sn, String sendProgramFilePath, String programName, String deviceIdentifier,
                                     boolean startPlayAfterTransferred, final ProgramSendManager.OnProgramTransferListener onProgramTransferListener) throws IOException {
        // Locking the send manager serializes building and starting transfers. A failed build
        // reports error -15 through the listener and starts nothing.
        synchronized (programSendManager) {
            SendProgram sendProgram = getSendProgramEntity(sendProgramFilePath,
                    programName, deviceIdentifier);
            if (null == sendProgram) {
                ErrorDetail errorDetail = new ErrorDetail(-15, "Null_Object");
                onProgramTransferListener.onError(errorDetail);
                return;
            }
            programSendManager.startTransfer(sn, sendProgram, startPlayAfterTransferred, onProgramTransferListener, false, false);
        }
    }

    /**
     * Needs a current playlist from initProgram or readProgram.
     */
    public void setPickPolicy(String pickPolicy) {
        playlist.setPickPolicy(pickPolicy);
    }

    /**
     * The scene copies the page's id and name, which lets deletePage find a scene by page id. It
     * plays once for 10000 and is valid on all seven weekdays.
     */
    private Scene createDefaultScene(PageItem pageItem) {
        Scene scene = new Scene();
        scene.setId(pageItem.getId());
        scene.setName(pageItem.getName());
        scene.setEnable(true);
        scene.setType("PAGE");
        scene.setRules("TIMES");
        scene.setDuration(10000);
        scene.setRepeatCount(1);
        scene.setBackgroundColor("#00000000");
        scene.setBackgroundDrawable("");
        scene.setBackgroundMusic("");
        List<ConstraintValid> validConstraints = new ArrayList<>();
        ConstraintValid constraintValid = new ConstraintValid();
        constraintValid.setStartTime("1970-01-01T00:00:00Z+8:00");
        constraintValid.setEndTime("4012-01-01T23:59:59Z+8:00");
        List<String> cron = new ArrayList<>();
        cron.add("0 0 0 ? * 1,2,3,4,5,6,7");    //Quartz格式，一周七天都有效
        constraintValid.setCron(cron);
        validConstraints.add(constraintValid);
        scene.setConstraints(validConstraints);
        scene.setPage(pageItem);
        return scene;
    }

    /**
     * Returns null when the widget cannot be built, which addWidget turns into -17.
     */
    private WidgetContainer createDefaultWidgetContainer(WidgetMediaType widgetMediaType, Object objParam, int widgetID) {
        Widget widget = createWidgetWithDefaultParams(widgetMediaType, objParam);
        if (null == widget) {
            return null;
        }
        WidgetContainer widgetContainer = new WidgetContainer();
        widget.setId(widgetID);
        widgetContainer.setId(widget.getId());
        widgetContainer.setEnable(true);
        widgetContainer.setPickPolicy("ORDER");
        widgetContainer.setName("页面1");
        // The widget takes its zOrder first, inside createWidgetWithDefaultParams, then the
        // container: from 1, the widget gets 1 and the container 2, and the next widget 3.
        widgetContainer.setzOrder(zOrder++);
        Layout layout = new Layout("0%", "0%", "100%", "100%");
        widgetContainer.setLayout(layout);
        Border border = createDefaultBorder();
        widgetContainer.setBorder(border);
        Contents contents = new Contents();
        List<Widget> listWidget = new ArrayList<>();
        listWidget.add(widget);
        contents.setWidgets(listWidget);
        widgetContainer.setContents(contents);
        return widgetContainer;
    }

    private Widget createWidgetWithDefaultParams(WidgetMediaType widgetMediaType, Object objParam) {
        Widget widget = new Widget();
        widget.setEnable(true);
        widget.setRepeatCount(1);
        // Streams get a duration of 100000; every other type gets 10000.
        if (WidgetMediaType.STREAM == widgetMediaType) {
            widget.setDuration(100000);
        } else {
            widget.setDuration(10000);
        }
        widget.setType(transMap.get(widgetMediaType));
        widget.setBackgroundMusic("");
        widget.setBackgroundColor("#00000000");
        widget.setBackgroundDrawable("");
        widget.setzOrder(zOrder++);
        widget.setDisplayRatio("FULL");
        Layout layout = new Layout("0%", "0%", "100%", "100%");
        widget.setLayout(layout);
        Animation inAnimation = createDefaultAnimation();
        Animation outAnimation = createDefaultAnimation();
        widget.setInAnimation(inAnimation);
        widget.setOutAnimation(outAnimation);
        List<ConstraintValid> validConstraints = new ArrayList<>();
        ConstraintValid constraintValid = new ConstraintValid();
        constraintValid.setStartTime("1970-01-01T00:00:00Z+8:00");
        constraintValid.setEndTime("4012-01-01T23:59:59Z+8:00");
        List<String> cron = new ArrayList<>();
        cron.add("0 0 0 ? * 1,2,3,4,5,6,7");    //Quartz格式，一周七天都有效
        constraintValid.setCron(cron);
        validConstraints.add(constraintValid);
        widget.setConstraints(validConstraints);
        switch (widgetMediaType) {
            case PICTURE:
            case VIDEO:
            case GIF:
                // File-backed widgets need a String path. An empty string leaves the data source
                // unset, but the widget is still returned.
                if (objParam instanceof String) {
                    String fileName = (String) objParam;
                    if (null != fileName && !fileName.isEmpty()) {
                        widget.setOriginalDataSource(fileName);
                        File file = new File(fileName);
                        // File.length gives 0 for a missing file, so a wrong path is stored with
                        // size 0.
                        widget.setFilesize(file.length());
                        widget.setName(file.getName());
                        String md5 = FileUtils.getMD5(new File(widget.getOriginalDataSource()));
                        // The file name must contain a dot, and the suffix keeps it, so "clip.mp4"
                        // becomes "<md5 of the file>.mp4". That is the name createPlanList copies
                        // it under. A name without a dot makes addWidget return -17.
                        if (file.getName().lastIndexOf(".") < 0) {
                            return null;
                        }
                        String suffix = file.getName().substring(file.getName().lastIndexOf("."));
                        widget.setDataSource(md5 + suffix);
                    }
                } else {
                    return null;
                }
                break;
            case STREAM:
                // The stream bean becomes the metadata as it is, and createPlanList later reads
                // its source URL from it.
                if (objParam instanceof MetaDataStream) {
                    widget.setMetadata(objParam);
                } else {
                    return null;
                }
                break;
            case ARCH_TEXT:
                // The plain text bean is turned into rich text metadata by
                // createDefaultMetaDataArchText.
                if (objParam instanceof NormalTextBean) {
                    widget.setMetadata(createDefaultMetaDataArchText(objParam));
                } else {
                    return null;
                }
                break;
            case DIGITAL_CLOCK:
                widget.setName("数字时钟");
                // The clock bean is used as it is; only the widget name is set here.
                if (objParam instanceof MetaDataDigitalClockV2) {
                    widget.setMetadata(createDefaultMetaDataDigitalClockV2(objParam));
                } else {
                    return null;
                }
                break;

        }
        return widget;
    }

    /**
     * Reads the four file paths set earlier in the same make call. The playlist file name must
     * match the one createPlayListFile used.
     */
    private Planlist createPlanList() {
        Planlist planlist = new Planlist();
        planlist.setName("local_net_planl");
        Source source = new Source(SourceType.TYPE_NOVA, SourcePlatform.PLATFORM_PC);
        planlist.setSource(source);
        //playRelations
        List<PlanItemPlaySolutionRelation> playRelations = new ArrayList<>();
        PlanItemPlaySolutionRelation planItemPlaySolutionRelation = new PlanItemPlaySolutionRelation();
        planItemPlaySolutionRelation.setFileName("playSolutionRelation.json");
        planItemPlaySolutionRelation.setMd5(FileUtils.getMD5(new File(relationFile)));
        playRelations.add(planItemPlaySolutionRelation);
        planlist.setPlayRelations(playRelations);
        //playSolutions
        List<PlanItemPlaySolution> playSolutions = new ArrayList<>();
        PlanItemPlaySolution planItemPlaySolution = new PlanItemPlaySolution();
        planItemPlaySolution.setFileName("play_solution.json");
        planItemPlaySolution.setMd5(FileUtils.getMD5(new File(solutionFile)));
        playSolutions.add(planItemPlaySolution);
        planlist.setPlaySolutions(playSolutions);
        //playlists
        List<PlanItemPlaylist> playlists = new ArrayList<>();
        PlanItemPlaylist planItemPlaylist = new PlanItemPlaylist();
        planItemPlaylist.setFileName("playlist" + playlist.getId() + ".json");
        planItemPlaylist.setMd5(FileUtils.getMD5(new File(playlistFile)));
        playlists.add(planItemPlaylist);
        planlist.setPlaylists(playlists);
        //scheduleConstraints
        List<PlanItemScheduleConstraint> scheduleConstraints = new ArrayList<>();
        PlanItemScheduleConstraint planItemScheduleConstraint = new PlanItemScheduleConstraint();
        planItemScheduleConstraint.setFileName("schedule_constraint.json");
        planItemScheduleConstraint.setMd5(FileUtils.getMD5(new File(constraintFile)));
        scheduleConstraints.add(planItemScheduleConstraint);
        planlist.setScheduleConstraints(scheduleConstraints);
        //medialist
        List<PlanItemMedialist> medialists = new ArrayList<>();
        planlist.setMedialists(medialists);
        //resources
        List<PlanItemRes> resources = new ArrayList<>();
        for (Scene scene : playlist.getSceneItems()) {
            for (WidgetContainer widgetContainer : scene.getPage().getWidgetContainers()) {
                for (Widget widget : widgetContainer.getContents().getWidgets()) {
                    // Copies each file-backed widget's original file into the shared media folder
                    // under its checksum-based name.
                    if (makeOutputPath(outPutMediaPath)) {
                        switch (widget.getType()) {
                            case "PICTURE":
                            case "VIDEO":
                            case "GIF":
                                FileUtils.copyFile(widget.getOriginalDataSource(), outPutMediaPath + widget.getDataSource());
                                break;
                            default:
                                break;
                        }
                    }
                    switch (widget.getType()) {
                        case "PICTURE":
                        case "VIDEO":
                        case "GIF":
                            PlanItemRes planItemRes = new PlanItemRes();
                            planItemRes.setFileName(widget.getDataSource());
                            planItemRes.setMd5(FileUtils.getMD5(new File(widget.getOriginalDataSource())));
                            planItemRes.setType(widget.getType());
                            planItemRes.setSize(widget.getFilesize());
                            resources.add(planItemRes);
                            break;
                        // Streams are listed by URL with size 0. The cast requires the widget
                        // metadata to be a MetaDataStream, as addWidget sets it.
                        case "STREAM_MEDIA":
                            PlanItemRes streamRes = new PlanItemRes();
                            streamRes.setFileName("流媒体");
                            streamRes.setMd5("NULL");
                            streamRes.setType(widget.getType());
                            streamRes.setSize(0);
                            streamRes.setId(widget.getId());
                            streamRes.setUrl(((MetaDataStream) widget.getMetadata()).getModelData().getSrc());
                            resources.add(streamRes);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        planlist.setResources(resources);
        return planlist;
    }

    /**
     * Builds one paragraph holding one line. Every segment uses text attribute key 0, which is the
     * caller's attributes.
     */
    private MetaDataArchText createDefaultMetaDataArchText(Object objParam) {
        MetaDataArchText metaDataArchText = new MetaDataArchText();
        metaDataArchText.setItemSource("");
        ArchTextContent archTextContent = new ArchTextContent();
        ArchTextDisplayStyle archTextDisplayStyle = new ArchTextDisplayStyle();
        archTextDisplayStyle.setSingleLine(true);
        archTextDisplayStyle.setType("PAGE_SWITCH");
        DisplayStyle.PageSwitchAttributes pageSwitchAttributes = new DisplayStyle.PageSwitchAttributes();
        pageSwitchAttributes.setInAnimation(new Animation(0, 1000));
        pageSwitchAttributes.setRemainDuration(5000);
        archTextDisplayStyle.setPageSwitchAttributes(pageSwitchAttributes);
        DisplayStyle.ScrollAttributes scrollAttributes = new DisplayStyle.ScrollAttributes();
        Effect effect = new Effect();
        effect.setSpeed(3);
        effect.setAnimation("MARQUEE_UP");
        effect.setHeadTail(false);
        effect.setHeadTailSpacing("10");
        effect.setSpeedByPixelEnable(false);
        scrollAttributes.setEffects(effect);
        archTextDisplayStyle.setScrollAttributes(scrollAttributes);
        archTextContent.setDisplayStyle(archTextDisplayStyle);
        List<ArchTextAttribute> textAttributes = new ArrayList<>();
        ArchTextAttribute archTextAttribute = new ArchTextAttribute();
        archTextAttribute.setKey(0);
        archTextAttribute.setAttributes(((NormalTextBean) objParam).getTextAttributes());
        textAttributes.add(archTextAttribute);
        archTextContent.setTextAttributes(textAttributes);
        archTextContent.setAutoPaging(false);
        List<ArchParagraph> paragraphs = new ArrayList<>();
        ArchParagraph archParagraph = new ArchParagraph();
        archParagraph.setBackgroundColor("#00000000");
        archParagraph.setHorizontalAlignment("LEFT");
        archParagraph.setVerticalAlignment("TOP");
        archParagraph.setLineSpacing(1);
        archParagraph.setLetterSpacing(0);
        List<ArchLine> lines = new ArrayList<>();
        ArchLine line = new ArchLine();
        List<ArchSeg> segs = new ArrayList<>();
        String content = ((NormalTextBean) objParam).getContent();
        if (null != content && !content.isEmpty()) {
            // Only "\r\n" splits the text: "a\r\nb" becomes two segments, "a" and "b", on one
            // line, while a lone "\n" stays inside a segment. Null or empty text leaves the line
            // with no segments.
            String[] arry = content.split("\r\n");
            for (String str : arry) {
                ArchSeg seg = new ArchSeg();
                seg.setAttributeKey(0);
                seg.setContent(str);
                segs.add(seg);
            }
        }
        line.setSegs(segs);
        lines.add(line);
        archParagraph.setLines(lines);
        paragraphs.add(archParagraph);
        archTextContent.setParagraphs(paragraphs);
        metaDataArchText.setContent(archTextContent);
        return metaDataArchText;
    }

    /**
     * Returns the same object, cast.
     */
    private MetaDataDigitalClockV2 createDefaultMetaDataDigitalClockV2(Object object) {
        return (MetaDataDigitalClockV2) object;
    }


    /**
     * Returns false only for an empty path. For any other path it returns true, and the mkdirs
     * result is not checked.
     */
    private boolean makeOutputPath(String outPutPath) {
        if (!StringUtil.isEmpty(outPutPath)) {
            File file = new File(outPutPath);
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            }
        } else {
            return false;
        }
        return true;
    }

    private PageItem createDefaultPage() {
        PageItem pageItem = new PageItem();
        pageItem.setId(id++);
        // The name uses the counter after the increment, so a page with id 3 is named "page4".
        pageItem.setName("page" + id);
        pageItem.setBorder(createDefaultBorder());
        pageItem.setInAnimation(createDefaultAnimation());
        pageItem.setOutAnimation(createDefaultAnimation());
        List<WidgetGroup> widgetGroups = new ArrayList<>();
        pageItem.setWidgetGroups(widgetGroups);
        List<Widget> widgets = new ArrayList<>();
        pageItem.setWidgets(widgets);
        List<WidgetContainer> widgetContainers = new ArrayList<>();
        pageItem.setWidgetContainers(widgetContainers);
        return pageItem;
    }

    private Border createDefaultBorder() {
        Border border = new Border();
        border.setName("border");
        // Zero thickness on all four sides, with a 2% corner radius and a clockwise effect at
        // speed 3.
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

    private Animation createDefaultAnimation() {
        // The same default is used for page and widget in and out animations.
        return new Animation(0, 1000);
    }

    private void createJsonFile(Object object, String path) {
        JSONUtil.writeObjectToJsonFile(object, path);
    }

    private void createPlayListFile() {
        // Named after the playlist id, for example playlist1.json. The relation and planlist build
        // the same name separately.
        playlistFile = outPutPath + File.separator + "playlist" + playlist.getId() + ".json";
        if (makeOutputPath(outPutPath)) {
            createJsonFile(playlist, playlistFile);
        }
    }

    private SimpleDateFormat schedulerDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private ConstraintScheduler createDefaultConstraintScheduler(long start, long seconds) {
        ConstraintScheduler constraintScheduler = new ConstraintScheduler();
        constraintScheduler.setId(constraintId);
        constraintScheduler.setName("schedule_item" + constraintId);
        constraintScheduler.setType("NORMAL");
        constraintScheduler.setPriority(1000);
        // For insert play the time zone comes from the "Z" pattern, for example "+0800", and
        // becomes "+08:00". The end is start plus the duration in milliseconds, so adding 60000
        // ends one minute later.
        if (insertPlay) {
            DateFormat dateFormat = new SimpleDateFormat("Z");
            String timeZone = dateFormat.format(new Date());
            String startTime = schedulerDateFormat.format(start).replace(" ", "T") + "Z" + timeZone.substring(0, 3) + ":" + timeZone.substring(3, 5);
            String endTime = schedulerDateFormat.format(start + seconds).replace(" ", "T") + "Z" + timeZone.substring(0, 3) + ":" + timeZone.substring(3, 5);
            constraintScheduler.setStartTime(startTime);
            constraintScheduler.setEndTime(endTime);
        } else {
            // Outside insert play the scheduler always uses this fixed wide range with a +08:00
            // offset, whatever the local zone.
            constraintScheduler.setStartTime("1970-01-01T00:00:00Z+08:00");
            constraintScheduler.setEndTime("4012-01-01T23:59:59Z+08:00");
        }
        List<String> crons = new ArrayList<>();
        crons.add("0 0 0 ? * 1,2,3,4,5,6,7");    //Quartz格式，一周七天都有效
        constraintScheduler.setCron(crons);
        return constraintScheduler;
    }

    private Constraints createDefaultConstraints(long start, long seconds) {
        Constraints constraints = new Constraints();
        // Takes the next shared id. The single scheduler inside keeps the fixed constraintId.
        constraints.setId(id++);
        constraints.setName("schedule_constraint");
        List<ConstraintScheduler> constraintSchedulers = new ArrayList<>();
        constraintSchedulers.add(createDefaultConstraintScheduler(start, seconds));
        constraints.setConstraints(constraintSchedulers);
        return constraints;
    }

    private PlaySolution createDefaultPlaySolution(String backgroundColor) {
        PlaySolution playSolution = new PlaySolution();
        playSolution.setVersion("1.0.0");
        Source source = new Source();
        source.setType(SourceType.TYPE_NOVA);
        source.setPlatform(SourcePlatform.PLATFORM_PC);
        playSolution.setSource(source);
        playSolution.setUuid(UUID.randomUUID().toString());
        playSolution.setName("play_solution");
        playSolution.setPickType("DEFAULT");
        List<Integer> targets = new ArrayList<>();
        targets.add(-1);
        playSolution.setTarget(targets);

        List<ItemPlayProgram> items = new ArrayList<>();
        ItemPlayProgram itemPlayProgram = new ItemPlayProgram();
        itemPlayProgram.setName("local_net_program_task");
        Layout layout = new Layout("0%", "0%", "100%", "100%");
        itemPlayProgram.setLayout(layout);
        items.add(itemPlayProgram);
        playSolution.setItems(items);
        playSolution.setItemCount(items.size());
        // For insert play the item id and zOrder share the same fixed value, which the relation
        // also uses as its task id. taskId still grows, so exactly one relation is produced.
        if (insertPlay) {
            itemPlayProgram.setBackgroundColor(backgroundColor);
            itemPlayProgram.setzOrder(88888888);
            itemPlayProgram.setId(88888888);
            taskId++;
        } else {
            // For a normal program the first item gets id 0 and taskId becomes 1, so the relation
            // loop emits one relation with task id 0.
            itemPlayProgram.setId(taskId++);
            itemPlayProgram.setzOrder(zOrder++);
        }
        return playSolution;
    }

    private void createPlaySolutionFile(String backgroundColor) {
        // Always named play_solution.json, the name the relation and planlist refer to.
        solutionFile = outPutPath + File.separator + "play_solution" + ".json";
        if (makeOutputPath(outPutPath)) {
            createJsonFile(createDefaultPlaySolution(backgroundColor), solutionFile);
        }
    }

    private void createPlanListFile() {
        planlistFile = outPutPath + File.separator + "planlist" + ".json";
        if (makeOutputPath(outPutPath)) {
            createJsonFile(createPlanList(), planlistFile);
        }
    }

    private void createRelationFile() {
        // createPlaySolutionFile must run first; with taskId still 0, the relation list would be
        // empty.
        relationFile = outPutPath + File.separator + "playSolutionRelation" + ".json";
        if (makeOutputPath(outPutPath)) {
            createJsonFile(createDefaultPlaySolutionRelation(), relationFile);
        }
    }

    private PlaySolutionRelation createDefaultPlaySolutionRelation() {
        PlaySolutionRelation playSolutionRelation = new PlaySolutionRelation();
        playSolutionRelation.setId(id++);
        playSolutionRelation.setName("playSolutionRelation");
        playSolutionRelation.setPlaySolutionSource("play_solution.json");
        List<Relation> relations = new ArrayList<>();
        // One relation per play item built since the last reset, each pointing at constraintId and
        // the current playlist.
        for (int i = 0; i < taskId; i++) {
            Relation relation = new Relation();
            if (insertPlay) {
                relation.setTaskId(88888888);
            } else {
                relation.setTaskId(i);
            }
            List<ConstraintSchedule> scheduleConstraints = new ArrayList<>();
            ConstraintSchedule constraintSchedule = new ConstraintSchedule();
            constraintSchedule.setConstraintId(constraintId);
            constraintSchedule.setConstraintSource("schedule_constraint.json");
            List<ConstraintPlaylist> playlists = new ArrayList<>();
            ConstraintPlaylist constraintPlaylist = new ConstraintPlaylist();
            constraintPlaylist.setPlaylistId(playlist.getId());
            constraintPlaylist.setPlaylistSource("playlist" + playlist.getId() + ".json");
            playlists.add(constraintPlaylist);
            constraintSchedule.setPlaylists(playlists);
            scheduleConstraints.add(constraintSchedule);
            relation.setScheduleConstraints(scheduleConstraints);
            relations.add(relation);
        }
        // Reset so the next make call starts counting task ids from 0 again.
        taskId = 0;
        playSolutionRelation.setRelations(relations);
        return playSolutionRelation;
    }

    /**
     * Lists only the files directly inside the folder; subfolders are skipped and a missing folder
     * gives an empty list.
     */
    private List<File> getFileFromFolder(String path) {
        List<File> fileList = new ArrayList<>();
        File file = new File(path);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files.length == 0) {
                return fileList;
            }
            for (File childFile : files) {
                if (!childFile.isDirectory()) {
                    fileList.add(childFile);
                }
            }
            return fileList;
        }
        return fileList;
    }

    private File getPngFromFolder(String path) {
        File file = new File(path);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files.length == 0) {
                return null;
            }
            for (File childFile : files) {
                // Returns the first file in listing order whose name ends in "png" or "PNG"; a
                // name like "a.Png" does not match.
                if (!childFile.isDirectory() && ((childFile.getName().endsWith("png") || (childFile.getName().endsWith("PNG"))))) {
                    return childFile;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    private void copyPngFile(File srcFile, File destFile) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(destFile);
            // Copies in 1024-byte chunks until read returns -1, then closes both streams in the
            // finally block.
            byte[] bytes = new byte[1024];
            int n = 0;
            while ((n = fis.read(bytes)) != -1) {
                fos.write(bytes, 0, n);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始常规节目发送。
     *
     * @param sendProgramFilePath         要发送节目的本地路径
     * @param programName                 传输节目的名称（哪一个页面）
     * @param deviceIdentifier            当前连接的deviceIdentifier
     * @param startPlayAfterTransferred   是否播放
     * @param onProgramTransferListener   回调接口
     * @throws IOException
     */
    public void startTransfer(String sn, String sendProgramFilePath, String programName, String deviceIdentifier,
                              boolean startPlayAfterTransferred, final ProgramSendManager.OnProgramTransferListener onProgramTransferListener) throws IOException {
        // Sends with the local flag false, and both trailing flags to startTransfer false.
        synchronized (programSendManager) {
            SendProgram sendProgram = getSendProgram(sendProgramFilePath, programName, deviceIdentifier, false);
            if (null == sendProgram) {
                ErrorDetail errorDetail = new ErrorDetail(-15, "Null_Object");
                onProgramTransferListener.onError(errorDetail);
                return;
            }
            programSendManager.startTransfer(sn, sendProgram, startPlayAfterTransferred, onProgramTransferListener, false, false);
        }
    }

    /**
     * 开始插播节目发送
     *
     * @param sendProgramFilePath         要发送节目的本地路径
     * @param programName                 传输节目的名称（哪一个页面）
     * @param deviceIdentifier            当前连接的deviceIdentifier
     * @param local
     * @param normalProgramPlay           是否播放节目表
     * @param onProgramTransferListener   回调接口
     * @throws IOException
     */
    public void startInsertplayTransfer(String sn, String sendProgramFilePath, String programName, String deviceIdentifier,
                                        boolean local, boolean normalProgramPlay, final ProgramSendManager.OnProgramTransferListener onProgramTransferListener) throws IOException {
        // Insert-play transfers always start playing after the transfer, and they pass true and
        // the normalProgramPlay flag as the last two arguments.
        synchronized (programSendManager) {
            SendProgram sendProgram = getSendProgram(sendProgramFilePath,
                    programName, deviceIdentifier, local);
            if (null == sendProgram) {
                ErrorDetail errorDetail = new ErrorDetail(-15, "Null_Object");
                onProgramTransferListener.onError(errorDetail);
                return;
            }
            programSendManager.startTransfer(sn, sendProgram, true, onProgramTransferListener, true, normalProgramPlay);
        }
    }

    /**
     * 获取插播节目请求
     *
     * @param listener 请求结果回调接口
     * @return IRequestAsync IRequestAsync
     */
    public IRequestAsync getInsertPlayList(String sn, final OnResultListenerN<TransferInfo.EndInsertPlayTransferData, ErrorDetail> listener) {
        // Delegates under the play list manager's lock, and the result arrives through the
        // listener.
        synchronized (playListManager) {
            return playListManager.getInsertPlayList(sn, listener);
        }
    }

    /**
     * 停止播放插播节目
     *
     * @param programIdentifier 插播节目的identifier
     * @param planListUrl       planlist地址
     * @param listener          请求结果回调接口
     * @return IRequestAsync
     */
    public IRequestAsync stopInsertPlay(String sn, String programIdentifier, String planListUrl, final OnResultListenerN<Integer, ErrorDetail> listener) {
        // The identifier and planlist URL go to the device unchanged.
        synchronized (playListManager) {
            return playListManager.stopInsertPlay(sn, programIdentifier, planListUrl, listener);
        }
    }

    /**
     * 获取SendProgram参数
     *
     * @param sendProgramFilePath 节目路径
     * @param programName         节目名称
     * @param deviceIdentifier    设备的deviceIdentifier
     * @param local               local标志
     * @return SendProgram
     */
    private SendProgram getSendProgram(String sendProgramFilePath, String programName, String deviceIdentifier, boolean local) throws IOException {
        if (null == sendProgramFilePath || sendProgramFilePath.isEmpty()) {
            return null;
        }
        SendProgram sendProgram = new SendProgram();
        // The media folder is shared by every program under the same root, so every file in it is
        // sent, including media of other programs.
        String mediaPath = sendProgramFilePath + File.separator + "Nova" + File.separator + "media" + File.separator;
        String programPath = sendProgramFilePath + File.separator + "Nova" + File.separator + "program" + File.separator + programName + File.separator;
        List<File> mediaFiles = getFileFromFolder(mediaPath);
        List<File> solutionFiles = getFileFromFolder(programPath);
        sendProgram.setMediaFiles(mediaFiles);
        sendProgram.setSolutionFiles(solutionFiles);
        File pngFile = getPngFromFolder(programPath);
        // When the program folder has no PNG, a default thumbnail is generated there.
        if (null == pngFile) {
            pngFile = createDefaultPng(programPath);
        }
        sendProgram.setThumbnailFile(pngFile);
        TransferInfo.RequestTransferData programInfo = new TransferInfo.RequestTransferData();
        programInfo.setDeviceIdentifier(deviceIdentifier);
        programInfo.setType("DEFAULT");
        programInfo.setSource(0);
        long totalSize = 0;
        for (File file : mediaFiles) {
            totalSize += file.length();
        }
        for (File file : solutionFiles) {
            totalSize += file.length();
        }
        programInfo.setTotalSize(totalSize);
        TransferInfo.BaseProgramInfo solutions = new TransferInfo.BaseProgramInfo();
        solutions.setName(programName);
        // The identifier is the checksum of the program's planlist, which was written last by the
        // make call.
        solutions.setIdentifier(FileUtils.getMD5(new File(programPath + "planlist" + ".json")));
        programInfo.setSolutions(solutions);
        // The only field that differs from the timing-program version of this request.
        programInfo.setLocal(local);
        sendProgram.setProgramInfo(programInfo);
        return sendProgram;
    }

    /**
     * 开始播放
     *
     * @param identifier    identifier
     * @param listener      回调
     */
    public IRequestBase startPlay(String sn, String identifier, final OnResultListenerN listener) {
        // Each play-control call holds the play list manager's lock only while the request is
        // created.
        synchronized (playListManager) {
            return playListManager.startPlay(sn, identifier, listener);
        }
    }

    /**
     * 停止播放
     *
     * @param identifier    identifier
     * @param listener      回调
     */
    public IRequestBase stopPlay(String sn, String identifier, final OnResultListenerN listener) {
        synchronized (playListManager) {
            return playListManager.stopPlay(sn, identifier, listener);
        }
    }

    /**
     * 暂停播放
     *
     * @param identifier    identifier
     * @param listener      回调
     */
    public IRequestBase pausePlay(String sn, String identifier, final OnResultListenerN listener) {
        synchronized (playListManager) {
            return playListManager.pausePlay(sn, identifier, listener);
        }
    }

    /**
     * 继续播放
     *
     * @param identifier    identifier
     * @param listener      回调
     */
    public IRequestBase resumePlay(String sn, String identifier, final OnResultListenerN listener) {
        synchronized (playListManager) {
            return playListManager.resumePlay(sn, identifier, listener);
        }
    }


    /**
     * 立即删除节目表
     *
     * @param programs List<ProgramInfoBean>
     * @param listener 回调
     */
    public IRequestBase deletePlayList(String sn, List<ProgramInfoBean> programs, final OnResultListenerN listener) {
        // Each bean is reduced to its name and identifier; an empty list sends an empty list.
        synchronized (playListManager) {
            List<TransferInfo.ProgramInfo> programlist = new ArrayList<>();
            for (ProgramInfoBean program : programs) {
                TransferInfo.ProgramInfo transProgramInfo = new TransferInfo.ProgramInfo();
                transProgramInfo.setName(program.getName());
                transProgramInfo.setIdentifier(program.getIdentifier());
                programlist.add(transProgramInfo);
            }
            return playListManager.deletePlayList(sn, programlist, listener);
        }
    }

    /**
     * 获取设备当前节目播放状态
     *
     * @param listener OnResultListenerN<TransferInfo.ProgramInfos, ErrorDetail>
     */
    public IRequestBase getProgramInfo(String sn, final OnResultListenerN<TransferInfo.ProgramInfos, ErrorDetail> listener) {
        // The program states come back through the listener.
        synchronized (playListManager) {
            return playListManager.getProgramInfo(sn, listener);
        }
    }

    /**
     * 设置同步播放列表接口
     *
     * @param sn
     * @param enable
     * @param listener
     * @return
     */
    public IRequestAsync setSyncPlay(String sn, boolean enable, final OnResultListenerN listener) {
        // Sync play requests lock the advanced feature manager instead of the play list manager.
        synchronized (advancedFeatureManager) {
            return advancedFeatureManager.setSyncPlay(sn, enable, listener);
        }
    }

    /**
     * 获取同步播放标志
     *
     * @param listener
     */
    public IRequestAsync getSyncPlay(String sn, final OnResultListenerN<Boolean, ErrorDetail> listener) {
        synchronized (advancedFeatureManager) {
            return advancedFeatureManager.getSyncPlay(sn, listener);
        }
    }


    /*===================Global Spots====================*/
    /**
     * 获取广告片启用开关状态
     *
     * @param sn        sn
     * @param listener  返回回调
     * @return IRequestAsync
     */
    public IRequestAsync getGlobalSpotsEnable(String sn, final OnResultListenerN<GlobalSpotsControlInfo, ErrorDetail> listener){
    // Delegates to the play list manager without taking its lock, and the switch state returns
    // through the listener.
    return  playListManager.getGlobalSpotsEnable(sn, listener);
    }

    /**
     * 设置广告片启用开关状态
     *
     * @param sn                     sn
     * @param globalSpotsControlInfo 广告片开关信息
     * @param listener               返回结果
     * @return IRequestAsync
     */
    public IRequestAsync setGlobalSpotsEnable(String sn, GlobalSpotsControlInfo globalSpotsControlInfo, final OnResultListenerN<Integer, ErrorDetail> listener){
        // Sends the control info unchanged; the listener gets an integer result.
        return playListManager.setGlobalSpotsEnable(sn, globalSpotsControlInfo, listener);
    }


    /*======================Insert Play ==================*/
    /**
     * 获取插播启用开关状态
     *
     * @param sn       sn
     * @param listener 回调
     * @return IRequestAsync
     */
    public IRequestAsync getInsertPlayEnabled(String sn, final OnResultListenerN<InsertPlayingConfig, ErrorDetail> listener){
        // Reads the insert-play configuration from the device through the play list manager.
        return playListManager.getInsertPlayEnabled(sn, listener);

    }
    /**
     * 设置插播启用开关状态
     *
     * @param sn       sn
     * @param enable   开关
     * @param listener 回调
     * @return IRequestAsync
     */
    public IRequestAsync setInsertPlayEnable(String sn, boolean enable, final OnResultListenerN<Integer, ErrorDetail> listener){

        // Sends the switch state unchanged; the listener gets an integer result.
        return playListManager.setInsertPlayEnable(sn, enable, listener);
    }

}
