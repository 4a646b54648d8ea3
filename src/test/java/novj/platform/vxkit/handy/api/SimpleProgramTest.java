/*
 * Exercises ProgramManager.createSimpleProgram and getMediaListFromPlayList on files in a JUnit
 * temporary folder. The first test builds a one-picture program and checks that exactly five JSON
 * files are written. It checks that planlist.json records a matching md5 for each of the other
 * files and one resource entry for the picture. It also checks that the ids in play_solution,
 * schedule_constraint and playlist are linked through playSolutionRelation.json, then reads the
 * media list back, including after rewriting playlist.json with a long multibyte name. The second
 * test checks that a VIDEO widget yields a resource and media while an ARCH_TEXT widget yields
 * neither, and that folders without a program give an empty list.
 */
package novj.platform.vxkit.handy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static novj.publ.api.ProgramFilesTest.json;
import static novj.publ.api.ProgramFilesTest.md5;
import static novj.publ.api.ProgramFilesTest.png;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import novj.platform.vxkit.common.bean.programinfo.Widget;

public class SimpleProgramTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds the single widget that createSimpleProgram takes: a fixed id of 7, originalDataSource
     * set to the media file's path and dataSource set to the file name that becomes the resource's
     * fileName.
     */
    private static Widget widget(String type, File media, String dataSource) {
        Widget widget = new Widget();
        widget.setId(7);
        widget.setType(type);
        widget.setOriginalDataSource(media.getPath());
        widget.setDataSource(dataSource);
        return widget;
    }

    @Test
    public void simpleProgramListsItsFilesAndMedia() throws Exception {
        File picture = png(tmp.newFile("photo.png"));
        File folder = new File(tmp.getRoot(), "simple");
        ProgramManager manager = new ProgramManager();
        // The dataSource is the picture's md5 plus its extension, which is why the resource's md5
        // below equals md5(picture).
        manager.createSimpleProgram(widget("PICTURE", picture, md5(picture) + ".png"), folder.getPath());

        // Exactly these five files and no others; the TreeSets make the comparison independent of
        // the order File.list returns names in.
        assertEquals(new TreeSet<>(Arrays.asList("playlist.json", "schedule_constraint.json", "play_solution.json",
                "playSolutionRelation.json", "planlist.json")), new TreeSet<>(Arrays.asList(folder.list())));
        JsonObject planlist = json(new File(folder, "planlist.json"));
        // Each of the four sections lists one file, and its recorded md5 must match the file on
        // disk, so planlist.json can only be written once the others are complete.
        for (String section : new String[]{"playRelations", "playSolutions", "playlists", "scheduleConstraints"}) {
            assertEquals(section, 1, planlist.getAsJsonArray(section).size());
            JsonObject item = planlist.getAsJsonArray(section).get(0).getAsJsonObject();
            assertEquals(section, md5(new File(folder, item.get("fileName").getAsString())), item.get("md5").getAsString());
        }
        // fileName comes from the widget's dataSource, size from the picture file's length and
        // type from the widget.
        JsonObject res = planlist.getAsJsonArray("resources").get(0).getAsJsonObject();
        assertEquals(md5(picture) + ".png", res.get("fileName").getAsString());
        assertEquals(md5(picture), res.get("md5").getAsString());
        assertEquals(picture.length(), res.get("size").getAsLong());
        assertEquals("PICTURE", res.get("type").getAsString());

        // The relation ties the solution's task, the constraint's scheduler and playlist.json together.
        JsonObject playlist = json(new File(folder, "playlist.json"));
        JsonObject task = json(new File(folder, "play_solution.json")).getAsJsonArray("items").get(0).getAsJsonObject();
        JsonObject scheduler = json(new File(folder, "schedule_constraint.json")).getAsJsonArray("constraints").get(0).getAsJsonObject();
        JsonObject relation = json(new File(folder, "playSolutionRelation.json")).getAsJsonArray("relations").get(0).getAsJsonObject();
        // The relation nests a constraint reference, which in turn nests the playlist reference;
        // the first element is taken at each level.
        JsonObject ref = relation.getAsJsonArray("scheduleConstraints").get(0).getAsJsonObject();
        JsonObject playlistRef = ref.getAsJsonArray("playlists").get(0).getAsJsonObject();
        assertEquals(task.get("id"), relation.get("taskId"));
        assertEquals(scheduler.get("id"), ref.get("constraintId"));
        assertEquals(playlist.get("id"), playlistRef.get("playlistId"));
        assertEquals("playlist.json", playlistRef.get("playlistSource").getAsString());
        // The placed widget sits at sceneItems[0].page.widgetContainers[0].contents.widgets[0] and
        // still carries the original media path.
        JsonElement placed = playlist.getAsJsonArray("sceneItems").get(0).getAsJsonObject().getAsJsonObject("page")
                .getAsJsonArray("widgetContainers").get(0).getAsJsonObject().getAsJsonObject("contents").getAsJsonArray("widgets").get(0);
        assertEquals(picture.getPath(), placed.getAsJsonObject().get("originalDataSource").getAsString());

        // Reading the program back turns each media widget's originalDataSource into a File, here
        // only the picture.
        assertEquals(Collections.singletonList(picture), manager.getMediaListFromPlayList(folder.getPath()));

        // A character split between two 2048-byte reads of the playlist comes back whole.
        String head = "{\"sceneItems\":[{\"page\":{\"widgets\":[{\"type\":\"PICTURE\",\"originalDataSource\":\"";
        // An odd number of ASCII bytes before the run of two-byte é characters puts one of them on
        // bytes 2047 and 2048, so it is cut between the first and second read; 1200 of them (2400
        // bytes) make sure the run covers that point.
        head = head.length() % 2 == 0 ? " " + head : head;
        String name = "\u00e9".repeat(1200);
        Files.write(new File(folder, "playlist.json").toPath(), (head + name + "\"}]}}]}").getBytes(StandardCharsets.UTF_8));
        // The rewritten playlist has no widgetContainers level and the name is still listed, as
        // one File built from the fully decoded name.
        assertEquals(Collections.singletonList(new File(name)), manager.getMediaListFromPlayList(folder.getPath()));
    }

    @Test
    public void onlyPictureVideoAndGifWidgetsAreMedia() throws Exception {
        File clip = tmp.newFile("clip.part.mp4");
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        ProgramManager manager = new ProgramManager();
        File video = new File(tmp.getRoot(), "video");
        manager.createSimpleProgram(widget("VIDEO", clip, "abc.part.mp4"), video.getPath());
        JsonObject res = json(new File(video, "planlist.json")).getAsJsonArray("resources").get(0).getAsJsonObject();
        // The md5 comes from the dataSource name rather than the file's content: "abc.part.mp4"
        // yields "abc", the part before its first dot, while the size of 3 is the real file
        // length.
        assertEquals("abc", res.get("md5").getAsString());
        assertEquals(3, res.get("size").getAsLong());
        assertEquals(Collections.singletonList(clip), manager.getMediaListFromPlayList(video.getPath()));

        File text = new File(tmp.getRoot(), "text");
        // A text widget with a null dataSource produces no resource and no media.
        manager.createSimpleProgram(widget("ARCH_TEXT", clip, null), text.getPath());
        assertEquals(0, json(new File(text, "planlist.json")).getAsJsonArray("resources").size());
        assertTrue(manager.getMediaListFromPlayList(text.getPath()).isEmpty());
        // The temporary root holds files but no playlist.json, and the empty path names no program
        // folder; both give an empty list rather than an exception.
        assertTrue(manager.getMediaListFromPlayList(tmp.getRoot().getPath()).isEmpty());
        assertTrue(manager.getMediaListFromPlayList("").isEmpty());
    }
}
