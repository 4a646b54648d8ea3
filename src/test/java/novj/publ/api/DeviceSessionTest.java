/*
 * Covers NovaOpt's session lifecycle against a DeviceStub per test: search by address, connect,
 * login with good and bad passwords, reconnect and logout. It also covers calls that arrive while
 * a connect or login is still pending. NovaOpt is a shared singleton, so a guard taken by one
 * connect is released only after its listener returns; the short sleeps give it time before the
 * next call. A plain ServerSocket that accepts connections but never answers serves as a silent
 * device for the login timeout test.
 */
package novj.publ.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import novj.platform.vxkit.common.bean.RatioBean;
import novj.platform.vxkit.common.bean.login.LoginResultBean;
import novj.platform.vxkit.common.bean.search.SearchResult;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestBase;
import novj.stub.device.DeviceStub;

/**
 * Initialize, search, connect, login and logout against the device stand-in.
 */
public class DeviceSessionTest {

    @Test
    public void searchFindsTheDeviceOnTheGivenAddress() throws Exception {
        try (DeviceFixture device = new DeviceFixture()) {
            SearchResult expected = device.stub.searchResult();
            CompletableFuture<SearchResult> found = new CompletableFuture<>();
            // The future keeps the first device the search reports; it must carry the stub's
            // serial, key, ports and encoding, with the address that was searched.
            NovaOpt.GetInstance().searchScreen(found::complete, "127.0.0.1");
            SearchResult result = found.get(5, TimeUnit.SECONDS);
            assertEquals(expected.sn, result.sn);
            assertEquals(expected.key, result.key);
            assertEquals("127.0.0.1", result.ipAddress);
            assertEquals(expected.tcpPort, result.tcpPort);
            assertEquals(expected.ftpPort, result.ftpPort);
            assertEquals(expected.syssetTcpPort, result.syssetTcpPort);
            assertEquals(expected.syssetFtpPort, result.syssetFtpPort);
            assertEquals(expected.encodeType, result.encodeType);

            CompletableFuture<SearchResult> local = new CompletableFuture<>();
            NovaOpt.GetInstance().searchScreen(local::complete, "127.0.0.1", "127.0.0.1");
            assertEquals(expected.sn, local.get(5, TimeUnit.SECONDS).sn);
        }
    }

    @Test
    public void connectLoginAndLogout() throws Exception {
        try (DeviceFixture device = new DeviceFixture()) {
            NovaOpt opt = NovaOpt.GetInstance();
            DeviceFixture.Outcome<Integer> busy = new DeviceFixture.Outcome<>();
            // The first connect is reported only once the second has been answered, so a fast
            // connect cannot end before the second call is made.
            DeviceFixture.Outcome<Integer> first = new DeviceFixture.Outcome<Integer>() {
                @Override
                public void onSuccess(IRequestBase base, Integer result) {
                    try {
                        busy.await();
                    } catch (InterruptedException e) {
                        // Restores the interrupt status so it is not lost; the success is still
                        // recorded afterwards.
                        Thread.currentThread().interrupt();
                    }
                    super.onSuccess(base, result);
                }
            };
            opt.connectDevice(device.stub.searchResult(), first.asDefault(), t -> { });
            opt.connectDevice(device.stub.searchResult(), busy.asDefault(), t -> { });
            // busy must be awaited before first, because first's listener itself blocks until busy
            // has its answer.
            assertEquals(-3, busy.await().error().getCode());
            first.await().get();
            Thread.sleep(200); // the busy guard is freed just after the listener returns

            DeviceFixture.Outcome<LoginResultBean> login = DeviceFixture.call(l -> opt.login(device.sn, device.stub.config.username, device.stub.config.password, l));
            assertTrue(login.get().isLogined());
            // Gives the login's guard the same time to be released before the next login on this
            // device.
            Thread.sleep(200);

            DeviceFixture.Outcome<LoginResultBean> wrong = DeviceFixture.call(l -> opt.login(device.sn, device.stub.config.username, "wrong", l));
            // A wrong password is answered through onError with the stub's ERROR_LOGIN code.
            assertEquals(DeviceStub.ERROR_LOGIN, wrong.error().getCode());

            // Connecting a connected device answers success, and the new sessions serve requests.
            assertEquals(0, (int) device.connect().get());
            Thread.sleep(200);
            DeviceFixture.<RatioBean<Float>>call(l -> opt.getScreenBrightness(device.sn, l)).get();

            // logOut returns true while a session exists; afterwards requests fail with
            // ERROR_NOT_CONNECTED and a second logOut returns false.
            assertTrue(opt.logOut(device.sn));
            DeviceFixture.Outcome<RatioBean<Float>> after = DeviceFixture.call(l -> opt.getScreenBrightness(device.sn, l));
            ErrorDetail error = after.error();
            assertEquals(Api.ERROR_NOT_CONNECTED, error.getCode());
            assertFalse(opt.logOut(device.sn));
        }
    }

