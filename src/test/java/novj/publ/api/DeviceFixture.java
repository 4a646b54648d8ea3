/*
 * Sets up the device side shared by the NovaOpt tests: a DeviceStub with every TCP and FTP port at
 * 0 and a fresh temporary root. It also provides helpers that turn NovaOpt's callback APIs into
 * blocking waits. Outcome is the listener handed to each call; it keeps the first success or error
 * and releases await, which fails the test after 15 seconds. A test calls connect before any
 * request, or connectAndLogin when it needs a session, and close logs out and stops the stub,
 * usually through try-with-resources.
 */
package novj.publ.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import novj.platform.vxkit.common.bean.login.LoginResultBean;
import novj.platform.vxkit.common.result.DefaultOnResultListener;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestBase;
import novj.stub.device.DeviceStub;

/**
 * Starts the device stand-in on free ports of 127.0.0.1 (search on its default UDP port) and
 * connects and logs in through NovaOpt as a host application does.
 */
public class DeviceFixture implements AutoCloseable {
    public final DeviceStub stub;
    public final String sn;

    public DeviceFixture() throws Exception {
        DeviceStub.Config config = new DeviceStub.Config();
        // Port 0 for each service lets the system pick free ports, so fixtures do not collide; the
        // stub's searchResult then carries the ports to connect to.
        config.tcpPort = 0;
        config.syssetTcpPort = 0;
        config.ftpPort = 0;
        config.syssetFtpPort = 0;
        config.root = Files.createTempDirectory("device-stub").toFile();
        stub = new DeviceStub(config).start();
        sn = config.sn;
    }

    public static NovaOpt opt() {
        return NovaOpt.GetInstance();
    }

    public Outcome<Integer> connect() throws InterruptedException {
        Outcome<Integer> outcome = new Outcome<>();
        // connectDevice reports through a DefaultOnResultListener, so the Outcome is adapted; the
        // third argument is a callback this fixture ignores.
        opt().connectDevice(stub.searchResult(), outcome.asDefault(), t -> { });
        return outcome.await();
    }

    public DeviceFixture connectAndLogin() throws InterruptedException {
        // get fails the test on an error answer, so login is never attempted after a failed
        // connect.
        connect().get();
        Outcome<LoginResultBean> login = call(l -> opt().login(sn, stub.config.username, stub.config.password, l));
        assertTrue(login.get().isLogined());
        return this;
    }

    @Override
    public void close() {
        // The NovaOpt session for this serial is ended before the stub it talks to is stopped.
        opt().logOut(sn);
        stub.stop();
    }

    /** Runs the call with a listener and waits for its answer. */
    public static <T> Outcome<T> call(Consumer<OnResultListenerN<T, ErrorDetail>> call) throws InterruptedException {
        // The request is issued on the caller's thread with the Outcome as its listener, then the
        // caller blocks until the first answer arrives.
        Outcome<T> outcome = new Outcome<>();
        call.accept(outcome);
        return outcome.await();
    }

    /** The first answer a listener gets. */
    public static class Outcome<T> implements OnResultListenerN<T, ErrorDetail> {
        /**
         * A count of one: the first answer releases await, and later answers find the count at
         * zero and are ignored.
         */
        private final CountDownLatch mLatch = new CountDownLatch(1);
        /**
         * Written on the callback thread and read on the test thread after await.
         */
        private volatile T mResult;
        private volatile ErrorDetail mError;

        @Override
        public void onSuccess(IRequestBase base, T result) {
            if (mLatch.getCount() > 0) {
                mResult = result;
                mLatch.countDown();
            }
        }

        @Override
        public void onError(IRequestBase base, ErrorDetail error) {
            if (mLatch.getCount() > 0) {
                mError = error;
                mLatch.countDown();
            }
        }

        DefaultOnResultListener asDefault() {
            return new DefaultOnResultListener() {
                // The Integer response reaches onSuccess through an unchecked cast, so asDefault
                // suits an Outcome of Integer; the request base is null because the default
                // listener supplies none.
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(Integer response) {
                    Outcome.this.onSuccess(null, (T) response);
                }

                @Override
                public void onError(ErrorDetail error) {
                    Outcome.this.onError(null, error);
                }
            };
        }

        Outcome<T> await() throws InterruptedException {
            // Fifteen seconds bounds each wait, so a request that never answers fails the test
            // instead of hanging it.
            assertTrue("no answer in time", mLatch.await(15, TimeUnit.SECONDS));
            return this;
        }

        /** The result; fails when the answer was an error. */
        public T get() {
            // mError stays null on success; on an error the assertion message includes the
            // ErrorDetail.
            assertNull("error: " + mError, mError);
            return mResult;
        }

        public ErrorDetail error() {
            // The counterpart of get for calls expected to fail; it fails the test when the answer
            // was a success.
            assertNotNull("expected an error", mError);
            return mError;
        }
    }
}
