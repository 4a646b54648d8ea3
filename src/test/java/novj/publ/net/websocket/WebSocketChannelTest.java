/*
 * Exercises CloudWebSocketUtils framing, a WebSocketListener that hands sessions to server-side
 * WebSocketTransceivers, and a WebSocketClient talking TLS to TlsWebSocketStub. encodeCloudData
 * gives packets that begin with 'W','S', and decodeCloudData gives back the JSON that parse turns
 * into a CloudPackage. In the listener test, a raw Java-WebSocket client is the peer and puts text
 * frames as String and binary frames as ByteBuffer into one queue. That lets each assertion tell
 * which frame type a session write produced. The TLS test checks that a request's reply is matched
 * by sequence and that pushes reach the executor for their command.
 */
package novj.publ.net.websocket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.FramedataImpl1;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;

import novj.publ.net.IChannel;
import novj.publ.net.svolley.Request.AsyncRequest;
import novj.publ.net.svolley.Request.RequestResult;
import novj.publ.net.websocket.bean.CloudPackage;
import novj.publ.util.JSONUtil;
import novj.stub.websocket.TlsWebSocketStub;

/**
 * WebSocket channels and transceivers as a caller joins them.
 */
public class WebSocketChannelTest {

    private static int freePort() throws Exception {
        // Binds port 0, reads the chosen port and closes at once so the listener can bind it next.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static CloudPackage parse(Object data) {
        // Byte arrays are read as UTF-8 and anything else is cast to String, so only decoded
        // packets or text frames can be passed in.
        return JSONUtil.fromJson(data instanceof byte[] ? new String((byte[]) data, StandardCharsets.UTF_8) : (String) data,
                CloudPackage.class);
    }

