package novj.publ.net.speer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import novj.platform.vxkit.common.easypluto.contract.ScreenManageContract;
import novj.publ.net.tcp.TcpChannel;

/**
 * Transceivers over TCP channels: the manager's hold and release, and heartbeats.
 */
public class TransceiverTest {
    private ServerSocket mServer;

    @Before
    public void listen() throws IOException {
        // Port 0 lets the OS pick a free port; the tests read it back with getLocalPort.
        mServer = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
    }

    @After
    public void stop() throws IOException {
        mServer.close();
    }

    /** A server-side transceiver over an accepted socket; the returned pair's first is the peer. */
    private Object[] serverPair(int heartBeatPeriod) throws IOException {
        // Connecting before accept lets one thread do both: the connection waits in the backlog
        // until accept takes it.
        Socket peer = new Socket("127.0.0.1", mServer.getLocalPort());
        TcpChannel channel = new TcpChannel(mServer.accept());
        LunaDataTransceiver server = new LunaDataTransceiver(channel, ProtocolType.Lo, (byte) 0, false, 0, null, null, false,
                heartBeatPeriod);
        // An Object array because the two halves have unrelated types; callers cast element 0 to
        // Socket and element 1 to LunaDataTransceiver.
        return new Object[] {peer, server};
    }

    private static boolean endsWithin(Socket socket, int millis) throws IOException {
        socket.setSoTimeout(millis);
        // This is -1 only when the other side closes. If nothing arrives within millis, read
        // throws SocketTimeoutException, which fails the test rather than returning false.
        return socket.getInputStream().read() == -1;
    }

    @Test
    public void managerHoldsFetchesAndReleases() throws Exception {
        TransceiverManager manager = new TransceiverManager();
        BlockingQueue<LunaDataTransceiver> told = new LinkedBlockingQueue<>();
        // Every transceiver the manager reports as disconnected lands in this queue.
        manager.setTransceiverDisconnectListener(told::add);
        Object[] a = serverPair(0);
        Object[] b = serverPair(0);
        Object[] c = serverPair(0);
        for (Object[] pair : Arrays.asList(a, b, c)) {
            manager.addTransceiver((LunaDataTransceiver) pair[1]);
        }
        assertEquals(3, manager.getTransceiverCount());

        ((Socket) a[0]).close();
        // Closing a's peer makes the manager report a's transceiver and drop it, taking the count
        // from 3 to 2.
        assertSame(a[1], told.poll(5, TimeUnit.SECONDS));
        assertEquals(2, manager.getTransceiverCount());

        // Fetching hands the transceiver back and removes it, so a second fetch of the same one
        // gives null.
        assertSame(b[1], manager.fetchTransceiver((LunaDataTransceiver) b[1]));
        assertNull(manager.fetchTransceiver((LunaDataTransceiver) b[1]));
        ((Socket) b[0]).close();
        assertNull("a fetched transceiver is no longer watched", told.poll(500, TimeUnit.MILLISECONDS));

        // Release empties the manager and closes c, so c's peer reads end of stream.
        manager.release();
        assertEquals(0, manager.getTransceiverCount());
        assertTrue("release closes the held transceiver", endsWithin((Socket) c[0], 5000));
    }

    @Test
    public void clientSendsHeartBeats() throws Exception {
        // This transceiver connects on its own and its period is 1000. Its connection waits in the
        // backlog until the accept below.
        LunaDataTransceiver client = new LunaDataTransceiver(new TcpChannel("127.0.0.1", mServer.getLocalPort()), ProtocolType.Lo,
                (byte) 0, true, 0, null, null, false, 1000);
        try (Socket peer = mServer.accept()) {
            peer.setSoTimeout(5000);
            // Only one header length is read, and its what and sequence fields must both be the
            // heartbeat values.
            byte[] packet = new byte[PeerUtils.HEADER_LENGTH];
            new DataInputStream(peer.getInputStream()).readFully(packet);
            assertEquals(ScreenManageContract.CMD_HEART_BEAT, PeerUtils.getWhat(packet));
            assertEquals(ScreenManageContract.SEQUENCE_HEART_BEAT, PeerUtils.getSequence(packet));
        } finally {
            client.close();
        }
    }

    @Test
    public void serverEchoesHeartBeatsAndClosesASilentPeer() throws Exception {
        // Period 300. The peer sends one heartbeat, expects the same bytes back, then stays silent
        // until the transceiver closes it and fires its disconnect listener.
        Object[] pair = serverPair(300);
        Socket peer = (Socket) pair[0];
        CountDownLatch closed = new CountDownLatch(1);
        ((LunaDataTransceiver) pair[1]).addOnDisconnectListener(t -> closed.countDown());
        byte[] heartBeat = PeerUtils.makeHeartBeatPacket();
        peer.getOutputStream().write(heartBeat);
        byte[] echo = new byte[heartBeat.length];
        peer.setSoTimeout(5000);
        new DataInputStream(peer.getInputStream()).readFully(echo);
        assertArrayEquals(heartBeat, echo);
        assertTrue("silent peer closed", closed.await(5, TimeUnit.SECONDS));
        assertTrue(endsWithin(peer, 5000));
        peer.close();
    }
}
