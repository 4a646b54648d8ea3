/*
 * Drives one device from the command line and turns each asynchronous SDK callback into a blocking
 * wait, so the steps run strictly one after another. main takes the address, user name and
 * password from args[0..2], finds the screen at that address, connects, logs in with the screen's
 * sn, sets the brightness and reads it back, then logs out. Answer bridges result listeners to
 * futures: success completes it, an error fails it, and await gives up after 15 seconds, so any
 * failed or silent step throws out of main.
 */
package novj.example;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import novj.platform.vxkit.common.bean.RatioBean;
import novj.platform.vxkit.common.bean.login.LoginResultBean;
import novj.platform.vxkit.common.bean.search.SearchResult;
import novj.platform.vxkit.common.easypluto.contract.ScreenContract.SourcePlatform;
import novj.platform.vxkit.common.result.DefaultOnResultListener;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.publ.api.NovaOpt;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestBase;

/**
 * A host application in short: initialize, search one address, connect, log in, set and read the
 * screen brightness, log out. Arguments: address user password (e.g. 127.0.0.1 admin stub-password).
 */
public class DeviceExample {

    /** Waits for a listener's answer; an error ends the example. */
    static class Answer<T> extends CompletableFuture<T> implements OnResultListenerN<T, ErrorDetail> {
        @Override
        public void onSuccess(IRequestBase base, T result) {
            complete(result);
        }

        @Override
        public void onError(IRequestBase base, ErrorDetail error) {
            completeExceptionally(new IllegalStateException(error.toString()));
        }

        T await() throws Exception {
            // get rethrows an onError as an ExecutionException wrapping the IllegalStateException,
            // and a missing answer as a TimeoutException.
            return get(15, TimeUnit.SECONDS);
        }
    }

    public static void main(String[] args) throws Exception {
        NovaOpt opt = NovaOpt.GetInstance();
        opt.initialize(SourcePlatform.PLATFORM_PC);

        CompletableFuture<SearchResult> found = new CompletableFuture<>();
        opt.searchScreen(found::complete, args[0]);
        // The search gets 5 seconds rather than 15; found is only ever completed here, so a
        // timeout is the only way this wait fails.
        SearchResult screen = found.get(5, TimeUnit.SECONDS);
        System.out.println("found " + screen.sn + " at " + screen.ipAddress);

        Answer<Integer> connected = new Answer<>();
        // DefaultOnResultListener has its own callback shapes, so connected is completed by hand
        // rather than passed in as the listener.
        opt.connectDevice(screen, new DefaultOnResultListener() {
            @Override
            public void onSuccess(Integer response) {
                connected.complete(response);
            }

            @Override
            public void onError(ErrorDetail error) {
                connected.completeExceptionally(new IllegalStateException(error.toString()));
            }
        }, session -> System.out.println("session dropped: " + session.getKey()));
        connected.await();

        Answer<LoginResultBean> login = new Answer<>();
        opt.login(screen.sn, args[1], args[2], login);
        System.out.println("logged in: " + login.await().isLogined());

        Answer<Integer> set = new Answer<>();
        // Sets 0.6f, then reads the value back with a second request.
        opt.setScreenBrightness(screen.sn, 0.6f, set);
        set.await();
        Answer<RatioBean<Float>> brightness = new Answer<>();
        opt.getScreenBrightness(screen.sn, brightness);
        System.out.println("brightness: " + brightness.await().getRatio());

        System.out.println("logged out: " + opt.logOut(screen.sn));
    }
}