    private static org.java_websocket.client.WebSocketClient rawClient(int port, BlockingQueue<Object> received,
            CountDownLatch pong) throws Exception {
        // onOpen, onClose and onError do nothing; the test waits through the queue, the pong latch
        // and isOpen instead.
        return new org.java_websocket.client.WebSocketClient(new URI("ws://127.0.0.1:" + port)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                received.add(message);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                received.add(bytes);
            }

            @Override
            public void onWebsocketPong(WebSocket conn, Framedata f) {
                // Any pong releases the latch, which is how the ping test sees its answer.
                pong.countDown();
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
    }

    @Test
    public void cloudDataSurvivesTheRoundTrip() {
        CloudPackage pkg = new CloudPackage(CloudWebSocketUtils.TYPE_REQUEST, 9, 77L, "text");
        byte[] packet = CloudWebSocketUtils.encodeCloudData(pkg);
        // The first two bytes are the 'W','S' tag that decodeCloudData checks for.
        assertEquals('W', packet[0]);
        assertEquals('S', packet[1]);
        CloudPackage back = parse(CloudWebSocketUtils.decodeCloudData(packet));
        assertEquals(9, back.getCommand());
        assertEquals(77L, back.getRequestId());
        assertEquals("text", back.getContent());
        // Content that is itself a quoted JSON string, "\"{\"a\":1}\"", comes back without the
        // outer quotes as {"a":1}.
        CloudPackage quoted = parse(CloudWebSocketUtils.decodeCloudData(CloudWebSocketUtils.encodeCloudData(
                new CloudPackage(CloudWebSocketUtils.TYPE_REQUEST, 9, 78L, "\"{\"a\":1}\""))));
        assertEquals("{\"a\":1}", quoted.getContent());
        // Null comes back for a null package, for a packet holding only the two tag bytes, and for
        // one whose first byte is not 'W'.
        assertNull(CloudWebSocketUtils.encodeCloudData(null));
        assertNull(CloudWebSocketUtils.decodeCloudData(new byte[] {'W', 'S'}));
        assertNull(CloudWebSocketUtils.decodeCloudData(new byte[] {'X', 'S', '{', '}'}));
    }

    @Test
    public void listenerHandsSessionsToAServerTransceiver() throws Exception {
        int port = freePort();
        BlockingQueue<IChannel> accepted = new LinkedBlockingQueue<>();
        WebSocketListener listener = new WebSocketListener("127.0.0.1", port);
        // Each accepted channel gets its own transceiver, whose executor for 7 answers with
        // TYPE_RESPONSE, the same requestId and "re:" before the content. The channel is then
        // queued so the test can write to it directly.
        listener.setOnSessionAcceptedListener(channel -> {
            WebSocketTransceiver server = new WebSocketTransceiver(channel, (byte) 0, false, null);
            server.registerRequestExecutor(7, packet -> {
                CloudPackage request = parse(packet);
                byte[] answer = CloudWebSocketUtils.encodeCloudData(new CloudPackage(CloudWebSocketUtils.TYPE_RESPONSE, 7,
                        request.getRequestId(), "re:" + request.getContent()));
                server.send(answer, 0, answer.length);
            });
            accepted.add(channel);
        });
        listener.start();
        BlockingQueue<Object> received = new LinkedBlockingQueue<>();
        CountDownLatch pong = new CountDownLatch(1);
        org.java_websocket.client.WebSocketClient client = null;
        // The listener's server binds on a thread of its own: try again until it answers.
        for (int i = 0; i < 50 && (client == null || !client.isOpen()); i++) {
            client = rawClient(port, received, pong);
            if (!client.connectBlocking()) {
                Thread.sleep(100);
            }
        }
        try {
            assertTrue(client.isOpen());
            IChannel session = accepted.poll(5, TimeUnit.SECONDS);
            assertTrue(session instanceof WebSocketSession);
            // Sent as bare JSON text without the 'W','S' tag. The answer must carry requestId 42
            // and "re:hi" from the executor above.
            client.send(JSONUtil.toJsonString(new CloudPackage(CloudWebSocketUtils.TYPE_REQUEST, 0x10007, 42L, "hi")));
            CloudPackage response = parse(received.poll(5, TimeUnit.SECONDS));
            assertEquals(CloudWebSocketUtils.TYPE_RESPONSE, response.getContentType());
            assertEquals(42L, response.getRequestId());
            assertEquals("re:hi", response.getContent());

            FramedataImpl1 ping = FramedataImpl1.get(Framedata.Opcode.PING);
            // Fin is set because RFC 6455 forbids fragmented control frames, so an unfinished ping
            // would be invalid.
            ping.setFin(true);
            client.sendFrame(ping);
            assertTrue("heartbeat echoed", pong.await(5, TimeUnit.SECONDS));

            byte[] tagged = CloudWebSocketUtils.encodeCloudData(new CloudPackage(CloudWebSocketUtils.TYPE_POST, 3, 0, "x"));
            // A tagged packet written to the session arrives as a text frame whose JSON still
            // parses.
            session.write(tagged, 0, tagged.length);
            assertEquals(3, parse(received.poll(5, TimeUnit.SECONDS)).getCommand());
            // Bytes without the tag go out as a binary frame, read back from the ByteBuffer.
            session.write(new byte[] {1, 2, 3}, 0, 3);
            Object binary = received.poll(5, TimeUnit.SECONDS);
            assertTrue(binary instanceof ByteBuffer);
            byte[] bytes = new byte[((ByteBuffer) binary).remaining()];
            ((ByteBuffer) binary).get(bytes);
            assertArrayEquals(new byte[] {1, 2, 3}, bytes);
            // Only the count bytes from offset go out.
            session.write(new byte[] {'W', 'S', '{', '}', 'W', 'S', '[', ']'}, 4, 4);
            assertEquals("[]", received.poll(5, TimeUnit.SECONDS));
        } finally {
            // The client is closed before the listener so the session ends from the client side
            // first.
            client.closeBlocking();
            listener.close();
        }
    }

    @Test
    public void tlsClientMatchesResponsesAndPushes() throws Exception {
        TlsWebSocketStub stub = TlsWebSocketStub.start(freePort());
        // A wss URL, so the channel opens TLS to the stub's port. The transceiver is given true
        // here, where the listener test gives false.
        WebSocketClient channel = new WebSocketClient("wss://127.0.0.1:" + stub.getPort());
        WebSocketTransceiver client = new WebSocketTransceiver(channel, (byte) 0, true, null);
        BlockingQueue<CloudPackage> pushes = new LinkedBlockingQueue<>();
        // Pushes for command 5 are parsed and queued; the test expects one after its request.
        client.registerPushExecutor(5, packet -> pushes.add(parse(packet)));
        CountDownLatch closed = new CountDownLatch(1);
        client.addOnDisconnectListener(t -> closed.countDown());
        try {
            // Up to 100 × 50 ms, about 5 seconds, for the TLS handshake to finish.
            for (int i = 0; i < 100 && !channel.isOpen(); i++) {
                Thread.sleep(50);
            }
            assertTrue("TLS connection open", channel.isOpen());
            BlockingQueue<RequestResult> results = new LinkedBlockingQueue<>();
            // The callback puts each RequestResult into the queue, so the test thread can wait for
            // it with a timeout.
            AsyncRequest request = new AsyncRequest((short) 5, 0, "{\"a\":1}".getBytes(StandardCharsets.UTF_8), false,
                    (r, result) -> results.add(result));
            client.request(request);
            RequestResult result = results.poll(5, TimeUnit.SECONDS);
            assertNotNull(result);
            assertEquals(0, result.code);
            CloudPackage response = parse(result.packet);
            // The reply's requestId must equal the sequence the transceiver gave the request,
            // which is how a response is matched to its caller.
            assertEquals(request.getSequence(), response.getRequestId());
            assertEquals("{\"a\":1}", response.getContent());
            assertEquals(5, pushes.poll(5, TimeUnit.SECONDS).getCommand());
        } finally {
            channel.close();
            // Checked inside finally, so a close that is never reported fails even after an
            // earlier assertion has passed.
            assertTrue("close reported", closed.await(5, TimeUnit.SECONDS));
            stub.stop();
        }
    }
}