    @Test
    public void aLoginTimesOutOnItsOwnClockWhenTheListenerIsReused() throws Exception {
        // One listener is reused for both logins, and its answers are queued in arrival order so
        // each can be checked.
        BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        OnResultListenerN<LoginResultBean, ErrorDetail> listener = new OnResultListenerN<LoginResultBean, ErrorDetail>() {
            @Override
            public void onSuccess(IRequestBase base, LoginResultBean result) {
                answers.add(result);
            }

            @Override
            public void onError(IRequestBase base, ErrorDetail error) {
                answers.add(error);
            }
        };
        // A device that takes the connections and never answers.
        try (DeviceFixture device = new DeviceFixture();
                ServerSocket silent = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"))) {
            NovaOpt opt = NovaOpt.GetInstance();
            Thread.sleep(200); // an earlier test's connect frees the busy guard just after its listener returns
            device.connect().get();
            SearchResult mute = device.stub.searchResult();
            // The stub's search answer is given a new serial and both TCP ports aimed at the
            // silent socket, so the connect succeeds but no login reply ever comes.
            mute.sn = "SILENT";
            mute.tcpPort = silent.getLocalPort();
            mute.syssetTcpPort = silent.getLocalPort();
            Thread.sleep(200);
            DeviceFixture.Outcome<Integer> connected = new DeviceFixture.Outcome<>();
            opt.connectDevice(mute, connected.asDefault(), t -> { });
            // The listening socket's backlog of 8 lets the connections complete without anyone
            // accepting or reading them.
            connected.await().get();

            opt.login(device.sn, device.stub.config.username, device.stub.config.password, listener);
            // The first use of the listener completes normally on the real device.
            assertTrue(answers.poll(5, TimeUnit.SECONDS) instanceof LoginResultBean);
            // After 1.5 s, a timeout counted from the listener's first use would fire early;
            // requiring at least 2.5 s from the second login shows that the silent login is timed
            // from its own start.
            Thread.sleep(1500);
            long start = System.currentTimeMillis();
            opt.login("SILENT", device.stub.config.username, device.stub.config.password, listener);
            // While that login waits, another is refused.
            DeviceFixture.Outcome<LoginResultBean> busy = DeviceFixture.call(l -> opt.login(device.sn, device.stub.config.username, device.stub.config.password, l));
            assertEquals(-5, busy.error().getCode());
            // The silent login's queued answer is an error with code -34, arriving within ten
            // seconds.
            assertEquals(-34, ((ErrorDetail) answers.poll(10, TimeUnit.SECONDS)).getCode());
            assertTrue(System.currentTimeMillis() - start >= 2500);
            // Ends the silent session so it does not stay in the singleton for later tests.
            opt.logOut("SILENT");
        }
    }

    @Test
    public void connectToAClosedPortAnswersError() throws Exception {
        try (DeviceFixture device = new DeviceFixture()) {
            SearchResult info = device.stub.searchResult();
            // Stopping the stub first leaves its ports closed, so the connect must answer with an
            // error, and await bounds the wait.
            device.stub.stop();
            DeviceFixture.Outcome<Integer> outcome = new DeviceFixture.Outcome<>();
            NovaOpt.GetInstance().connectDevice(info, outcome.asDefault(), t -> { });
            outcome.await().error();
        }
    }
}
