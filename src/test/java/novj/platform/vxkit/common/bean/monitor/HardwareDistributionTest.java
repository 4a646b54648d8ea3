/*
 * JUnit tests for the three HardwareDistribution display kinds: a simple display laid out from
 * port wiring entries, a standard display given an explicit board list, and a complex display that
 * takes its position and size from its boards. Two helpers build PortScanBoardInfo and
 * ScanBoardRegionInfo beans, and connectOrder turns a board list into one string of connect
 * indexes, so a whole wiring order is checked in one assertion. Three of the tests also move the
 * display with SetScreenPosition and check that board coordinates shift by the same offset.
 */
package novj.platform.vxkit.common.bean.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import novj.platform.vxkit.common.bean.monitor.HardwareDistribution.ComplexLEDDisplayInfo;
import novj.platform.vxkit.common.bean.monitor.HardwareDistribution.ScanBoardRegionInfo;
import novj.platform.vxkit.common.bean.monitor.HardwareDistribution.ScreenPortAddrInfo;
import novj.platform.vxkit.common.bean.monitor.HardwareDistribution.SimpleLEDDisplayInfo;
import novj.platform.vxkit.common.bean.monitor.HardwareDistribution.SimpleLEDDisplayInfo.PortScanBoardInfo;
import novj.platform.vxkit.common.bean.monitor.HardwareDistribution.StandardLEDDisplayInfo;

public class HardwareDistributionTest {

    /**
     * Builds a port's wiring entry, where connectType is the wiring type the second test walks
     * through. The test comments read the end column and row as exclusive: 0 to 2 covers columns 0
     * and 1.
     */
    private static PortScanBoardInfo port(int connectType, int portIndex, int begCol, int begRow, int endCol, int endRow) {
        PortScanBoardInfo p = new PortScanBoardInfo();
        p.ConnectType = connectType;
        // The byte cast keeps only the low 8 bits; the small indexes used here lose nothing.
        p.PortIndex = (byte) portIndex;
        p.ScanBdBegColNo = begCol;
        p.ScanBdBegRowNo = begRow;
        p.ScanBdEndColNo = endCol;
        p.ScanBdEndRowNo = endRow;
        return p;
    }

    /**
     * Builds a board at pixel position (x, y) for displays that take an explicit list; passing
     * HardwareDistribution.BLANK_SCANNER as the sender makes a blank board.
     */
    private static ScanBoardRegionInfo board(int sender, int port, int connect, int x, int y) {
        ScanBoardRegionInfo b = new ScanBoardRegionInfo();
        b.senderIndex = (byte) sender;
        b.portIndex = (byte) port;
        b.connectIndex = connect;
        b.X = x;
        b.Y = y;
        return b;
    }

    /** Connect indexes of the boards in screen order (row by row), as a string. */
    private static String connectOrder(List<ScanBoardRegionInfo> boards) {
        // Indexes are joined without separators, so the string is unambiguous only while each
        // index is one digit, as in every test here.
        StringBuilder sb = new StringBuilder();
        for (ScanBoardRegionInfo b : boards) {
            sb.append(b.connectIndex);
        }
        return sb.toString();
    }

