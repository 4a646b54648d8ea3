/*
 * Sends programs built with NovaOpt to a device reached through DeviceFixture, then checks the
 * files the device holds and what it reports in its program lists. One device is connected and
 * logged in once for the whole class, and its serial number sn goes into every NovaOpt call. Each
 * test builds a program folder with makeProgram and pushes it through send, which blocks on a Sent
 * listener until onSuccess or onError. It then compares the copied files with assertHeld and reads
 * the device's lists through programs() and listed. Other asynchronous replies go through call,
 * which hands a DeviceFixture.Outcome to the SDK method and waits on it. Every test shares the one
 * device and its config, so a test that changes config must put it back.
 */
package novj.publ.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import novj.platform.vxkit.common.bean.TransferInfo;
import novj.platform.vxkit.common.easypluto.contract.ScreenManageContract;
import novj.platform.vxkit.handy.api.ProgramSendManager;
import novj.publ.api.actions.ProgramManager;
import novj.publ.api.beans.ProgramInfoBean;
import novj.publ.api.beans.TimingParamBean;
import novj.publ.net.exception.ErrorDetail;

/** Programs sent to the device stand-in, played, deleted; timing and insert-play programs. */
public class TransferProgramTest {
    /**
     * As a class rule, the folder is created once before the first test and deleted after the
     * last, so each program folder made by any test lasts until the class ends.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static DeviceFixture device;
    private static String sn;
    private static final NovaOpt opt = NovaOpt.GetInstance();

    @BeforeClass
    public static void connect() throws Exception {
        device = new DeviceFixture().connectAndLogin();
        sn = device.sn;
    }

    @AfterClass
    public static void close() {
        device.close();
    }

    /** Hears one program transfer. */
    static class Sent implements ProgramSendManager.OnProgramTransferListener {
        /**
         * Count of one, released by whichever of onSuccess or onError comes first; await() blocks
         * on it.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Volatile because the SDK calls these methods on its own thread while the test thread
         * reads the fields.
         */
        volatile long transferred;
        /**
         * Starts at -2, which no positive transferred count can equal, so ok() cannot pass unless
         * onProgress has reported a real total.
         */
        volatile long total = -2;
        volatile String identifier;
        volatile ErrorDetail error;

        @Override
        public void onProgress(long transferred, long total) {
            this.transferred = transferred;
            this.total = total;
        }

        @Override
        public void onSuccess(String identifier) {
            this.identifier = identifier;
            done.countDown();
        }

        @Override
        public void onError(ErrorDetail errorDetail) {
            error = errorDetail;
            done.countDown();
        }

        Sent await() throws InterruptedException {
            // The 20-second bound turns a transfer that never reports back into a test failure
            // instead of a hang.
            assertTrue("transfer did not end", done.await(20, TimeUnit.SECONDS));
            return this;
        }

        /** The identifier of a transfer that succeeded after progress up to its total. */
        String ok() {
            // Checked first so a failed transfer shows its ErrorDetail in the message rather than
            // a bare progress mismatch.
            assertNull("error: " + error, error);
            assertTrue(transferred > 0);
            // The last progress report must have reached the total, e.g. a final onProgress(n, n).
            assertEquals(total, transferred);
            return identifier;
        }
    }

    interface Transfer {
        void start(Sent listener) throws Exception;
    }

    /**
     * Returns the ended listener so callers either take ok() or read error themselves. The latch
     * keeps its count even if start() calls back before returning, so await still sees the result.
     */
    static Sent send(Transfer transfer) throws Exception {
        Sent sent = new Sent();
        transfer.start(sent);
        return sent.await();
    }

    /** A program of one page and two pictures (PNGs of their own sizes), made into a new folder. */
    static File makeProgram(String name, boolean insertPlay) throws Exception {
        // A new folder on every call keeps two programs from writing into the same output.
        File out = tmp.newFolder();
        // opt builds in steps that must come in this order: createProgram, addPage, addWidget on
        // the returned page, then makeProgram or makeInsertPlayProgram writes the result into out.
        assertTrue(opt.createProgram(name, 64, 32) > 0);
        int page = opt.addPage();
        for (int i = 1; i <= 2; i++) {
            File png = new File(out, "picture" + i + ".png");
            // Widths 4 and 8 (4 * i for i = 1, 2) give the two PNGs different bytes, so a copy
            // that swaps their contents fails the byte comparison in assertHeld.
            ImageIO.write(new BufferedImage(4 * i, 4, BufferedImage.TYPE_INT_RGB), "png", png);
            assertTrue(opt.addWidget(page, ProgramManager.WidgetMediaType.PICTURE, png.getPath()) > 0);
        }
        // Both builders must return 0. The insert-play variant also takes the current time and
        // 60000.
        assertEquals(0, insertPlay ? opt.makeInsertPlayProgram(out.getPath(), "#10000000", System.currentTimeMillis(), 60000)
                : opt.makeProgram(out.getPath()));
        return out;
    }

