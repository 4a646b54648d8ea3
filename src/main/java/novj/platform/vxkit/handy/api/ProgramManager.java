/*
 * Writes a program's JSON files into a folder and builds a plan list that refers to them by name
 * and MD5. Each createDefault method stores its target path in a field before writing.
 * createDefaultPlanListFile reads those fields, so it must run after the others on the same
 * instance, and createSimpleProgram calls them in that order. The plan-list step also parses the
 * written playlist back and adds each picture, video and GIF widget it finds as a resource.
 * getMediaListFromPlayList walks the same structure to list the local media files.
 */
package novj.platform.vxkit.handy.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import novj.platform.vxkit.common.bean.programinfo.Playlist;
import novj.platform.vxkit.common.bean.programinfo.Scene;
import novj.platform.vxkit.common.bean.programinfo.Widget;
import novj.platform.vxkit.common.bean.programinfo.WidgetContainer;
import novj.platform.vxkit.handy.play.PlanListBuilder;
import novj.platform.vxkit.handy.play.PlayListBuilder;
import novj.platform.vxkit.handy.play.PlaySolutionBuilder;
import novj.platform.vxkit.handy.play.PlaySolutionRelationBuilder;
import novj.platform.vxkit.handy.play.ScheduleConstraintBuilder;
import novj.publ.util.FileUtils;
import novj.publ.util.JSONUtil;
import novj.publ.util.StringUtil;

public class ProgramManager {

    /**
     * Paths of the last files this instance targeted. Each is null until its createDefault method
     * runs, and createDefaultPlanListFile is the only reader.
     */
    private String solutionPath;
    private String constraintPath;
    private String relationPath;
    private String planlistPath;
    private String playlistPath;


    public void createJsonFile(Object obj, String path) {
        JSONUtil.writeObjectToJsonFile(obj, path);
    }

    public void createDefaultSolutionFile(String folder) {
        // The path is assigned before the folder check, so it changes even when folder is empty
        // and nothing is written; a null folder becomes the text "null" in the path.
        solutionPath = new StringBuilder().append(folder).append(File.separator).append("play_solution").append(".json").toString();
        if (!StringUtil.isEmpty(folder)) {
            File f = new File(folder);
            if (!f.exists() || !f.isDirectory()) {
                f.mkdirs();
            }
            PlaySolutionBuilder builder = new PlaySolutionBuilder();
            createJsonFile(builder.createDefaultPlaySolution(), solutionPath);
        }

    }

    public void createDefaultConstraintFile(String folder) {
        constraintPath = new StringBuilder().append(folder).append(File.separator).append("schedule_constraint").append(".json").toString();
        if (!StringUtil.isEmpty(folder)) {
            File f = new File(folder);
            if (!f.exists() || !f.isDirectory()) {
                f.mkdirs();
            }
            ScheduleConstraintBuilder scheduleConstraintBuilder = new ScheduleConstraintBuilder();
            createJsonFile(scheduleConstraintBuilder.createDefaultConstraint(), constraintPath);
        }

    }

    public void createDefaultRelationFile(String folder) {
        relationPath = new StringBuilder().append(folder).append(File.separator).append("playSolutionRelation").append(".json").toString();
        if (!StringUtil.isEmpty(folder)) {
            File f = new File(folder);
            if (!f.exists() || !f.isDirectory()) {
                f.mkdirs();
            }
            PlaySolutionRelationBuilder playSolutionRelationBuilder = new PlaySolutionRelationBuilder();
            createJsonFile(playSolutionRelationBuilder.createDefaultPlaySolutionRelation(), relationPath);
        }

    }

    /**
     * Same pattern as the other default-file methods, except that the playlist content is built
     * from the caller's widget.
     */
    public void createDefaultPlayListFile(Widget widget, String folder) {
        playlistPath = new StringBuilder().append(folder).append(File.separator).append("playlist").append(".json").toString();
        if (!StringUtil.isEmpty(folder)) {
            File f = new File(folder);
            if (!f.exists() || !f.isDirectory()) {
                f.mkdirs();
            }
            PlayListBuilder playListBuilder = new PlayListBuilder();
            createJsonFile(playListBuilder.createDefaultPlaylist(widget), playlistPath);
        }
    }