    @Test
    public void simpleDisplayPlacesBoardsOfEachPortAndMovesThem() {
        // 4 x 2 boards of 32 px at (10,20): port 0 (rows snake) holds columns 0-1, port 1 (columns snake) 2-3.
        SimpleLEDDisplayInfo display = new SimpleLEDDisplayInfo(32, 32, 4, 2, (byte) 2, (byte) 1, (byte) 0, 10, 20, 0,
                Arrays.asList(port(0, 0, 0, 0, 2, 2), port(4, 1, 2, 0, 4, 2)));

        assertEquals(0, display.getType());
        // 4 columns times 2 rows gives 8 boards.
        assertEquals(8, display.getScannerCount());
        // Row 0 reads port 0's 0,1 then port 1's 0,3, and row 1 reads 3,2 then 1,2: port 0 snakes
        // along its rows, port 1 down its columns, and each port numbers from 0.
        assertEquals("01033212", connectOrder(display.getScanBoardRegionInfoList()));
        // Column 2, row 1 lies in port 1: X = 10 + 2*32 = 74 and Y = 20 + 32 = 52, while YInPort =
        // 1*32 is measured from the port's top, without the screen offset.
        ScanBoardRegionInfo b = display.getScanBoardRegionInfo(2, 1);
        assertEquals(1, b.portIndex);
        assertEquals(74, b.X);
        assertEquals(52, b.Y);
        assertEquals(32, b.YInPort);

        // Each port is expected to hold 4 boards numbered 0 to 3.
        List<ScreenPortAddrInfo> ports = display.GetScreenPortAddrInfo();
        assertEquals(2, ports.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(i, ports.get(i).PortIndex);
            assertEquals(4, ports.get(i).LoadScannerCount);
            assertEquals(0, ports.get(i).MinConnectIndex);
            assertEquals(3, ports.get(i).MaxConnectIndex);
        }
        // 4*32 = 128 by 2*32 = 64.
        Rect size = display.GetScreenSize();
        assertEquals(128, size.width);
        assertEquals(64, size.height);

        // Moving to the origin shifts every board by (-10, -20), so the same board lands at 64,
        // 32.
        display.SetScreenPosition(new Point(0, 0));
        assertEquals(0, display.GetScreenPosition().y);
        assertEquals(64, display.getScanBoardRegionInfo(2, 1).X);
        assertEquals(32, display.getScanBoardRegionInfo(2, 1).Y);
        assertEquals(0, display.GetFirstScanBoardInList().X);
    }

    @Test
    public void simpleDisplayNumbersBoardsAlongEachWiringType() {
        // One 3 x 2 port; expected connect indexes row 0 then row 1 for wiring types 0..8.
        String[] expected = {"012543", "543012", "210345", "345210", "034125", "125034", "430521", "521430", "000000"};
        // Types 0 to 3 snake along rows starting at the top-left, bottom-left, top-right and
        // bottom-right corners, and types 4 to 7 snake along columns from the same four corners.
        // For example, type 0 reads 0,1,2 across row 0 and numbers row 1 from the right, giving
        // 012 then 543.
        for (int type = 0; type < expected.length; type++) {
            SimpleLEDDisplayInfo display = new SimpleLEDDisplayInfo(16, 8, 3, 2, (byte) 1, (byte) 1, (byte) 0, 0, 0, 0,
                    Arrays.asList(port(type, 0, 0, 0, 3, 2)));
            // The message names the failing type; type 8 is expected to number every board 0.
            assertEquals("wiring type " + type, expected[type], connectOrder(display.getScanBoardRegionInfoList()));
        }
    }

    @Test
    public void simpleDisplayWithMorePortsThanBoardsHasNoBoards() {
        SimpleLEDDisplayInfo display = new SimpleLEDDisplayInfo(32, 32, 1, 1, (byte) 2, (byte) 1, (byte) 0, 0, 0, 0,
                Arrays.asList(port(0, 0, 0, 0, 1, 1), port(0, 1, 1, 0, 2, 1)));
        // Two ports over a single board column leave PortCols at 0, and with it no boards, no port
        // entries and a null first board rather than an exception.
        assertEquals(0, display.PortCols());
        assertTrue(display.getScanBoardRegionInfoList().isEmpty());
        assertTrue(display.GetScreenPortAddrInfo().isEmpty());
        assertNull(display.GetFirstScanBoardInList());
    }

