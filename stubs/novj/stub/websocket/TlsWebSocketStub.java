/*
 * Stand-in for the cloud's TLS WebSocket server (a server these machines lack); not part of the
 * SDK. Java-WebSocket's own server over TLS 1.2 with a key pair made at start by keytool; the SDK's
 * WebSocketClient trusts it through javax.net.ssl.trustStore, which start() points at that key.
 * Each request CloudPackage is answered with a response carrying the same command, request id and
 * content, followed by a push of the same command and content. Pings are answered with pongs.
 *
 * Start alone: mvn -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=novj.stub.websocket.TlsWebSocketStub
 *   -Dexec.args="[port]"
 */
package novj.stub.websocket;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.CustomSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import novj.publ.net.websocket.CloudWebSocketUtils;
import novj.publ.net.websocket.bean.CloudPackage;
import novj.publ.util.JSONUtil;

public class TlsWebSocketStub extends WebSocketServer {
    private static final String PASSWORD = "stub-store";
    private final CountDownLatch mStarted = new CountDownLatch(1);

    public TlsWebSocketStub(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
    }

    /**
     * Makes the key, serves TLS with it, trusts it for this JVM's clients, and returns once it
     * listens.
     */
    public static TlsWebSocketStub start(int port) throws IOException, GeneralSecurityException, InterruptedException {
        File store = new File(Files.createTempDirectory("ws-stub").toFile(), "stub.jks");
        Process keytool = new ProcessBuilder("keytool", "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-keystore", store.getPath(),
                "-storetype", "JKS", "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        TlsWebSocketStub server = new TlsWebSocketStub(port);
        // TLS 1.2: this Java-WebSocket version's non-blocking TLS loses the TLS 1.3 handshake now and then.
        server.setWebSocketFactory(new CustomSSLWebSocketServerFactory(context, new String[] {"TLSv1.2"}, null));
        server.start();
        if (!server.mStarted.await(10, TimeUnit.SECONDS)) {
            throw new IOException("the TLS WebSocket stand-in did not start");
        }
        return server;
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        CloudPackage request = JSONUtil.fromJson(message, CloudPackage.class);
        if (request == null || request.getContentType() != CloudWebSocketUtils.TYPE_REQUEST) {
            return;
        }
        conn.send(JSONUtil.toJsonString(new CloudPackage(CloudWebSocketUtils.TYPE_RESPONSE, request.getCommand(),
                request.getRequestId(), request.getContent())));
        conn.send(JSONUtil.toJsonString(new CloudPackage(CloudWebSocketUtils.TYPE_POST, request.getCommand(), 0,
                request.getContent())));
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
        mStarted.countDown();
    }

    public static void main(String[] args) throws Exception {
        TlsWebSocketStub server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("TLS WebSocket stand-in on wss://127.0.0.1:" + server.getPort()
                + " (trust store " + System.getProperty("javax.net.ssl.trustStore") + ")");
    }
}
