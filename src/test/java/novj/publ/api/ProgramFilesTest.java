/*
 * Drives the NovaOpt instance as a host would: it builds a program in memory with createProgram,
 * addPage and addWidget, writes it with makeProgram, reads it back with readProgram, and combines
 * written programs into timing or insert-play programs. Every check parses the written JSON with
 * Gson or compares file MD5s under out/Nova/program/<name> and out/Nova/media. Program state lives
 * in the instance between calls, so pages and widgets go to whichever program was last created or
 * read. Files written by makeSmallProgram are later fed to readProgram and to the timing calls.
 */
package novj.publ.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import novj.platform.vxkit.common.bean.programinfo.MetaDataDigitalClockV2;
import novj.platform.vxkit.common.bean.programinfo.MetaDataStream;
import novj.platform.vxkit.common.bean.programinfo.PageItem;
import novj.platform.vxkit.common.bean.programinfo.Widget;
import novj.publ.api.actions.ProgramManager.WidgetMediaType;
import novj.publ.api.beans.NormalTextBean;
import novj.publ.api.beans.TimingParamBean;

/** Programs made, edited, read back and combined as files, through NovaOpt as a host calls it. */
public class ProgramFilesTest {
    /**
     * Gives each test a fresh folder that is removed afterwards; every input and output file of
     * these tests lives under it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Calls made in one test act on whatever program this instance currently holds, so each test
     * creates, reads or initialises a program before it edits one.
     */
    private final NovaOpt opt = NovaOpt.GetInstance();

