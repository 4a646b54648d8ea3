/*
 * Static helpers for IPv4 addresses. One collects the addresses of the local interfaces that are
 * up; the other checks that a string is a dotted IPv4 address.
 */
package novj.publ.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class NetworkUtil {
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /**
     * The IPv4 addresses of the interfaces that are up, loopback included.
     */
    public static List<String> getLocalIpAddressList() {
        List<String> ips = new ArrayList<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Only IPv4 addresses are kept; IPv6 entries on the same interface are
                    // dropped.
                    if (address instanceof Inet4Address) {
                        ips.add(address.getHostAddress());
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ips;
    }

    public static boolean isIPAddress(String address) {
        // Null returns false instead of throwing. Host names such as "localhost" also return
        // false, since no name lookup is done.
        return address != null && IPV4.matcher(address).matches();
    }
}
