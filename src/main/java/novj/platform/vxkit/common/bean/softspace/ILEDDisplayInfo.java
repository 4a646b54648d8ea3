package novj.platform.vxkit.common.bean.softspace;

import java.util.List;

import novj.platform.vxkit.common.bean.monitor.CommonData;
import novj.platform.vxkit.common.bean.monitor.HardwareDistribution.ScanBoardRegionInfo;
import novj.platform.vxkit.common.bean.monitor.HardwareDistribution.ScreenPortAddrInfo;
import novj.platform.vxkit.common.bean.monitor.Point;
import novj.platform.vxkit.common.bean.monitor.Rect;
import novj.platform.vxkit.common.bean.monitor.RefSupport;

/** An LED display described by its scan boards (receiving-card regions). */
public interface ILEDDisplayInfo {
    /** 0 simple, 1 standard, 2 complex. */
    int getType();

    int getVirtualModeType();

    void setVirtualModeType(int virtualModeType);

    /** One entry per sender and port that carries boards: board count and connect-index range. */
    List<ScreenPortAddrInfo> GetScreenPortAddrInfo();

    /** Top-left corner of the display. */
    Point GetScreenPosition();

    /** Moves the display so that its top-left corner is at newPos. */
    void SetScreenPosition(Point newPos);

    /** Size of the display (the origin carries no meaning). */
    Rect GetScreenSize();

    List<ScanBoardRegionInfo> getScanBoardRegionInfoList();

    int getScannerCount();

    ScanBoardRegionInfo getScanBoardRegionInfo(int index);

    /** The first board that is not blank, or null. */
    ScanBoardRegionInfo GetFirstScanBoardInList();

    /** Index of the next non-blank board after lastIndex (-1 to start), stored in ref; -1 when none. */
    int GetNextScanBoardInList(int lastIndex, RefSupport<ScanBoardRegionInfo> scanBdInfoRef);

    CommonData.ScreenAdjustParams getScreenAdjustParams();

    void setScreenAdjustParams(CommonData.ScreenAdjustParams screenAdjustParams);
}