    public void createDefaultPlanListFile(String folder) {
        planlistPath = new StringBuilder().append(folder).append(File.separator).append("planlist").append(".json").toString();
        if (!StringUtil.isEmpty(folder)) {
            File f = new File(folder);
            if (!f.exists() || !f.isDirectory()) {
                f.mkdirs();
            }

            // Starts from the builder's default data, then adds one entry for each earlier file
            // that is present.
            PlanListBuilder builder = new PlanListBuilder()
                    .setDefaultData();

            // Each entry name is a fixed literal that has to match the name its createDefault
            // method composed; changing one without the other makes the listed name differ from
            // the file actually written. The MD5 is computed first, and the entry is added only if
            // the path is a regular file and the hash is non-empty.
            if (!StringUtil.isEmpty(relationPath)) {
                File relationFile = new File(relationPath);
                String md5Relation = FileUtils.getMD5(relationFile);
                if (relationFile.isFile() && !StringUtil.isEmpty(md5Relation)) {
                    builder.addPlayRelation("playSolutionRelation.json", md5Relation, "");
                }
            }

            if (!StringUtil.isEmpty(solutionPath)) {
                File solutionFile = new File(solutionPath);
                String md5Solution = FileUtils.getMD5(solutionFile);
                if (solutionFile.isFile() && !StringUtil.isEmpty(md5Solution)) {
                    builder.addPlaySolutions("play_solution.json", md5Solution, "");
                }
            }

            if (!StringUtil.isEmpty(constraintPath)) {
                File constraintFile = new File(constraintPath);
                String md5Constraint = FileUtils.getMD5(constraintFile);
                if (constraintFile.isFile() && !StringUtil.isEmpty(md5Constraint)) {
                    builder.addScheduleConstraints("schedule_constraint.json", md5Constraint, "");
                }
            }

            if (!StringUtil.isEmpty(playlistPath)) {
                File playlistFile = new File(playlistPath);
                String md5Playlist = FileUtils.getMD5(playlistFile);
                if (playlistFile.isFile() && !StringUtil.isEmpty(md5Playlist)) {
                    // Media entries come from playlist.json read back from disk, not from the
                    // widget in memory, so the resources reflect the file's current content.
                    builder.addPlaylist("playlist.json", md5Playlist, "");
                    //插入播放列表的媒体文件
                    Playlist playlist = convertJsonToObject(playlistPath);
                    addMediaFromPlayList(builder, playlist);

                }
            }

            // Written last, so every entry added above is included; planlist.json does not list
            // itself.
            createJsonFile(builder.build(), planlistPath);
        }
    }

