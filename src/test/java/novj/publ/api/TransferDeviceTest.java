/*
 * Runs NovaOpt's package upload, uninstall, update and screenshot calls against a DeviceFixture
 * that is connected and logged in once for the whole class, addressed by its serial number.
 * Transfers report through a Done listener whose latch the test waits on before checking errors
 * and byte counts. Arrival is checked by comparing the sent file with the copy in the fixture
 * stub's sysset cache folder, and installed packages are queried through DeviceFixture.call.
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
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import novj.platform.vxkit.common.bean.version.SoftwareBean;
import novj.platform.vxkit.handy.net.transfer.FtpTransfer;
import novj.platform.vxkit.handy.net.transfer.ITransfer;
import novj.platform.vxkit.handy.net.transfer.OnFileTransferListener;
import novj.publ.net.exception.ErrorDetail;

/** Package uploads, updates and screenshots against the device stand-in. */
public class TransferDeviceTest {
    /**
     * One folder serves the whole class, so files written by file() into its root need distinct
     * names across tests.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set once in connect and shared by every test; close releases the connection after the last
     * test.
     */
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

    /** Hears one file transfer; cancels the handle given at its first progress. */
    static class Done implements OnFileTransferListener {
        /**
         * Counts down once, on onEnd or onError, whichever comes first.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Once a transfer is set here, every later progress callback cancels it; progress reported
         * before the test sets it is not cancelled.
         */
        final AtomicReference<ITransfer> cancel = new AtomicReference<>();
        /**
         * These fields are written by the callbacks and read by the test after await.
         */
        volatile long transferred;
        volatile boolean ended;
        volatile ErrorDetail error;

        @Override
        public void onProgress(long transferred, long total) {
            this.transferred = transferred;
            ITransfer transfer = cancel.get();
            if (transfer != null) {
                transfer.cancel();
            }
        }

        @Override
        public void onEnd() {
            ended = true;
            done.countDown();
        }

        @Override
        public void onError(ErrorDetail errorDetail) {
            error = errorDetail;
            done.countDown();
        }

        /**
         * Fails if neither callback arrives within 20 seconds; returns this so checks can be
         * chained.
         */
        Done await() throws InterruptedException {
            assertTrue("transfer did not end", done.await(20, TimeUnit.SECONDS));
            return this;
        }

        /**
         * Success needs no error, a call to onEnd, and at least one progress report with bytes
         * transferred.
         */
        void ok() {
            assertNull("error: " + error, error);
            assertTrue(ended && transferred > 0);
        }
    }

    /**
     * The generator is seeded with the size, so a given size always produces the same bytes.
     */
    static File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        return Files.write(new File(tmp.getRoot(), name).toPath(), bytes).toFile();
    }

    static void assertArrived(File file) throws Exception {
        // Uploaded files land under the stub's sysset folder in cache/, keeping their name.
        File held = new File(device.stub.syssetFolder(), "cache/" + file.getName());
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(held.toPath()));
    }

    static List<SoftwareBean.SoftwareResult> installed(String name) throws InterruptedException {
        // Waits for the listener's result and returns the versions reported for the one package
        // name.
        return DeviceFixture.<List<SoftwareBean.SoftwareResult>>call(l -> opt.getInstalledPackageVersions(sn, new String[] {name}, l)).get();
    }

    @Test
    public void uploadsInstallAndUpdate() throws Exception {
        File apk = file("shop.apk", 300_000);
        Done done = new Done();
        opt.startUploadApk(sn, apk, "com.example.shop", true, done);
        done.await().ok();
        assertArrived(apk);
        assertEquals("com.example.shop", installed("com.example.shop").get(0).getPackageName());
        // Uninstalling leaves no installed version for that package.
        DeviceFixture.call(l -> opt.uninstallPackage(sn, "com.example.shop", l)).get();
        assertTrue(installed("com.example.shop").isEmpty());

        File software = file("player.nuzip", 200_000);
        done = new Done();
        opt.startUpdateSoftware(sn, software, done);
        done.await().ok();
        assertArrived(software);
        File system = file("system.nuzip", 100_000);
        done = new Done();
        opt.startUpdateSystem(sn, system, done);
        done.await().ok();
        assertArrived(system);
    }

    @Test
    public void cancelStopsAnUploadUnderWay() throws Exception {
        // 4 << 20 is 4 MiB, large enough that a progress callback arrives before the upload
        // finishes.
        File apk = file("big.apk", 4 << 20);
        Done done = new Done();
        ITransfer transfer = opt.startUploadApk(sn, apk, "com.example.big", false, done);
        done.cancel.set(transfer);
        done.await();
        // Cancelling ends the transfer with ERR_CANCELLED through onError, keeps no partial file
        // in the cache and installs nothing.
        assertEquals(FtpTransfer.ERR_CANCELLED, done.error.getCode());
        assertTrue(transfer.isCancelled());
        assertTrue(done.transferred < apk.length());
        assertFalse(new File(device.stub.syssetFolder(), "cache/big.apk").exists());
        assertTrue(installed("com.example.big").isEmpty());
    }

    @Test
    public void screenshotLandsWithTheAskedSizeOrAnswersItsError() throws Exception {
        File dir = tmp.newFolder();
        Done done = new Done();
        // Asks for a 64 by 48 screenshot; the saved PNG must have exactly that size.
        opt.downLoadScreenshot(sn, 64, 48, 0, dir.getPath(), "shot.png", done);
        done.await().ok();
        BufferedImage shot = ImageIO.read(new File(dir, "shot.png"));
        assertEquals(64, shot.getWidth());
        assertEquals(48, shot.getHeight());

        done = new Done();
        // A width of 0 is answered by onError with Bad_Screenshot_Size, and no file is written.
        opt.downLoadScreenshot(sn, 0, 48, 0, dir.getPath(), "bad.png", done);
        assertEquals("Bad_Screenshot_Size", done.await().error.getDescription());
        assertFalse(new File(dir, "bad.png").exists());
    }
}