    /** The stand-in holds every file of the program folder (thumbnail included) and the media, unchanged. */
    static void assertHeld(File programDir, File mediaDir, String identifier) throws Exception {
        File[] program = programDir.listFiles();
        File[] media = mediaDir.listFiles();
        // The counts are lower bounds, so files the builder adds beyond the thumbnail and the two
        // pictures do not break the check.
        assertTrue(new File(programDir, "default.png").isFile());
        assertTrue(program.length >= 5);
        assertTrue(media.length >= 2);
        for (File file : program) {
            // Locally the folder is named after the program name, but on the device it sits under
            // program/<identifier>, so the identifier from the transfer is needed to find the
            // copy.
            assertSame(file, new File(device.stub.bizFolder(), "program/" + identifier + "/" + file.getName()));
        }
        for (File file : media) {
            assertSame(file, new File(device.stub.bizFolder(), "media/" + file.getName()));
        }
    }

    static void assertSame(File expected, File actual) throws Exception {
        // Existence is checked first so a missing copy fails with its path rather than an
        // IOException from readAllBytes.
        assertTrue("missing " + actual, actual.isFile());
        assertArrayEquals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(actual.toPath()));
    }

    /**
     * T comes from the caller's assignment. The SDK method receives the Outcome as its listener,
     * and this blocks in await() before returning get().
     */
    static <T> T call(Consumer<DeviceFixture.Outcome<T>> call) throws InterruptedException {
        DeviceFixture.Outcome<T> outcome = new DeviceFixture.Outcome<>();
        call.accept(outcome);
        return outcome.await().get();
    }

    static TransferInfo.ProgramInfos programs() throws InterruptedException {
        return call(l -> opt.getProgramInfo(sn, l));
    }

    /**
     * Linear search by identifier. A null result is how the tests assert that a program is gone.
     */
    static TransferInfo.ProgramInfo listed(List<TransferInfo.ProgramInfo> programs, String identifier) {
        for (TransferInfo.ProgramInfo program : programs) {
            if (program.getIdentifier().equals(identifier)) {
                return program;
            }
        }
        return null;
    }

    @Test
    public void transferLeavesTheProgramOnTheDeviceAndPlaysIt() throws Exception {
        File out = makeProgram("shop", false);
        // This is the only test passing true here, and it then expects this id to be the one
        // playing.
        String id = send(l -> opt.startTransfer(sn, out.getPath(), "shop", "dev-1", true, l)).ok();

        // makeProgram writes under out/Nova/program/<name> and out/Nova/media; these are the trees
        // compared with the device.
        assertHeld(new File(out, "Nova/program/shop"), new File(out, "Nova/media"), id);
        TransferInfo.ProgramInfos infos = programs();
        TransferInfo.ProgramInfo program = listed(infos.getPrograms(), id);
        assertEquals("shop", program.getName());
        assertEquals("program/" + id + "/planlist.json", program.getPlanListUrl());
        // A fresh programs() snapshot lists the id as both present and playing.
        assertEquals(id, infos.getPlayingIdentifier());
        assertEquals(TransferInfo.ProgramInfos.STATE_PLAYING, infos.getPlayState());
    }

    @Test
    public void transferWithoutPathOrRefusedAnswersAnError() throws Exception {
        // Null and empty paths both end in the same error through onError, with no progress
        // needed.
        for (String path : new String[] {null, ""}) {
            Sent sent = send(l -> opt.startTransfer(sn, path, "shop", "dev-1", false, l));
            assertEquals(-15, sent.error.getCode());
            assertEquals("Null_Object", sent.error.getDescription());
        }
        File out = makeProgram("huge", false);
        // Lowered to 100 so this transfer is refused. The finally sets it back because every later
        // test uses the same device config.
        device.stub.config.maxTransferSize = 100;
        try {
            Sent sent = send(l -> opt.startTransfer(sn, out.getPath(), "huge", "dev-1", false, l));
            assertEquals("Transfer_Too_Large", sent.error.getDescription());
        } finally {
            device.stub.config.maxTransferSize = 1L << 30;
        }
        // The SDK told the device with the error-transfer request.
        assertEquals("\"ERROR\"", device.stub.getSetting(ScreenManageContract.CMD_PLAYLIST, ScreenManageContract.TYPE_TRANSFER));
        // The refused program must not show up in the device's list.
        for (TransferInfo.ProgramInfo program : programs().getPrograms()) {
            assertFalse("huge".equals(program.getName()));
        }
    }

    @Test
    public void playControlChangesThePlayStateAndDeleteRemoves() throws Exception {
        File out = makeProgram("menu", false);
        String id = send(l -> opt.startTransfer(sn, out.getPath(), "menu", "dev-1", false, l)).ok();

        // Each call waits for the device's answer before the next programs() read, so every step
        // of start, pause, resume and stop is checked in order.
        call(l -> opt.startPlay(sn, id, l));
        assertEquals(TransferInfo.ProgramInfos.STATE_PLAYING, programs().getPlayState());
        assertEquals(id, programs().getPlayingIdentifier());
        call(l -> opt.pausePlay(sn, id, l));
        assertEquals(TransferInfo.ProgramInfos.STATE_PAUSED, programs().getPlayState());
        call(l -> opt.resumePlay(sn, id, l));
        assertEquals(TransferInfo.ProgramInfos.STATE_PLAYING, programs().getPlayState());
        call(l -> opt.stopPlay(sn, id, l));
        assertEquals(TransferInfo.ProgramInfos.STATE_STOPPED, programs().getPlayState());
        // After stop, no identifier is reported as playing.
        assertNull(programs().getPlayingIdentifier());

        // Deletion takes a name and identifier pair. Afterwards both the list entry and the
        // program/<id> folder on the device must be gone.
        call(l -> opt.deletePlayList(sn, Collections.singletonList(new ProgramInfoBean("menu", id)), l));
        assertNull(listed(programs().getPrograms(), id));
        assertFalse(new File(device.stub.bizFolder(), "program/" + id).exists());
    }

    @Test
    public void timingProgramIsSent() throws Exception {
        File source = makeProgram("morning", false);
        // The timing builder is used in order: init, a default parameter, the parameter added,
        // then makeTimingProgram. The parameter's program name is the folder of the program
        // already built as "morning".
        assertEquals(0, opt.initTimingProgram());
        TimingParamBean param = opt.createDefaultTimingParam();
        // Here setProgramName takes the path of a built program folder, not a plain name.
        param.setProgramName(new File(source, "Nova/program/morning").getPath());
        param.setStartTime("06:00:00");
        param.setEndTime("11:00:00");
        assertEquals(0, opt.addTimingPlayParam(param));
        File out = tmp.newFolder();
        assertEquals(0, opt.makeTimingProgram("timing", out.getPath()));

        // The copies are looked up under the timing program's name, not "morning", since
        // makeTimingProgram wrote "timing" into the new folder.
        String id = send(l -> opt.startTransferTimingProgram(sn, out.getPath(), "timing", "dev-1", false, l)).ok();
        assertHeld(new File(out, "Nova/program/timing"), new File(out, "Nova/media"), id);
        assertEquals("timing", listed(programs().getPrograms(), id).getName());
    }

    @Test
    public void insertPlayIsSentListedAndStopped() throws Exception {
        File out = makeProgram("notice", true);
        String id = send(l -> opt.startInsertplayTransfer(sn, out.getPath(), "notice", "dev-1", false, true, l)).ok();
        assertHeld(new File(out, "Nova/program/notice"), new File(out, "Nova/media"), id);

        // The insert-play list is read through ProgramManager directly, not through opt.
        TransferInfo.EndInsertPlayTransferData list = call(l -> ProgramManager.getInstance().getInsertPlayList(sn, l));
        TransferInfo.ProgramInfo program = listed(list.getPrograms(), id);
        assertEquals("program/" + id + "/planlist.json", program.getPlanListUrl());
        // Alongside the insert-play program, the list reports that normal program play is still
        // on.
        assertTrue(list.isNormalProgramPlay());

        // The type witness fixes T because the result is discarded, so no assignment supplies it.
        TransferProgramTest.<Integer>call(l -> opt.stopInsertPlay(sn, id, program.getPlanListUrl(), l));
        list = call(l -> ProgramManager.getInstance().getInsertPlayList(sn, l));
        assertNull(listed(list.getPrograms(), id));
    }
}