    /**
     * The file is read in 2048-byte chunks and decoded as UTF-8 once it is all read, so a
     * character split between chunks stays whole. Exceptions from opening or reading are caught
     * and ignored, so parsing runs on whatever bytes were collected.
     */
    private Playlist convertJsonToObject(String path) {
        FileInputStream in = null;
        byte[] bytes = new byte[2048];
        int len = 0;
        ByteArrayOutputStream collected = new ByteArrayOutputStream();
        try {
            in = new FileInputStream(path);
            while ((len = in.read(bytes)) != -1) {
                collected.write(bytes, 0, len);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return JSONUtil.fromJson(new String(collected.toByteArray(), StandardCharsets.UTF_8), Playlist.class);
    }

    /**
     * Visits the widgets inside each page's widget containers first, then the page's own widgets,
     * so resources are added in that order; getMediaListFromPlayList repeats this walk and must
     * stay in step with it.
     */
    private void addMediaFromPlayList(PlanListBuilder builder, Playlist playlist) {
        if (playlist != null && playlist.getSceneItems() != null) {
            for (Scene scene : playlist.getSceneItems()) {
                if (scene.getPage().getWidgetContainers() != null) {
                    for (WidgetContainer widgetContainer : scene.getPage().getWidgetContainers()) {
                        for (Widget widget : widgetContainer.getContents().getWidgets()) {
                            addMedia(builder, widget);
                        }
                    }
                }
                if (scene.getPage().getWidgets() != null) {
                    for (Widget widget : scene.getPage().getWidgets()) {
                        addMedia(builder, widget);
                    }
                }
            }
        }
    }

    /**
     * Only PICTURE, VIDEO and GIF produce a resource; other types and empty types are skipped. The
     * size comes from the local originalDataSource file and is 0 if that file is missing or not a
     * regular file, while the name comes from dataSource.
     */
    private void addMedia(PlanListBuilder builder, Widget widget) {
        String type = widget.getType();
        if (StringUtil.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "PICTURE": {
                File pictureFile = new File(widget.getOriginalDataSource());
                long length = 0;
                if (pictureFile.exists() && pictureFile.isFile()) {
                    length = pictureFile.length();
                }
                // The fourth argument is dataSource up to its first dot, e.g. "clip.v2.mp4" gives
                // "clip"; a dataSource without a dot makes substring(0, -1) throw
                // StringIndexOutOfBoundsException.
                builder.addResources(widget.getType(), widget.getDataSource(), length, widget.getDataSource().substring(0, widget.getDataSource().indexOf(".")), "");
                break;
            }
            case "VIDEO": {
                File videoFile = new File(widget.getOriginalDataSource());
                long length = 0;
                if (videoFile.exists() && videoFile.isFile()) {
                    length = videoFile.length();

                }
                builder.addResources(widget.getType(), widget.getDataSource(), length, widget.getDataSource().substring(0, widget.getDataSource().indexOf(".")), "");
                break;

            }
            case "GIF": {
                File gifFile = new File(widget.getOriginalDataSource());
                long length = 0;
                if (gifFile.exists() && gifFile.isFile()) {
                    length = gifFile.length();
                }
                builder.addResources(widget.getType(), widget.getDataSource(), length, widget.getDataSource().substring(0, widget.getDataSource().indexOf(".")), "");
                break;
            }
        }
    }

    /**
     * Adds a File for originalDataSource for the same three types as addMedia, without checking
     * that the file exists.
     */
    private void addMediaFile(List<File> fileList, Widget widget) {
        String type = widget.getType();
        if (StringUtil.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "PICTURE": {
                File pictureFile = new File(widget.getOriginalDataSource());
                fileList.add(pictureFile);
                break;
            }
            case "VIDEO": {
                File videoFile = new File(widget.getOriginalDataSource());
                fileList.add(videoFile);
                break;
            }
            case "GIF": {
                File gifFile = new File(widget.getOriginalDataSource());
                fileList.add(gifFile);
                break;
            }
        }
    }

    /**
     * Reads playlist.json from fileDir directly, independent of the path fields. Returns an empty
     * list if fileDir is empty, the file is absent, or parsing gives no scene items.
     */
    public List<File> getMediaListFromPlayList(String fileDir) {
        List<File> fileList = new ArrayList<>();
        if (!StringUtil.isEmpty(fileDir)) {
            String playListPath = new StringBuilder().append(fileDir).append(File.separator).append("playlist").append(".json").toString();
            File playListFile = new File(playListPath);
            if (playListFile.exists()) {
                Playlist playlist = convertJsonToObject(playListPath);
                if (playListPath != null && playlist != null && playlist.getSceneItems() != null) {
                    for (Scene scene : playlist.getSceneItems()) {
                        if (scene.getPage().getWidgetContainers() != null) {
                            for (WidgetContainer widgetContainer : scene.getPage().getWidgetContainers()) {
                                for (Widget widget : widgetContainer.getContents().getWidgets()) {
                                    addMediaFile(fileList, widget);
                                }
                            }
                        }
                        if (scene.getPage().getWidgets() != null) {
                            for (Widget widget : scene.getPage().getWidgets()) {
                                addMediaFile(fileList, widget);
                            }
                        }
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * 创建单屏节目，widget和文件保存的文件夹
     */
    public void createSimpleProgram(Widget widget, String folder) {
        // Order matters: the plan list comes last because it hashes and references the four files
        // written before it.
        createDefaultSolutionFile(folder);
        createDefaultConstraintFile(folder);
        createDefaultRelationFile(folder);
        createDefaultPlayListFile(widget, folder);
        createDefaultPlanListFile(folder);
    }

}