    @Test
    public void standardDisplaySkipsBlankBoardsAndMovesWithItsPosition() {
        StandardLEDDisplayInfo display = new StandardLEDDisplayInfo();
        display.SetScreenSbColsAndRows(2, 2);
        List<ScanBoardRegionInfo> boards = new ArrayList<>(Arrays.asList(
                board(HardwareDistribution.BLANK_SCANNER, 0, 0, 0, 0), board(0, 0, 1, 32, 0),
                board(0, 1, 7, 0, 32), board(0, 1, 2, 32, 32)));
        // The display keeps these same board objects: the assertSame checks and the moved
        // coordinates of boards.get(3) rely on it.
        display.setScanBoardRegionInfo(boards);

        assertEquals(1, display.getType());
        // All four entries are counted, the blank one included.
        assertEquals(4, display.getScannerCount());
        // Column 0, row 1 is the board at (0, 32), returned as the same object, not a copy; column
        // 2 is past the 2 columns and gives null.
        assertSame(boards.get(2), display.getScanBoardRegionInfo(0, 1));
        assertNull(display.getScanBoardRegionInfo(2, 0));
        List<ScreenPortAddrInfo> ports = display.GetScreenPortAddrInfo();
        assertEquals(2, ports.size());
        // Port 0's blank board is not counted, leaving 1.
        assertEquals(1, ports.get(0).LoadScannerCount);
        assertEquals(2, ports.get(1).LoadScannerCount);
        // Minimum and maximum are taken over port 1's boards whatever their list order: 7 comes
        // before 2.
        assertEquals(2, ports.get(1).MinConnectIndex);
        assertEquals(7, ports.get(1).MaxConnectIndex);
        assertEquals(64, display.GetScreenSize().width);
        assertEquals(64, display.GetScreenSize().height);

        // The blank board at index 0 is skipped, both here and by the first step from -1.
        assertSame(boards.get(1), display.GetFirstScanBoardInList());
        RefSupport<ScanBoardRegionInfo> ref = new RefSupport<>();
        // Each step returns the index of the next non-blank board and puts that board in ref.
        assertEquals(1, display.GetNextScanBoardInList(-1, ref));
        assertEquals(2, display.GetNextScanBoardInList(1, ref));
        assertSame(boards.get(2), ref.getValue());
        assertEquals(3, display.GetNextScanBoardInList(2, ref));
        // Past the last board it returns -1, while ref still holds board 3 from the step before.
        assertEquals(-1, display.GetNextScanBoardInList(3, ref));
        assertSame(boards.get(3), ref.getValue());

        // Starting from (0, 0), every board shifts by (100, 50): (32, 32) becomes (132, 82).
        display.SetScreenPosition(new Point(100, 50));
        assertEquals(100, display.GetScreenPosition().x);
        assertEquals(132, boards.get(3).X);
        assertEquals(82, boards.get(3).Y);
    }

    @Test
    public void complexDisplayTakesPositionAndSizeFromItsBoards() {
        ComplexLEDDisplayInfo display = new ComplexLEDDisplayInfo();
        // Boards are added to the list the display returns, and the later results see them, so
        // that list is the display's own.
        List<ScanBoardRegionInfo> boards = display.getScanBoardRegionInfoList();
        boards.add(board(HardwareDistribution.BLANK_SCANNER, 0, 0, 40, 100));
        boards.add(board(0, 0, 0, 10, 20));
        boards.add(board(HardwareDistribution.BLANK_SCANNER, 0, 0, 80, 20));
        boards.add(board(1, 0, 0, 60, 30));

        assertEquals(2, display.getType());
        // One entry for each of the two non-blank boards, which differ in sender.
        assertEquals(2, display.GetScreenPortAddrInfo().size());
        // The smallest x and y among the boards, 10 and 20.
        Point position = display.GetScreenPosition();
        assertEquals(10, position.x);
        assertEquals(20, position.y);
        // Both figures fit the farthest corner minus the nearest plus 32, with the blank boards
        // counted: 80 - 10 + 32 = 102 and 100 - 20 + 32 = 112.
        Rect size = display.GetScreenSize();
        assertEquals(102, size.width);
        assertEquals(112, size.height);

        assertSame(boards.get(1), display.GetFirstScanBoardInList());
        RefSupport<ScanBoardRegionInfo> ref = new RefSupport<>();
        // The blank board at index 2 is skipped.
        assertEquals(3, display.GetNextScanBoardInList(1, ref));
        assertSame(boards.get(3), ref.getValue());

        // Moving from (10, 20) to the origin shifts every board by (-10, -20), blank ones too:
        // board 3 goes from (60, 30) to (50, 10), and blank board 0 from x 40 to 30.
        display.SetScreenPosition(new Point(0, 0));
        assertEquals(50, boards.get(3).X);
        assertEquals(10, boards.get(3).Y);
        assertEquals(30, boards.get(0).X);
    }
}