    /**
     * Formats the digest as lowercase hex; %032x with a positive BigInteger keeps leading zeros,
     * so a digest starting with byte 0x0a gives "0a…" and the result always has 32 characters, the
     * same form the media file names use.
     */
    public static String md5(File f) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()));
        return String.format("%032x", new BigInteger(1, d));
    }

    /**
     * Reads the whole file as UTF-8 and parses it; getAsJsonObject throws if the top level is not
     * an object.
     */
    public static JsonObject json(File f) throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), "UTF-8")).getAsJsonObject();
    }

    /**
     * Writes a real 4x4 RGB PNG whose pixels are all zero, so picture widgets get a decodable
     * image.
     */
    public static File png(File f) throws Exception {
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /**
     * Fills n bytes with the value (byte) n; for n = 300 every byte is 44, because 300 - 256 = 44.
     * Files of different sizes therefore get different MD5s.
     */
    private File bytes(String name, int n) throws Exception {
        File f = tmp.newFile(name);
        byte[] b = new byte[n];
        Arrays.fill(b, (byte) n);
        Files.write(f.toPath(), b);
        return f;
    }

    /** Checks that each plan-list section names its file with that file's MD5. */
    static void assertPlanlistMd5s(File dir, JsonObject planlist) throws Exception {
        // Only these four sections are checked against files in dir; resources point at Nova/media
        // instead.
        for (String section : new String[]{"playRelations", "playSolutions", "playlists", "scheduleConstraints"}) {
            for (com.google.gson.JsonElement e : planlist.getAsJsonArray(section)) {
                JsonObject item = e.getAsJsonObject();
                // The section name is the failure message, so a mismatch shows which section
                // disagreed.
                assertEquals(section, md5(new File(dir, item.get("fileName").getAsString())), item.get("md5").getAsString());
            }
        }
    }

    /** A program with one picture, one stream and one text widget on one page, made into out. */
    private File makeSmallProgram(String name, File out) throws Exception {
        // Width and height of zero are accepted here.
        int id = opt.createProgram(name, 0, 0);
        int page = opt.addPage();
        // addWidget returns a positive widget id on success and a negative code on failure, as the
        // editing test shows.
        assertTrue(opt.addWidget(page, WidgetMediaType.PICTURE, png(tmp.newFile(name + ".png")).getPath()) > 0);
        assertTrue(opt.addWidget(page, WidgetMediaType.STREAM, new MetaDataStream("rtmp://127.0.0.1/" + name)) > 0);
        assertTrue(opt.addWidget(page, WidgetMediaType.ARCH_TEXT, new NormalTextBean("Hello LED world", Collections.emptyMap())) > 0);
        assertEquals(0, opt.makeProgram(out.getPath()));
        // makeProgram places the program under Nova/program/<program name> inside the given
        // folder.
        File dir = new File(out, "Nova/program/" + name);
        // The playlist file name carries the id that createProgram returned.
        assertTrue(new File(dir, "playlist" + id + ".json").isFile());
        return dir;
    }

    @Test
    public void makeProgramWritesFiveFilesAndTheMedia() throws Exception {
        File picture = png(tmp.newFile("pic.png"));
        File video = bytes("clip.mp4", 300);
        File gif = bytes("anim.gif", 40);
        File out = tmp.newFolder("out");
        int playlistId = opt.createProgram("show", 1920, 1080);
        int page = opt.addPage();
        // The second page comes from the overload that takes a ready PageItem.
        int page2 = opt.addPage(new PageItem());
        assertTrue(opt.addWidget(page, WidgetMediaType.PICTURE, picture.getPath()) > 0);
        assertTrue(opt.addWidget(page, WidgetMediaType.VIDEO, video.getPath()) > 0);
        assertTrue(opt.addWidget(page, WidgetMediaType.ARCH_TEXT, new NormalTextBean("one\r\ntwo", Collections.singletonMap("fontSize", 16))) > 0);
        assertTrue(opt.addWidget(page, WidgetMediaType.DIGITAL_CLOCK, new MetaDataDigitalClockV2()) > 0);
        assertTrue(opt.addWidget(page2, WidgetMediaType.GIF, gif.getPath()) > 0);
        // The stream widget's id is kept, to be matched against the stream resource's id below.
        int stream = opt.addWidget(page2, WidgetMediaType.STREAM, new MetaDataStream("rtmp://127.0.0.1/live"));
        assertEquals(0, opt.makeProgram(out.getPath()));

        File dir = new File(out, "Nova/program/show");
        String playlistName = "playlist" + playlistId + ".json";
        // Exactly these five files are written; media copies go to Nova/media, not into the
        // program folder.
        assertEquals(new TreeSet<>(Arrays.asList(playlistName, "schedule_constraint.json", "play_solution.json",
                "playSolutionRelation.json", "planlist.json")), new TreeSet<>(Arrays.asList(dir.list())));
        JsonObject planlist = json(new File(dir, "planlist.json"));
        assertPlanlistMd5s(dir, planlist);
        assertEquals(playlistName, planlist.getAsJsonArray("playlists").get(0).getAsJsonObject().get("fileName").getAsString());
        JsonArray resources = planlist.getAsJsonArray("resources");
        // One resource each for the picture, video, GIF and stream; the text and clock widgets add
        // none.
        assertEquals(4, resources.size());
        for (File media : new File[]{picture, video, gif}) {
            String suffix = media.getName().substring(media.getName().lastIndexOf('.'));
            // Media are copied under their MD5 plus the original suffix, so clip.mp4 becomes
            // <md5>.mp4.
            File copy = new File(out, "Nova/media/" + md5(media) + suffix);
            assertArrayEquals(Files.readAllBytes(media.toPath()), Files.readAllBytes(copy.toPath()));
            // The match is on the serialized text, so it relies on fileName being followed
            // directly by md5 in each resource.
            assertTrue(resources.toString().contains("\"fileName\":\"" + copy.getName() + "\",\"md5\":\"" + md5(media) + "\""));
        }
        // The stream resource comes fourth, after the three files, and carries a url and the
        // widget id instead of a file.
        JsonObject streamRes = resources.get(3).getAsJsonObject();
        assertEquals("rtmp://127.0.0.1/live", streamRes.get("url").getAsString());
        assertEquals(stream, streamRes.get("id").getAsInt());

        JsonObject playlist = json(new File(dir, playlistName));
        assertEquals(1920, playlist.get("width").getAsInt());
        JsonArray scenes = playlist.getAsJsonArray("sceneItems");
        assertEquals(2, scenes.size());
        // Containers keep the order of addition: picture 0, video 1, text 2, clock 3.
        JsonObject text = scenes.get(0).getAsJsonObject().getAsJsonObject("page").getAsJsonArray("widgetContainers")
                .get(2).getAsJsonObject().getAsJsonObject("contents").getAsJsonArray("widgets").get(0).getAsJsonObject();
        assertEquals("ARCH_TEXT", text.get("type").getAsString());
        // The CRLF in "one\r\ntwo" splits the text into two segments of the first line, each with
        // attributeKey 0 and without the line break.
        assertEquals("[{\"attributeKey\":0,\"content\":\"one\"},{\"attributeKey\":0,\"content\":\"two\"}]",
                text.getAsJsonObject("metadata").getAsJsonObject("content").getAsJsonArray("paragraphs").get(0)
                        .getAsJsonObject().getAsJsonArray("lines").get(0).getAsJsonObject().get("segs").toString());
        // The relation ties the solution's task to the constraint's scheduler and the playlist.
        JsonObject task = json(new File(dir, "play_solution.json")).getAsJsonArray("items").get(0).getAsJsonObject();
        JsonObject relation = json(new File(dir, "playSolutionRelation.json")).getAsJsonArray("relations").get(0).getAsJsonObject();
        JsonObject scheduler = json(new File(dir, "schedule_constraint.json")).getAsJsonArray("constraints").get(0).getAsJsonObject();
        assertEquals(task.get("id"), relation.get("taskId"));
        JsonObject ref = relation.getAsJsonArray("scheduleConstraints").get(0).getAsJsonObject();
        assertEquals(scheduler.get("id"), ref.get("constraintId"));
        // The relation names the playlist by its file name.
        assertEquals(playlistName, ref.getAsJsonArray("playlists").get(0).getAsJsonObject().get("playlistSource").getAsString());
    }

    @Test
    public void editingAProgramAndItsErrorCodes() throws Exception {
        String picture = png(tmp.newFile("edit.png")).getPath();
        // -14 means a missing name; an empty or null name both give it.
        assertEquals(-14, opt.createProgram("", 100, 100));
        assertEquals(-14, opt.createProgram(null, 100, 100));
        assertTrue(opt.createProgram("edit", 100, 100) > 0);
        // The same -14 comes back for an empty output path.
        assertEquals(-14, opt.makeProgram(""));
        // -15 is returned for a null page.
        assertEquals(-15, opt.addPage(null));
        int page = opt.addPage();
        int page2 = opt.addPage();
        // -16 is returned for a page id that does not exist.
        assertEquals(-16, opt.addWidget(-5, WidgetMediaType.PICTURE, picture));
        // -17 is returned when the content's type does not fit the media type: a picture takes a
        // path String, text takes a NormalTextBean, a clock takes a MetaDataDigitalClockV2 and a
        // stream takes a MetaDataStream.
        assertEquals(-17, opt.addWidget(page, WidgetMediaType.PICTURE, 42));
        assertEquals(-17, opt.addWidget(page, WidgetMediaType.ARCH_TEXT, "text"));
        assertEquals(-17, opt.addWidget(page, WidgetMediaType.DIGITAL_CLOCK, "12:00"));
        assertEquals(-17, opt.addWidget(page, WidgetMediaType.STREAM, "rtmp://x"));
        // An existing page that holds no widgets gives -16 here.
        assertEquals(-16, opt.setWidgetParam(page2, 1, new Widget()));
        int pic = opt.addWidget(page, WidgetMediaType.PICTURE, picture);
        // An unknown widget on a page with widgets gives -18, and so does an unknown page combined
        // with a real widget id.
        assertEquals(-18, opt.setWidgetParam(page, -5, new Widget()));
        assertEquals(-18, opt.setWidgetParam(-5, pic, new Widget()));
        // setPageParam answers an unknown page with -16.
        assertEquals(-16, opt.setPageParam(-5, new PageItem()));

        Widget got = opt.getWidgetParam(page, pic);
        assertEquals("PICTURE", got.getType());
        // The stored data source is the MD5-named media file, not the original path.
        assertEquals(md5(new File(picture)) + ".png", got.getDataSource());
        Widget replacement = new Widget();
        replacement.setType("VIDEO");
        // setWidgetParam stores the caller's object itself and writes the widget id into it, so
        // the caller's Widget is changed.
        assertEquals(0, opt.setWidgetParam(page, pic, replacement));
        assertSame(replacement, opt.getWidgetParam(page, pic));
        assertEquals(pic, replacement.getId());

        assertEquals(page, opt.getPageItem(page).getId());
        PageItem newPage = new PageItem();
        // The new page's id is set to page2 before it replaces that page.
        newPage.setId(page2);
        newPage.setName("renamed");
        assertEquals(0, opt.setPageParam(page2, newPage));
        assertSame(newPage, opt.getPageItem(page2));

        // Deleting the only widget leaves the page with no containers.
        opt.deleteWidget(page, pic);
        assertNull(opt.getWidgetParam(page, pic));
        assertEquals(0, opt.getPageItem(page).getWidgetContainers().size());
        opt.deletePage(page2);
        assertNull(opt.getPageItem(page2));
        // Only the first page remains after page2 is deleted.
        assertEquals(1, opt.getPlayList().getSceneItems().size());
    }

    @Test
    public void readProgramGivesBackWhatWasWritten() throws Exception {
        File out = tmp.newFolder("out");
        File dir = makeSmallProgram("readme", out);
        // Records the picture's data source so it can be compared after the read.
        String written = opt.getPlayList().getSceneItems().get(0).getPage().getWidgetContainers().get(0)
                .getContents().getWidgets().get(0).getDataSource();
        // As after a restart, the file holds an id that the counter has not handed out yet.
        int next = opt.addPage() + 1;
        // The playlist file is found by prefix because its name depends on the program id.
        File playlistFile = new File(dir, dir.list((d, n) -> n.startsWith("playlist"))[0]);
        JsonObject stored = json(playlistFile);
        stored.getAsJsonArray("sceneItems").get(0).getAsJsonObject().getAsJsonObject("page").getAsJsonArray("widgetContainers")
                .get(0).getAsJsonObject().addProperty("id", next);
        Files.write(playlistFile.toPath(), stored.toString().getBytes("UTF-8"));

        // readProgram returns 0 and replaces the in-memory program with the folder's contents.
        assertEquals(0, opt.readProgram(dir.getPath()));
        assertEquals(written, opt.getPlayList().getSceneItems().get(0).getPage().getWidgetContainers().get(0)
                .getContents().getWidgets().get(0).getDataSource());
        Gson gson = new Gson();
        assertEquals(json(new File(dir, "playSolutionRelation.json")), gson.toJsonTree(opt.getPlaySolutionRelation()));
        assertEquals(json(new File(dir, "schedule_constraint.json")), gson.toJsonTree(opt.getConstraints()));
        // The read program can be edited and made again under its folder name.
        assertTrue(opt.addPage() > next);
        // makeProgram writes the read program under its original folder name, readme.
        assertEquals(0, opt.makeProgram(tmp.newFolder("again").getPath()));
        File again = new File(tmp.getRoot(), "again/Nova/program/readme");
        // Two scenes: the one that was read and the page added after reading.
        assertEquals(2, json(new File(again, again.list((d, n) -> n.startsWith("playlist"))[0]))
                .getAsJsonArray("sceneItems").size());
        // Index 1 is the stream: the picture comes first, and the text adds no resource.
        assertEquals("rtmp://127.0.0.1/readme", json(new File(again, "planlist.json")).getAsJsonArray("resources")
                .get(1).getAsJsonObject().get("url").getAsString());

        // -35 answers an empty path, a missing folder and a folder with no program files alike.
        assertEquals(-35, opt.readProgram(""));
        assertEquals(-35, opt.readProgram(new File(tmp.getRoot(), "missing").getPath()));
        assertEquals(-35, opt.readProgram(tmp.newFolder("empty").getPath()));
    }

    @Test
    public void timingProgramCombinesProgramsUnderTheirSchedules() throws Exception {
        File out = tmp.newFolder("src");
        // Each call creates a new program in NovaOpt, so after both only timedOne is current; both
        // folders sit under the same out folder.
        File free = makeSmallProgram("freeOne", out);
        File timed = makeSmallProgram("timedOne", out);
        String zone = opt.createDefaultTimingParam().getTimeZone();
        // The default time zone is an offset such as +08:00.
        assertTrue(zone.matches("[+-]\\d\\d:\\d\\d"));

        assertEquals(0, opt.initTimingProgram());
        TimingParamBean p1 = opt.createDefaultTimingParam();
        // The trailing separator is stripped when the param is added, as the next check shows.
        p1.setProgramName(free.getPath() + File.separator);
        // A free_program schedule gets an epoch start and every weekday, as the checks on s0 below
        // show.
        p1.setProgramType("free_program");
        assertEquals(0, opt.addTimingPlayParam(p1));
        assertEquals(free.getPath(), p1.getProgramName());
        TimingParamBean p2 = opt.createDefaultTimingParam();
        p2.setProgramName(timed.getPath());
        // Unpadded dates and times are accepted and rewritten zero-padded, so "2024-1-5" becomes
        // "2024-01-05" and "8:0:0" becomes "08:00:00".
        p2.setStartDate("2024-1-5");
        p2.setEndDate("2024-12-31");
        p2.setStartTime("8:0:0");
        p2.setEndTime("18:30:00");
        // Weekday 9 is out of range and is dropped, leaving 1, 3 and 5 in the cron.
        p2.setWeekDays(new HashSet<>(Arrays.asList(5, 1, 3, 9)));
        assertEquals(0, opt.addTimingPlayParam(p2));
        assertEquals("2024-01-05", p2.getStartDate());
        assertEquals("08:00:00", p2.getStartTime());
        // A second param for the same program folder is accepted and gets its own scheduler.
        assertEquals(0, opt.addTimingPlayParam(withName(timed)));

        // Error codes: -14 for null, -19 for a missing folder, -33 for a path that is a file.
        assertEquals(-14, opt.addTimingPlayParam(null));
        assertEquals(-19, opt.addTimingPlayParam(withName(new File(out, "none"))));
        assertEquals(-33, opt.addTimingPlayParam(withName(new File(timed, "planlist.json"))));
        TimingParamBean late = withName(timed);
        late.setStartDate("2024-02-01");
        late.setEndDate("2024-01-31");
        // -35 is returned when the end date is before the start date, when the start and end times
        // are equal, when the month is 13, or when no weekday falls in 1 to 7.
        assertEquals(-35, opt.addTimingPlayParam(late));
        TimingParamBean still = withName(timed);
        still.setStartTime("10:00:00");
        still.setEndTime("10:00:00");
        assertEquals(-35, opt.addTimingPlayParam(still));
        TimingParamBean bad = withName(timed);
        bad.setEndDate("2024-13-01");
        assertEquals(-35, opt.addTimingPlayParam(bad));
        TimingParamBean noDay = withName(timed);
        noDay.setWeekDays(new HashSet<>(Arrays.asList(0, 8)));
        assertEquals(-35, opt.addTimingPlayParam(noDay));
        // Only the three accepted params are kept; refused ones add nothing.
        assertEquals(3, opt.getTimingPlayParams().size());

        File target = tmp.newFolder("timing");
        // Each distinct program folder gets one numbered playlist; the two params for timedOne
        // share playlist1.json.
        assertEquals(0, opt.makeTimingProgram("week", target.getPath()));
        File dir = new File(target, "Nova/program/week");
        assertEquals(new TreeSet<>(Arrays.asList("playlist0.json", "playlist1.json", "schedule_constraint.json",
                "play_solution.json", "playSolutionRelation.json", "planlist.json")), new TreeSet<>(Arrays.asList(dir.list())));
        // A copied playlist's id is rewritten to its index, here 1.
        assertEquals(1, json(new File(dir, "playlist1.json")).get("id").getAsInt());
        String copy = new String(Files.readAllBytes(new File(dir, "playlist0.json").toPath()), "UTF-8");
        // The copy keeps freeOne's text and carries the all-days cron.
        assertTrue(copy.contains("\"Hello LED world\"") && copy.contains("\"0 0 0 ? * 1,2,3,4,5,6,7\""));
        JsonObject planlist = json(new File(dir, "planlist.json"));
        assertPlanlistMd5s(dir, planlist);
        // The combined plan lists two resources in all.
        assertEquals(2, planlist.getAsJsonArray("resources").size());
        // The media named in the plan are copied to Nova/media under the target folder.
        String media = planlist.getAsJsonArray("resources").get(0).getAsJsonObject().get("fileName").getAsString();
        assertTrue(new File(target, "Nova/media/" + media).isFile());

        JsonArray schedulers = json(new File(dir, "schedule_constraint.json")).getAsJsonArray("constraints");
        JsonObject s0 = schedulers.get(0).getAsJsonObject();
        JsonObject s1 = schedulers.get(1).getAsJsonObject();
        assertEquals("freeOne", s0.get("name").getAsString());
        // Priorities follow the order of addition: 1, then 1000000, then 2000000.
        assertEquals(1, s0.get("priority").getAsInt());
        // Start and end times are written as local time with a literal Z followed by the zone
        // offset; the free program starts at the epoch.
        assertEquals("1970-01-01T00:00:00Z" + zone, s0.get("startTime").getAsString());
        assertEquals("[\"0 0 0 ? * 1,2,3,4,5,6,7\"]", s0.get("cron").toString());
        assertEquals(1000000, s1.get("priority").getAsInt());
        // The end date and end time of p2 are joined into one timestamp.
        assertEquals("2024-12-31T18:30:00Z" + zone, s1.get("endTime").getAsString());
        assertEquals("[\"0 0 0 ? * 1,3,5\"]", s1.get("cron").toString());
        assertEquals(2000000, schedulers.get(2).getAsJsonObject().get("priority").getAsInt());
        JsonArray relations = json(new File(dir, "playSolutionRelation.json")).getAsJsonArray("relations");
        // There is one relation per accepted param.
        assertEquals(3, relations.size());
        JsonObject ref = relations.get(2).getAsJsonObject().getAsJsonArray("scheduleConstraints").get(0).getAsJsonObject();
        // The third relation points at scheduler 2 and at the same playlist file as the second,
        // because both name timedOne.
        assertEquals(2, ref.get("constraintId").getAsInt());
        assertEquals("playlist1.json", ref.getAsJsonArray("playlists").get(0).getAsJsonObject().get("playlistSource").getAsString());

        // A program folder that holds no playlist is refused when the timing program is made.
        assertEquals(0, opt.initTimingProgram());
        // A folder that exists is accepted when added even without a playlist; it is refused only
        // by makeTimingProgram, with -35.
        assertEquals(0, opt.addTimingPlayParam(withName(tmp.newFolder("noPlaylist"))));
        assertEquals(-35, opt.makeTimingProgram("none", target.getPath()));
    }

    /**
     * Builds a default timing param aimed at the given folder, for the one-field variations above.
     */
    private TimingParamBean withName(File program) {
        TimingParamBean bean = opt.createDefaultTimingParam();
        bean.setProgramName(program.getPath());
        return bean;
    }

    @Test
    public void insertPlayProgramPlaysItsItemInTheGivenWindow() throws Exception {
        opt.createProgram("insert", 64, 32);
        int page = opt.addPage();
        opt.addWidget(page, WidgetMediaType.PICTURE, png(tmp.newFile("ins.png")).getPath());
        long start = 1700000000000L;
        File out = tmp.newFolder("out");
        // The window starts at epoch milliseconds 1700000000000 and lasts 90000 ms, so it ends 90
        // seconds later.
        assertEquals(0, opt.makeInsertPlayProgram(out.getPath(), "#10000000", start, 90000));

        File dir = new File(out, "Nova/program/insert");
        assertPlanlistMd5s(dir, json(new File(dir, "planlist.json")));
        JsonObject item = json(new File(dir, "play_solution.json")).getAsJsonArray("items").get(0).getAsJsonObject();
        // The insert task id is 88888888 in both the solution and the relation.
        assertEquals(88888888, item.get("id").getAsInt());
        assertEquals("#10000000", item.get("backgroundColor").getAsString());
        assertEquals(88888888, json(new File(dir, "playSolutionRelation.json")).getAsJsonArray("relations")
                .get(0).getAsJsonObject().get("taskId").getAsInt());
        JsonObject scheduler = json(new File(dir, "schedule_constraint.json")).getAsJsonArray("constraints").get(0).getAsJsonObject();
        // Quotes the Z literally, because the offset is appended after it, as in the scheduler's
        // times.
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // ZoneOffset's id for a zero offset is "Z", so the expected text uses "+00:00" in that
        // case.
        String zone = ZonedDateTime.now().getOffset().getTotalSeconds() == 0 ? "+00:00" : ZonedDateTime.now().getOffset().getId();
        assertEquals(local.format(start) + zone, scheduler.get("startTime").getAsString());
        assertEquals(local.format(start + 90000) + zone, scheduler.get("endTime").getAsString());
    }
}
