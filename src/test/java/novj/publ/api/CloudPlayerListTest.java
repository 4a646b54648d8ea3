/*
 * Tests NovaOpt's cloud player queries against a CloudStub started once for the class on a free
 * port, with a fixed account and player data read from stubs/cloud-players.json. The list call
 * takes a host, credentials and a player type and filters by that type. The node call takes no
 * arguments and returns a tree built from whichever list was fetched last, so a list call must
 * come first. One test hands a listed player to a device binding through DeviceFixture and reads
 * it back.
 */
package novj.publ.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import novj.platform.vxkit.common.bean.player.PlayerBindingInfo;
import novj.platform.vxkit.common.bean.player.PlayerListBean;
import novj.platform.vxkit.common.bean.player.PlayerNodeBean;
import novj.stub.cloud.CloudStub;

/** getCloudPlayerList / getCloudPlayerNodes through NovaOpt against the cloud stand-in. */
public class CloudPlayerListTest {
    private static final String USER = "cloud-user";
    private static final String PASSWORD = "cloud-pass";
    private static CloudStub cloud;

    @BeforeClass
    public static void startCloud() throws IOException {
        // Port 0 lets the stub take a free port; tests read the bound address back through
        // getHost.
        cloud = CloudStub.start(0, USER, PASSWORD, Paths.get("stubs", "cloud-players.json"));
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    private static NovaOpt opt() {
        return NovaOpt.GetInstance();
    }

    @Test
    public void listIsFilteredByPlayerType() throws IOException {
        // With type LED, three players match; both the total and each returned player's type show
        // that the filter is applied.
        PlayerListBean led = opt().getCloudPlayerList(cloud.getHost(), USER, PASSWORD, "LED");
        assertEquals(3, led.getTotal());
        Set<String> ids = new HashSet<>();
        for (PlayerListBean.Player player : led.getPlayers()) {
            assertEquals("LED", player.getPlayerType());
            ids.add(player.getPlayerId());
        }
        assertEquals(Set.of("P-1001", "P-1003", "P-2001"), ids);
        // The host may be given bare or as a full http URL with a trailing slash; both reach the
        // same stub.
        PlayerListBean lcd = opt().getCloudPlayerList("http://" + cloud.getHost() + "/", USER, PASSWORD, "LCD");
        assertEquals(2, lcd.getPlayers().size());
    }

    @Test
    public void wrongPasswordThrows() {
        try {
            opt().getCloudPlayerList(cloud.getHost(), USER, "wrong", "LED");
            fail("a wrong password must throw IOException");
        } catch (IOException expected) {
            // A rejected login surfaces as an IOException whose message carries the HTTP status
            // 401, not as an empty list.
            assertTrue(expected.getMessage(), expected.getMessage().contains("401"));
        }
    }

    @Test(expected = IOException.class)
    public void unreachableHostThrows() throws IOException {
        int closedPort;
        // Binding and then closing a server socket gives a port with nothing listening on it when
        // the request is made.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        opt().getCloudPlayerList("127.0.0.1:" + closedPort, USER, PASSWORD, "LED");
    }

    @Test
    public void nodesFollowTheLastList() throws IOException {
        // An empty type lists every player, so the tree holds both top-level groups; getChild
        // walks one path segment and getPath joins segments with slashes.
        opt().getCloudPlayerList(cloud.getHost(), USER, PASSWORD, "");
        PlayerNodeBean root = opt().getCloudPlayerNodes();
        assertNotNull(root);
        assertEquals(2, root.getChildren().size());
        PlayerNodeBean lobby = root.getChild("HQ").getChild("Lobby");
        assertEquals("HQ/Lobby", lobby.getPath());
        assertEquals(2, lobby.getPlayers().size());
        assertEquals(2, root.getChild("Shop A").getPlayers().size());

        // The tree is rebuilt from the LCD list alone, so Lobby drops to one player and HQ has no
        // Floor 2 child.
        opt().getCloudPlayerList(cloud.getHost(), USER, PASSWORD, "LCD");
        root = opt().getCloudPlayerNodes();
        assertEquals(1, root.getChild("HQ").getChild("Lobby").getPlayers().size());
        assertEquals(null, root.getChild("HQ").getChild("Floor 2"));
    }

    @Test
    public void listedPlayerIsBoundToTheDevice() throws Exception {
        // The first LED player's id and name are bound to the device and must read back unchanged
        // through getBindPlayer.
        PlayerListBean.Player player = opt().getCloudPlayerList(cloud.getHost(), USER, PASSWORD, "LED").getPlayers().get(0);
        try (DeviceFixture device = new DeviceFixture().connectAndLogin()) {
            PlayerBindingInfo binding = new PlayerBindingInfo();
            binding.setPlayerId(player.getPlayerId());
            binding.setPlayerName(player.getName());
            DeviceFixture.<Integer>call(l -> opt().setBindPlayer(device.sn, binding, l)).get();
            PlayerBindingInfo bound = DeviceFixture.<PlayerBindingInfo>call(l -> opt().getBindPlayer(device.sn, l)).get();
            assertEquals(player.getPlayerId(), bound.getPlayerId());
            assertEquals(player.getName(), bound.getPlayerName());
        }
    }
}
