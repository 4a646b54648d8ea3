/*
 * Describes how an LED screen is split into scan boards and exposes it through ILEDDisplayInfo in
 * three forms. ComplexLEDDisplayInfo holds an arbitrary board list (type 2),
 * StandardLEDDisplayInfo holds a column-by-row grid of boards with a separately stored origin
 * (type 1), and SimpleLEDDisplayInfo (type 0) generates its boards from per-port column and row
 * ranges plus a connection type. Each board is a ScanBoardRegionInfo that carries a pixel
 * rectangle and the sender, port and connect indices that address it. From those lists the classes
 * derive per-port summaries, the screen's top-left position and bounding size, and shifted board
 * positions when the screen is moved. Boards whose sender index equals BLANK_SCANNER mark empty
 * slots; the first/next iteration methods and the list-based port summaries skip them.
 */
package novj.platform.vxkit.common.bean.monitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import novj.platform.vxkit.common.bean.softspace.ILEDDisplayInfo;

/**
 * Holds no instance fields or methods, only the blank-board marker and the nested types.
 */
public class HardwareDistribution {
    //表示空扫描板
    public static final byte BLANK_SCANNER = (byte) 0xff;

    /***
     * 屏幕开窗接收卡扫描板区域信息
     */
    public static class ScreenPortAddrInfo {
        public byte SenderIndex = 0;//发送卡序号,从0开始
        public byte PortIndex = 0;//接收卡网口序号（可见网口）,从0开始
        /**
         * When built from a board list, this counts only non-blank boards. SimpleLEDDisplayInfo
         * instead sets it to the port's column span times its row span.
         */
        public int	LoadScannerCount = 0;//扫描板数量
        /**
         * For SimpleLEDDisplayInfo this is LoadScannerCount - 1 and MinConnectIndex is 0, matching
         * the 0-based connect indices its generator gives each port's boards.
         */
        public int	MaxConnectIndex = 0;//最大连接序号
        public int	MinConnectIndex = 0;//最小连接序号
    }


    /***
     * 大屏中发送卡端口(部分)信息
     */
    public static class SenderPortRegionInfo
    {
        public byte SenderIndex = 0;//发送卡序号
        public byte PortIndex = 0;//接收卡网口序号（可见网口）

        /**
         * As filled by SimpleLEDDisplayInfo, X/Y are the port's begin column/row times the board
         * pixel size, measured from the display's own X/Y rather than absolutely.
         */
        public int X = 0;//区域起点X坐标(单位:像素点)
        public int Y = 0;//区域起点Y坐标(单位:像素点)
        /**
         * There, Width/Height are the port's board span (end minus begin) times the board pixel
         * size, so the end numbers act as exclusive bounds.
         */
        public int Width = 400;//区域宽度(像素点)
        public int Height = 400;//区域高度(像素点)

        public int LoadScanBoardCount = 1024;//扫描板数量
    }


    /***
     * 扫描板信息
     */
    public static class ScanBoardRegionInfo implements Cloneable{
        /**
         * This is a signed byte, so the blank marker (byte)0xff reads as -1 and compares below
         * sender 0.
         */
        public byte senderIndex = 0;//发送卡序号,从0开始
        public byte portIndex = 0;//接收卡网口序号（可见网口）,从0开始
        /**
         * Position of the board within its port's numbering; SimpleLEDDisplayInfo numbers each
         * port's boards from 0 to count-1 according to the port's ConnectType.
         */
        public int connectIndex = 0;//连接序号,从0开始
        /**
         * Absolute pixel position. In generated layouts it equals XInPort plus the port's origin
         * plus the display's X, and the SetScreenPosition implementations shift it.
         */
        public int X = 0;//区域起点X坐标(单位:像素点)
        public int Y = 0;//区域起点Y坐标(单位:像素点)
        /**
         * Offset inside the port's region; moving the screen leaves it unchanged and shifts only
         * X/Y.
         */
        public int XInPort = 0;//区域起点X坐标(单位:像素点)，相对网口
        public int YInPort = 0;//区域起点Y坐标(单位:像素点)，相对网口
        /**
         * Defaults to 32x32 pixels; together with X/Y it gives the right and bottom edges used by
         * GetScreenSize.
         */
        public int width = 32;//区域宽度(像素点)
        public int height = 32;//区域高度(像素点)
        public int rowIndexInScreen;//扫描板所在行(从0开始)
        public int colIndexInScreen;//扫描板所在列(从0开始)

        /**
         * Orders boards by senderIndex, then portIndex, then connectIndex, returning -1, 1 or 0;
         * an argument that is not a board returns -1. Comparisons are on signed bytes, so a blank
         * board (senderIndex -1) sorts before sender 0. The class does not implement Comparable,
         * so natural-order sorting does not call this method; it has to be invoked directly.
         */
        public int CompareTo(Object other)
        {
            if (!(other instanceof ScanBoardRegionInfo))
            {
                return -1;
            }

            ScanBoardRegionInfo temp = (ScanBoardRegionInfo) other;
            if (senderIndex < temp.senderIndex)
            {
                return -1;
            }
            else if (senderIndex > temp.senderIndex)
            {
                return 1;
            }
            else if (portIndex < temp.portIndex)
            {
                return -1;
            }
            else if (portIndex > temp.portIndex)
            {
                return 1;
            }
            else if (connectIndex < temp.connectIndex)
            {
                return -1;
            }
            else if (connectIndex > temp.connectIndex)
            {
                return 1;
            }

            // Equal sender, port and connect indices give 0 even when positions or sizes differ.
            return 0;
        }
        /**
         * Every field is a primitive, so the shallow copy from Object.clone is already a complete,
         * independent copy.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            ScanBoardRegionInfo clone = (ScanBoardRegionInfo)super.clone(); // 复制基本类型字段
            return clone;
        }
    }

    /**
     * Free-form layout: boards may sit anywhere, and position and size are derived from the board
     * rectangles rather than stored.
     */
    public static class ComplexLEDDisplayInfo implements ILEDDisplayInfo
    {
        public ComplexLEDDisplayInfo()
        {
            // Starts empty and non-null; callers add boards through the public field or through
            // the list returned by getScanBoardRegionInfoList.
            _scanBoardInfoList = new ArrayList<ScanBoardRegionInfo>();
        }

        /**
         * Only stored and returned; this class gives the value no meaning of its own.
         */
        public int mVirtualMode = 0;

        public List<ScanBoardRegionInfo> _scanBoardInfoList;

        public CommonData.ScreenAdjustParams screenAdjustParams;

        /**
         * Type
         */
        @Override
        public int getType()
        {
            // Type code distinguishing the three layouts: SimpleLEDDisplayInfo returns 0,
            // StandardLEDDisplayInfo 1, this class 2.
            return 2;
        }

        /**
         * getVirtualModeType
         */
        @Override
        public int getVirtualModeType()
        {
            return mVirtualMode;
        }

        /**
         * setVirtualModeType
         */
        @Override
        public void setVirtualModeType(int virtualModeType)
        {
            mVirtualMode = virtualModeType;
        }

        /**
         * 获取接收卡端口扫描板信息
         */
        @Override
        public List<ScreenPortAddrInfo> GetScreenPortAddrInfo()
        {
            // Groups non-blank boards by (senderIndex, portIndex), counting them and tracking the
            // min and max connectIndex; summaries appear in order of first occurrence. Example:
            // boards (s0,p0,c3), (s0,p0,c1), (s0,p1,c0) give {s0,p0,count 2,min 1,max 3}, then
            // {s0,p1,count 1,min 0,max 0}. Each board costs a linear scan of the summaries built
            // so far.
            List<ScreenPortAddrInfo> screenPortAddrInfoList = new ArrayList<ScreenPortAddrInfo>();
            for (int i = 0; i < _scanBoardInfoList.size(); i++)
            {
                // Blank boards (senderIndex BLANK_SCANNER) are left out of the port summary.
                if (_scanBoardInfoList.get(i).senderIndex != BLANK_SCANNER)
                {
                    ScreenPortAddrInfo temp = null;
                    if (screenPortAddrInfoList.size() != 0)
                    {
                        // At most one summary can match, because a new one is created only when
                        // this scan finds none.
                        for (ScreenPortAddrInfo screenPortAddrInfo : screenPortAddrInfoList)
                        {
                            if (screenPortAddrInfo.SenderIndex == _scanBoardInfoList.get(i).senderIndex &&
                                    screenPortAddrInfo.PortIndex == _scanBoardInfoList.get(i).portIndex)
                            {
                                temp = screenPortAddrInfo;
                            }
                        }
                    }

                    if (temp == null)
                    {
                        ScreenPortAddrInfo addInfo = new ScreenPortAddrInfo();
                        addInfo.SenderIndex = _scanBoardInfoList.get(i).senderIndex;
                        addInfo.PortIndex = _scanBoardInfoList.get(i).portIndex;
                        // The new summary already accounts for this board, so it starts at count 1
                        // with min and max both equal to its connect index. Setting them after add
                        // works because the list holds the same object.
                        addInfo.LoadScannerCount++;
                        screenPortAddrInfoList.add(addInfo);
                        addInfo.MinConnectIndex = _scanBoardInfoList.get(i).connectIndex;
                        addInfo.MaxConnectIndex = _scanBoardInfoList.get(i).connectIndex;
                    }
                    else
                    {
                        temp.LoadScannerCount++;
                        temp.MinConnectIndex = Math.min(_scanBoardInfoList.get(i).connectIndex, temp.MinConnectIndex);
                        temp.MaxConnectIndex = Math.max(_scanBoardInfoList.get(i).connectIndex, temp.MaxConnectIndex);
                    }
                }
            }
            return screenPortAddrInfoList;
        }

        /**
         * 获取大屏屏体位置
         */
        @Override
        public Point GetScreenPosition()
        {
            // Takes the smallest X and the smallest Y independently over all boards, blank ones
            // included, so the point need not be any board's corner. An empty list returns the
            // Point as its no-argument constructor leaves it.
            Point topLeft = new Point();
            //求出所有扫描板的最小X,Y
            for (int i = 0; i < _scanBoardInfoList.size(); i++)
            {
                // Seeding from the first board, rather than from the Point's initial values, lets
                // the minimum come out positive or negative.
                if (i == 0)
                {
                    topLeft.x = _scanBoardInfoList.get(i).X;
                    topLeft.y = _scanBoardInfoList.get(i).Y;
                }
                else
                {
                    if (_scanBoardInfoList.get(i).X < topLeft.x)
                    {
                        topLeft.x = _scanBoardInfoList.get(i).X;
                    }

                    if (_scanBoardInfoList.get(i).Y < topLeft.y)
                    {
                        topLeft.y = _scanBoardInfoList.get(i).Y;
                    }
                }
            }
            return topLeft;
        }

        /**
         * 设置大屏屏体位置
         */
        @Override
        public void SetScreenPosition(Point newPos)
        {
            // Moves the whole layout rigidly. The offset is the requested point minus the current
            // minimum corner, and every non-null board is shifted by it, so GetScreenPosition then
            // returns newPos. Example: a minimum of (10,20) and a newPos of (0,0) shift each board
            // by (-10,-20).
            Point lastPos = GetScreenPosition();
            if (_scanBoardInfoList == null)
            {
                return;
            }
            int nXOffset = newPos.x - lastPos.x;
            int nYOffset = newPos.y - lastPos.y;
            for (int i = 0; i < _scanBoardInfoList.size(); i++)
            {
                if (_scanBoardInfoList.get(i) == null)
                {
                    continue;
                }
                _scanBoardInfoList.get(i).X += nXOffset;
                _scanBoardInfoList.get(i).Y += nYOffset;
            }
            return;
        }

        /**
         * 获取大屏屏体大小
         */
        @Override
        public Rect GetScreenSize()
        {
            // Computes the bounding box of all boards, blank ones included: width is max(X+width)
            // minus min X, and height is max(Y+height) minus min Y. Example: a 32x32 board at
            // (0,0) and another at (32,16) give right 64 and bottom 48, so the result is Rect(0,
            // 0, 64, 48). An empty list gives zero extent, because both Points keep the same
            // initial values.
            Point topLeft = new Point();
            Point rightBottom = new Point();
            //求出所有扫描板的最小X,Y
            for (int i = 0; i < _scanBoardInfoList.size(); i++)
            {
                if (i == 0)
                {
                    topLeft.x = _scanBoardInfoList.get(i).X;
                    topLeft.y = _scanBoardInfoList.get(i).Y;
                    rightBottom.x = _scanBoardInfoList.get(i).X + _scanBoardInfoList.get(i).width;
                    rightBottom.y = _scanBoardInfoList.get(i).Y + _scanBoardInfoList.get(i).height;
                }
                else
                {
                    if (_scanBoardInfoList.get(i).X < topLeft.x)
                    {
                        topLeft.x = _scanBoardInfoList.get(i).X;
                    }

                    if (_scanBoardInfoList.get(i).Y < topLeft.y)
                    {
                        topLeft.y = _scanBoardInfoList.get(i).Y;
                    }

                    int right = _scanBoardInfoList.get(i).X + _scanBoardInfoList.get(i).width;
                    if (right > rightBottom.x)
                    {
                        rightBottom.x = right;
                    }
                    int bottom = _scanBoardInfoList.get(i).Y + _scanBoardInfoList.get(i).height;
                    if (bottom > rightBottom.y)
                    {
                        rightBottom.y = bottom;
                    }
                }
            }
            // The rectangle is anchored at 0,0 and carries only the extent; the position comes
            // from GetScreenPosition.
            return new Rect(0, 0, rightBottom.x - topLeft.x, rightBottom.y - topLeft.y);
        }

        /**
         * 获取电子屏扫描板信息列表
         */
        @Override
        public List<ScanBoardRegionInfo> getScanBoardRegionInfoList()
        {
            // Returns the live list, not a copy, so edits made by callers change this display.
            return _scanBoardInfoList;
        }

        /**
         * 获取扫描板数量
         */
        @Override
        public int getScannerCount()
        {
            // Counts every entry, blank boards included, unlike GetFirstScanBoardInList and
            // GetNextScanBoardInList.
            if (_scanBoardInfoList != null)
            {
                return _scanBoardInfoList.size();
            }
            return 0;
        }

        /**
         * 获取扫描板信息
         */
        @Override
        public ScanBoardRegionInfo getScanBoardRegionInfo(int index)
        {
            ScanBoardRegionInfo scanBdInfo = null;
            // Only the upper bound is checked, so index must not be negative; an index at or past
            // the end returns null.
            if (_scanBoardInfoList != null && _scanBoardInfoList.size() > index)
            {
                scanBdInfo = _scanBoardInfoList.get(index);
            }
            return scanBdInfo;
        }

        /**获取在列表中第一个真实的扫描板(senderIndex!=255)*/
        @Override
        public ScanBoardRegionInfo GetFirstScanBoardInList()
        {
            // Returns the first entry whose senderIndex is not BLANK_SCANNER, or null when the
            // list is null, empty or all blank.
            ScanBoardRegionInfo scanBdInfo = null;

            if(_scanBoardInfoList == null || _scanBoardInfoList.size()==0)
                return scanBdInfo;

            for(int i = 0; i < _scanBoardInfoList.size() ; i++)
            {
                ScanBoardRegionInfo temp = _scanBoardInfoList.get(i);
                if(temp.senderIndex!=HardwareDistribution.BLANK_SCANNER)
                {
                    scanBdInfo = temp;
                    break;
                }
            }

            return scanBdInfo;
        }

        /**获取当前扫描板的下一个扫描板senderIndex!=255)*/
        @Override
        public int GetNextScanBoardInList(int lastIndex, RefSupport<ScanBoardRegionInfo> scanBdInfoRef)
        {
            // Scans forward from lastIndex + 1 for the next non-blank board, stores it in
            // scanBdInfoRef and returns its index; if none is found it returns -1 and leaves the
            // holder untouched. Pass -1 to start at the beginning. Example: for [blank, A, blank,
            // B], lastIndex -1 gives 1 (A), 1 gives 3 (B), and 3 gives -1.
            if(_scanBoardInfoList == null || _scanBoardInfoList.size()==0)
                return -1;

            // A lastIndex on the last entry or beyond has nothing after it, so the scan is
            // skipped.
            if(lastIndex>=_scanBoardInfoList.size()-1)
                return -1;

            for(int i = lastIndex + 1; i < _scanBoardInfoList.size() ; i++)
            {
                ScanBoardRegionInfo temp = _scanBoardInfoList.get(i);
                if(temp.senderIndex!=HardwareDistribution.BLANK_SCANNER)
                {
                    scanBdInfoRef.setValue(temp);
                    return i;
                }
            }

            return -1;
        }

        /**
         * getScreenAdjustParams
         */
        @Override
        public CommonData.ScreenAdjustParams getScreenAdjustParams()
        {
            return mScreenAdjustParams;
        }

        /**
         * Starts as a fresh object, so the getter returns non-null until a caller passes null to
         * the setter.
         */
        public CommonData.ScreenAdjustParams mScreenAdjustParams = new CommonData.ScreenAdjustParams();

        /**
         * ScreenAdjustParams
         */
        @Override
        public void setScreenAdjustParams(CommonData.ScreenAdjustParams screenAdjustParams)
        {
            mScreenAdjustParams = screenAdjustParams;
        }
    }

    /**
     * Grid layout: the board list is sized to columns x rows, and the screen position is kept in
     * X/Y rather than derived from the boards.
     */
    public static class StandardLEDDisplayInfo implements ILEDDisplayInfo
    {
        public int mVirtualMode = 0;

        /**
         * Type
         */
        @Override
        public int getType()
        {
            return 1;
        }



        /**
         * getVirtualModeType
         */
        @Override
        public int getVirtualModeType()
        {
            return mVirtualMode;
        }

        /**
         * setVirtualModeType
         */
        @Override
        public void setVirtualModeType(int virtualModeType)
        {
            mVirtualMode = virtualModeType;
        }

        /**
         * The grid defaults to 1x1 while the board list starts empty, so getScannerCount reports 1
         * before SetScreenSbColsAndRows is called.
         */
        public int _scanBdCols = 1;
        public int _scanBdRows = 1;

        /**
         * This list object is cleared and refilled but never replaced, so a reference obtained
         * from getScanBoardRegionInfoList stays current.
         */
        private List<ScanBoardRegionInfo> _scannerRegionList = new ArrayList<ScanBoardRegionInfo>();

        /**
         * 获取扫描板数量
         */
        @Override
        public int getScannerCount()
        {

            // Counts from the grid dimensions, not the list, so it can differ from the list size
            // after setScanBoardRegionInfo.
            return _scanBdCols *_scanBdRows;
        }

        /**
         * 获取扫描板信息
         */
        @Override
        public ScanBoardRegionInfo getScanBoardRegionInfo(int index)
        {
            ScanBoardRegionInfo scanBdInfo = null;
            // Only the upper bound is checked, so index must be non-negative.
            if (_scannerRegionList.size() > index)
            {
                scanBdInfo = _scannerRegionList.get(index);
            }
            return scanBdInfo;
        }

        /**
         * Row-major lookup after both coordinates are checked: index = row * _scanBdCols + col, so
         * with 4 columns, col 1 and row 2 give index 9. Returns null outside the grid or past the
         * list's end.
         */
        public ScanBoardRegionInfo getScanBoardRegionInfo(int col, int row){
            ScanBoardRegionInfo scanBdInfo = null;
            if (col < 0 || col >= _scanBdCols || row < 0 || row >= _scanBdRows)
            {
                return scanBdInfo;
            }

            int index = row * _scanBdCols + col;
            if (_scannerRegionList.size() > index)
            {
                scanBdInfo = _scannerRegionList.get(index);
            }
            return scanBdInfo;
        }

        /**
         * Changed only by SetScreenPosition; SetScreenSbColsAndRows places new boards at (0,0),
         * not at this origin.
         */
        public int X = 0,Y = 0;//大屏屏体位置

        /**
         * 设置屏体扫描板列数和行数
         */
        public boolean SetScreenSbColsAndRows(int scanBdCols, int scanBdRows)
        {
            // Discards any earlier boards and refills the list with columns x rows default boards:
            // 32x32 at (0,0), with sender, port and connect index 0. Returns true for any input; a
            // zero or negative product leaves the list empty.
            _scanBdCols = scanBdCols;
            _scanBdRows = scanBdRows;
            _scannerRegionList.clear();
            for(int i=0;i<scanBdCols*scanBdRows;i++)
            {
                _scannerRegionList.add(new ScanBoardRegionInfo());
            }
            return true;
        }

        /**
         * 设置扫描板信息
         */
        public void setScanBoardRegionInfo(List<ScanBoardRegionInfo> scannerRegionList)
        {
            // Keeps the current column and row counts and copies the given references into this
            // display's own list. The argument must be a different list object, because clear runs
            // first and would empty this display's own list before addAll reads it.
            _scannerRegionList.clear();
            _scannerRegionList.addAll(scannerRegionList);
        }

        /**
         * 获取接收卡端口扫描板信息
         */
        @Override
        public List<ScreenPortAddrInfo> GetScreenPortAddrInfo()
        {
            // Same grouping as the complex layout: non-blank boards are collected into one summary
            // per (senderIndex, portIndex) pair, with a count and min/max connectIndex, in order
            // of first appearance.
            List<ScreenPortAddrInfo> screenPortAddrInfoList = new ArrayList<ScreenPortAddrInfo>();
            for (int i = 0; i < _scannerRegionList.size(); i++)
            {
                if (_scannerRegionList.get(i).senderIndex != BLANK_SCANNER)
                {
                    ScreenPortAddrInfo temp = null;
                    if (screenPortAddrInfoList.size() != 0)
                    {
                        for (ScreenPortAddrInfo screenPortAddrInfo : screenPortAddrInfoList)
                        {
                            if (screenPortAddrInfo.SenderIndex == _scannerRegionList.get(i).senderIndex &&
                                    screenPortAddrInfo.PortIndex == _scannerRegionList.get(i).portIndex)
                            {
                                temp = screenPortAddrInfo;
                            }
                        }
                    }
                    if (temp == null)
                    {
                        ScreenPortAddrInfo addInfo = new ScreenPortAddrInfo();
                        addInfo.SenderIndex = _scannerRegionList.get(i).senderIndex;
                        addInfo.PortIndex = _scannerRegionList.get(i).portIndex;
                        addInfo.LoadScannerCount++;
                        screenPortAddrInfoList.add(addInfo);
                        addInfo.MinConnectIndex = _scannerRegionList.get(i).connectIndex;
                        addInfo.MaxConnectIndex = _scannerRegionList.get(i).connectIndex;
                    }
                    else
                    {
                        temp.LoadScannerCount++;
                        temp.MinConnectIndex = Math.min(_scannerRegionList.get(i).connectIndex, temp.MinConnectIndex);
                        temp.MaxConnectIndex = Math.max(_scannerRegionList.get(i).connectIndex, temp.MaxConnectIndex);
                    }
                }
            }
            return screenPortAddrInfoList;
        }

        /**
         * 获取大屏屏体位置
         */
        @Override
        public Point GetScreenPosition()
        {
            // Returns the stored origin, which may differ from the boards' minimum corner.
            return new Point(X,Y);
        }

        /**
         * 设置大屏屏体位置
         */
        @Override
        public void SetScreenPosition(Point newPos)
        {
            // Stores newPos as the origin and shifts every non-null board by the change from the
            // old origin, so boards keep their placement relative to it. Example: origin (0,0) and
            // newPos (100,50) add 100 to each board's X and 50 to its Y.
            Point lastPos = new Point(X,Y);
            X = newPos.x;
            Y = newPos.y;
            if(_scannerRegionList == null)
            {
                return;
            }
            int nXOffset = newPos.x - lastPos.x;
            int nYOffset = newPos.y - lastPos.y;
            ScanBoardRegionInfo regionInfo = null;
            for (int i = 0; i < _scannerRegionList.size(); i++)
            {
                if (_scannerRegionList.get(i) != null) {
                    regionInfo = _scannerRegionList.get(i);
                    regionInfo.X += nXOffset;
                    regionInfo.Y += nYOffset;
                }
            }
            return;
        }

        /**
         * 获取大屏屏体大小
         */
        @Override
        public Rect GetScreenSize()
        {
            // Same bounding-box computation as the complex layout, over all boards including blank
            // ones; the stored X/Y play no part.
            Point topLeft = new Point();
            Point rightBottom = new Point();
            //求出所有扫描板的最小X,Y
            for (int i = 0; i < _scannerRegionList.size(); i++)
            {
                if (i == 0)
                {
                    topLeft.x = _scannerRegionList.get(i).X;
                    topLeft.y = _scannerRegionList.get(i).Y;
                    rightBottom.x = _scannerRegionList.get(i).X + _scannerRegionList.get(i).width;
                    rightBottom.y = _scannerRegionList.get(i).Y + _scannerRegionList.get(i).height;
                }
                else
                {
                    if (_scannerRegionList.get(i).X < topLeft.x)
                    {
                        topLeft.x = _scannerRegionList.get(i).X;
                    }

                    if (_scannerRegionList.get(i).Y < topLeft.y)
                    {
                        topLeft.y = _scannerRegionList.get(i).Y;
                    }

                    int right = _scannerRegionList.get(i).X + _scannerRegionList.get(i).width;
                    if (right > rightBottom.x)
                    {
                        rightBottom.x = right;
                    }
                    int bottom = _scannerRegionList.get(i).Y + _scannerRegionList.get(i).height;
                    if (bottom > rightBottom.y)
                    {
                        rightBottom.y = bottom;
                    }
                }
            }
            return new Rect(0, 0, rightBottom.x - topLeft.x, rightBottom.y - topLeft.y);
        }

        @Override
        public List<ScanBoardRegionInfo> getScanBoardRegionInfoList()
        {
            // Live list, as in the other layouts.
            return _scannerRegionList;
        }


        /**获取在列表中第一个真实的扫描板(senderIndex!=255)*/
        @Override
        public ScanBoardRegionInfo GetFirstScanBoardInList()
        {
            ScanBoardRegionInfo scanBdInfo = null;

            if(_scannerRegionList == null || _scannerRegionList.size()==0)
                return scanBdInfo;

            for(int i = 0; i < _scannerRegionList.size() ; i++)
            {
                ScanBoardRegionInfo temp = _scannerRegionList.get(i);
                if(temp.senderIndex!=HardwareDistribution.BLANK_SCANNER)
                {
                    scanBdInfo = temp;
                    break;
                }
            }

            return scanBdInfo;
        }

        /**获取当前扫描板的下一个扫描板senderIndex!=255)*/
        @Override
        public int GetNextScanBoardInList(int lastIndex, RefSupport<ScanBoardRegionInfo> scanBdInfoRef)
        {
            // Same forward scan as the complex layout: -1 when nothing follows, otherwise the
            // index of the next non-blank board, which is stored in the holder.
            if(_scannerRegionList == null || _scannerRegionList.size()==0)
                return -1;

            if(lastIndex>=_scannerRegionList.size()-1)
                return -1;

            for(int i = lastIndex + 1; i < _scannerRegionList.size() ; i++)
            {
                ScanBoardRegionInfo temp = _scannerRegionList.get(i);
                if(temp.senderIndex!=HardwareDistribution.BLANK_SCANNER)
                {
                    scanBdInfoRef.setValue(temp);
                    return i;
                }
            }

            return -1;
        }

        /**
         * getScreenAdjustParams
         */
        @Override
        public CommonData.ScreenAdjustParams getScreenAdjustParams()
        {
            return mScreenAdjustParams;
        }

        public CommonData.ScreenAdjustParams mScreenAdjustParams = new CommonData.ScreenAdjustParams();

        /**
         * ScreenAdjustParams
         */
        @Override
        public void setScreenAdjustParams(CommonData.ScreenAdjustParams screenAdjustParams)
        {
            mScreenAdjustParams = screenAdjustParams;
        }
    }

    /**
     * Port-based grid: the constructor takes board and port dimensions plus one PortScanBoardInfo
     * per port, and generates every board's position and connect index once. Changing the public
     * dimension fields afterwards does not rebuild the board list.
     */
    public static class SimpleLEDDisplayInfo implements ILEDDisplayInfo {

        private int	mVirtualMode = 0;

        @Override
        public int getType()
        {
            return 0;
        }

        /**
         * getVirtualModeType
         */
        @Override
        public int getVirtualModeType()
        {
            return mVirtualMode;
        }

        @Override
        public void setVirtualModeType(int virtualModeType) {
            mVirtualMode = virtualModeType;
        }

        /**
         * Order matters here. ScanBdCols and ScanBdRows must be set before SetPortColsAndRows,
         * which compares the port counts against them and clears the port list before the loop
         * fills it. If the ports outnumber the boards, that call returns false, the port counts
         * stay 0 and the board list comes out empty. portInfoList must hold at least portCols x
         * portRows entries; extra entries are ignored, and the stored ones are shared references.
         */
        public SimpleLEDDisplayInfo(int pixelColsInScanBd, int pixelRowsInScanBd, int scanBdCols, int scanBdRows, byte portCols, byte portRows, byte senderIndex, int x, int y, int virtualMode, List<PortScanBoardInfo> portInfoList)
        {
            PixelColsInScanBd = pixelColsInScanBd;
            PixelRowsInScanBd = pixelRowsInScanBd;
            ScanBdCols = scanBdCols;
            ScanBdRows = scanBdRows;
            SenderIndex = senderIndex;
            X = x;
            Y = y;
            mVirtualMode = virtualMode;
            SetPortColsAndRows(portCols, portRows);
            for (int i = 0; i < (_portCols * _portRows); i++)
            {
                _portScanBdInfoList.add(portInfoList.get(i));
            }
            // Generated last, because generation reads the port list, the pixel sizes, SenderIndex
            // and the display origin assigned above.
            _scanBoardInfoList = GetScanBdRegionInfo();
        }

        /**
         * For each port in list order, converts its column and row range into a pixel origin. It
         * then creates one board per column and row of that range, with its offset inside the
         * port, its absolute position and its connect index, and finally sorts all boards by
         * position.
         */
        private List<ScanBoardRegionInfo> GetScanBdRegionInfo()
        {
            ArrayList<ScanBoardRegionInfo> scanBdRegionList = new ArrayList<ScanBoardRegionInfo>();
            List<SenderPortRegionInfo> portRegionList = new ArrayList<SenderPortRegionInfo>();

            int count = _portCols * _portRows;
            for (int i = 0; i < count; i++)
            {
                //设置接收卡端口信息
                SenderPortRegionInfo portMapInf;
                portMapInf = new SenderPortRegionInfo();
                portMapInf.SenderIndex = SenderIndex;
                PortScanBoardInfo portRegionInf = this.GetPortScanBoardInfo(i);
                portMapInf.PortIndex = portRegionInf.PortIndex;
                // The end numbers act as exclusive bounds: begin column 2 and end column 5 with
                // 32-pixel boards give port X 64, width 96 and three board columns.
                portMapInf.X = portRegionInf.ScanBdBegColNo * PixelColsInScanBd;
                portMapInf.Y = portRegionInf.ScanBdBegRowNo * PixelRowsInScanBd;
                portMapInf.Width = (portRegionInf.ScanBdEndColNo - portRegionInf.ScanBdBegColNo) * PixelColsInScanBd;
                portMapInf.Height = (portRegionInf.ScanBdEndRowNo - portRegionInf.ScanBdBegRowNo) * PixelRowsInScanBd;
                int scanBdCols = portRegionInf.ScanBdEndColNo - portRegionInf.ScanBdBegColNo;
                int scanBdRows = portRegionInf.ScanBdEndRowNo - portRegionInf.ScanBdBegRowNo;
                for (int r = 0; r < scanBdRows; r++) {
                    for (int c = 0; c < scanBdCols; c++) {
                        ScanBoardRegionInfo scanBdRegion = new ScanBoardRegionInfo();
                        scanBdRegion.senderIndex = SenderIndex;
                        scanBdRegion.portIndex = portRegionInf.PortIndex;
                        scanBdRegion.XInPort = c * PixelColsInScanBd;
                        scanBdRegion.YInPort = r * PixelRowsInScanBd;
                        scanBdRegion.width = PixelColsInScanBd;
                        scanBdRegion.height = PixelRowsInScanBd;
                        // The absolute position adds three layers: the offset inside the port, the
                        // port's offset inside the display and the display origin. Example: c 1,
                        // port X 64 and display X 100 with 32-pixel boards give 32 + 64 + 100 =
                        // 196.
                        scanBdRegion.X = scanBdRegion.XInPort + portMapInf.X + this.X;
                        scanBdRegion.Y = scanBdRegion.YInPort + portMapInf.Y + this.Y;
                        // ConnectType picks the snake order that numbers the port's boards from 0.
                        // Types 0 to 3 run by rows, starting top-left, bottom-left, top-right and
                        // bottom-right respectively, and reverse direction on each following row.
                        // Types 4 to 7 do the same by columns from the same four corners. Any
                        // other value leaves connectIndex at 0 for every board.
                        switch (portRegionInf.ConnectType) {
                            case 0:
                                // Example with 3 columns and 2 rows: row 0 gets 0 1 2 left to
                                // right and row 1 gets 5 4 3, so consecutive indices stay
                                // adjacent.
                                if ((r % 2) == 0) {
                                    scanBdRegion.connectIndex = r * scanBdCols + c;
                                } else {
                                    scanBdRegion.connectIndex = r * scanBdCols + (scanBdCols - c) - 1;
                                }
                                break;
                            case 1:
                                if ((((scanBdRows- r)-1) % 2) == 0) {
                                    scanBdRegion.connectIndex = ((scanBdRows - r)-1) * scanBdCols + c;
                                } else {
                                    scanBdRegion.connectIndex = ((scanBdRows - r)-1) * scanBdCols + (scanBdCols - c) - 1;
                                }
                                break;
                            case 2:
                                if ((r % 2) == 0) {
                                    scanBdRegion.connectIndex = r * scanBdCols + (scanBdCols - c) - 1;
                                } else {
                                    scanBdRegion.connectIndex = r * scanBdCols + c;
                                }
                                break;
                            case 3:
                                if ((((scanBdRows- r)-1) % 2) == 0) {
                                    scanBdRegion.connectIndex = ((scanBdRows - r)-1) * scanBdCols + (scanBdCols - c) - 1;
                                } else {
                                    scanBdRegion.connectIndex = ((scanBdRows - r)-1) * scanBdCols + c;
                                }
                                break;
                            // Example with 2 columns and 3 rows: column 0 gets 0 1 2 top to
                            // bottom, and column 1 gets 5 4 3, so its numbering runs back upward.
                            case 4:
                                if ((c % 2) == 0) {
                                    scanBdRegion.connectIndex = c * scanBdRows + r;
                                } else {
                                    scanBdRegion.connectIndex = c * scanBdRows + (scanBdRows - r)-1;
                                }
                                break;
                            case 5:
                                if ((c % 2) == 0) {
                                    scanBdRegion.connectIndex = c * scanBdRows + (scanBdRows - r)-1;
                                } else {
                                    scanBdRegion.connectIndex = c * scanBdRows + r;
                                }
                                break;
                            case 6:
                                if ((((scanBdCols-c)-1) % 2) == 0) {
                                    scanBdRegion.connectIndex = ((scanBdCols-c)-1) * scanBdRows + r;
                                } else {
                                    scanBdRegion.connectIndex = ((scanBdCols-c)-1) * scanBdRows + (scanBdRows-r)-1;
                                }
                                break;
                            case 7:
                                if ((((scanBdCols-c)-1) % 2) == 0) {
                                    scanBdRegion.connectIndex = ((scanBdCols-c)-1) * scanBdRows + (scanBdRows-r)-1;
                                } else {
                                    scanBdRegion.connectIndex = ((scanBdCols-c)-1) * scanBdRows + r;
                                }
                                break;
                        }

                        scanBdRegionList.add(scanBdRegion);
                    }
                }
                portRegionList.add(portMapInf);
            }


            // Sorting by Y then X puts the list in screen order, top row first and left to right,
            // instead of port order; connect indices stay with their boards. Collections.sort is
            // stable, so boards at the same position keep their generation order.
            Collections.sort(scanBdRegionList, new Sort());


            return scanBdRegionList;
        }

        /**
         * Raw comparator for the position sort; both arguments are cast to ScanBoardRegionInfo.
         */
        class Sort implements Comparator {

            @Override
            public int compare(Object arg0, Object arg1) {

                ScanBoardRegionInfo o1 = (ScanBoardRegionInfo) arg0;
                ScanBoardRegionInfo o2 = (ScanBoardRegionInfo) arg1;

                // Y decides first, so a board in a higher row precedes any board in a lower row
                // regardless of X.
                if (o1.Y < o2.Y)
                    return -1;
                else if (o1.Y > o2.Y)
                    return 1;
                else {
                    if (o1.X < o2.X)
                        return -1;
                    else if (o1.X > o2.X)
                        return 1;
                    else
                        return 0;
                }
            }

        }

        //region 属性

        /**
         * 表示每个扫描板中X方向的像素数(扫描板宽)
         */
        public int PixelColsInScanBd = 32;

        /**
         * 表示每个扫描板中Y方向的像素数(扫描板高)
         */
        public int PixelRowsInScanBd = 32;

        /**
         * 表示屏幕中在x方向的扫描板个数(扫描板列数)
         */
        public int ScanBdCols = 0;

        /**
         * 表示屏幕中在y方向的扫描板个数(扫描板行数)
         */
        public int ScanBdRows = 0;

        /**
         * 获取一个byte数，表示X方向的网口数
         */
        public byte PortCols() {
            // Port counts are bytes and stay 0 until the constructor's SetPortColsAndRows call
            // succeeds.
            return _portCols;
        }

        /**
         * 获取一个byte数，表示Y方向的网口数
         */
        public byte PortRows() {
            return _portRows;
        }

        //endregion

        //region 字段

        private byte _portCols = 0;//表示X方向的网口数
        private byte _portRows = 0;//表示Y方向的网口数

        /**
         * Copied into every generated board and port summary; changing it later does not update
         * boards already generated.
         */
        public byte SenderIndex = 0; //表示发送卡序号,从0开始

        /**
         * 区域起点X坐标
         */
        public int X = 0;

        public int Y = 0;
        //endregion

        private List<PortScanBoardInfo> _portScanBdInfoList = new ArrayList<PortScanBoardInfo>(); //每个网口对应的扫描板信息

        /**
         * Replaced by the constructor's generated list; after that, SetScreenPosition edits its
         * boards in place.
         */
        private List<ScanBoardRegionInfo> _scanBoardInfoList = new ArrayList<ScanBoardRegionInfo>();//电子屏扫描板信息列表(不包含senderIndex=255的空扫描板)

        /**
         * 设置网络端口X,Y方向的扫描板个数
         */
        private boolean SetPortColsAndRows(byte portCols, byte portRows)
        {
            // Rejects more ports than boards in either direction and leaves all state unchanged.
            // On success it also clears the port list, so it must run before the list is filled.
            if (ScanBdCols < portCols || ScanBdRows < portRows)
            {
                return false;
            }
            else
            {
                _portCols = portCols;
                _portRows = portRows;
                _portScanBdInfoList.clear();
                return true;
            }
        }

        /**
         * 获取网口扫描板信息列表(列优先)
         */
        public List<PortScanBoardInfo> GetPortScanBoardInfo()
        { return _portScanBdInfoList; }

        /**
         * Only the upper bound is checked, so index must be non-negative; past the end it returns
         * null.
         */
        public PortScanBoardInfo GetPortScanBoardInfo(int index)
        {
            if (index >= _portScanBdInfoList.size())
            {
                return null;
            }
            else
            {
                return _portScanBdInfoList.get(index);
            }
        }

        /**
         * 获取网口扫描板信息列表(列优先)
         */
        public PortScanBoardInfo GetPortScanBoardInfo(int col, int row)
        {
            // Row-major lookup: index = row * _portCols + col, so with 2 port columns, col 1 and
            // row 1 give index 3.
            if (col < 0 || col >= _portCols || row < 0 || row >= _portRows)
            {
                return null;
            }
            int index = row * _portCols + col;
            if (index >= _portScanBdInfoList.size())
            {
                return null;
            }
            else
            {
                return _portScanBdInfoList.get(index);
            }
        }

        /**
         * Built from the port ranges, not from the generated boards: the count is column span
         * times row span, and connect indices run from 0 to count-1, matching what generation
         * assigns for connect types 0 to 7. Example: a port covering 3 columns and 2 rows gives
         * count 6, min 0 and max 5. Relies on an entry being stored for each of the _portCols x
         * _portRows ports.
         */
        @Override
        public List<ScreenPortAddrInfo> GetScreenPortAddrInfo() {

            List<ScreenPortAddrInfo> screenPortAddrInfoList = new ArrayList<ScreenPortAddrInfo>();
            for (int i = 0; i < _portCols * _portRows; i++)
            {
                ScreenPortAddrInfo screenPortAddr = new ScreenPortAddrInfo();
                screenPortAddr.SenderIndex = SenderIndex;
                PortScanBoardInfo portRegionInf = GetPortScanBoardInfo(i);
                screenPortAddr.PortIndex = portRegionInf.PortIndex;
                int scannerCountWidth = portRegionInf.ScanBdEndColNo - portRegionInf.ScanBdBegColNo;
                int scannerCountHeight = portRegionInf.ScanBdEndRowNo - portRegionInf.ScanBdBegRowNo;
                screenPortAddr.LoadScannerCount = scannerCountWidth * scannerCountHeight;
                screenPortAddr.MinConnectIndex = 0;
                screenPortAddr.MaxConnectIndex = screenPortAddr.LoadScannerCount - 1;
                screenPortAddrInfoList.add(screenPortAddr);
            }
            return screenPortAddrInfoList;
        }

        @Override
        public Point GetScreenPosition() {
            return new Point(X, Y);
        }


        /**
         * Same as the grid layout: stores newPos and shifts each non-null board by the difference
         * from the old origin.
         */
        @Override
        public void SetScreenPosition(Point newPos) {
            Point lastPos = new Point(X, Y);
            X = newPos.x;
            Y = newPos.y;
            if (_scanBoardInfoList == null)
            {
                return;
            }
            int nXOffset = newPos.x - lastPos.x;
            int nYOffset = newPos.y - lastPos.y;
            ScanBoardRegionInfo regionInfo = null;
            for (int i = 0; i < _scanBoardInfoList.size(); i++)
            {
                if (_scanBoardInfoList.get(i) != null)
                {
                    regionInfo = _scanBoardInfoList.get(i);
                    regionInfo.X += nXOffset;
                    regionInfo.Y += nYOffset;
                }
            }
            return;
        }

        /**
         * Computed from the grid dimensions alone, so it ignores the origin and whether the ports
         * cover the grid. Example: 4x3 boards of 32x16 pixels give Rect(0, 0, 128, 48).
         */
        @Override
        public Rect GetScreenSize() {
            return new Rect(0, 0, ScanBdCols * PixelColsInScanBd, ScanBdRows * PixelRowsInScanBd);
        }

        @Override
        public List<ScanBoardRegionInfo> getScanBoardRegionInfoList() {
            return _scanBoardInfoList;
        }

        @Override
        public int getScannerCount() {
            // Grid product, which can differ from the generated list's size when the ports do not
            // cover the whole grid or the port counts were rejected.
            return ScanBdCols * ScanBdRows;
        }

        @Override
        public ScanBoardRegionInfo getScanBoardRegionInfo(int index)
        {
            // Only the upper bound is checked, so index must be non-negative.
            if(_scanBoardInfoList.size()-1 < index){
                return null;
            }
            return _scanBoardInfoList.get(index);
        }

        public ScanBoardRegionInfo getScanBoardRegionInfo(int col, int row)
        {
            // Assumes the sorted list covers the whole ScanBdCols x ScanBdRows grid with
            // equal-sized boards, so that screen order equals row-major order. Example: ScanBdCols
            // 4, col 1 and row 2 give index 9. col must lie within 0..ScanBdCols-1, since only the
            // list end is checked.
            int index = ScanBdCols * row + col;
            if(_scanBoardInfoList.size()-1 < index){
                return null;
            }
            return _scanBoardInfoList.get(index);
        }

        /**获取在列表中第一个真实的扫描板(senderIndex!=255)*/
        @Override
        public ScanBoardRegionInfo GetFirstScanBoardInList()
        {
            ScanBoardRegionInfo scanBdInfo = null;

            if(_scanBoardInfoList == null || _scanBoardInfoList.size()==0)
                return scanBdInfo;

            for(int i = 0; i < _scanBoardInfoList.size() ; i++)
            {
                ScanBoardRegionInfo temp = _scanBoardInfoList.get(i);
                if(temp.senderIndex!=HardwareDistribution.BLANK_SCANNER)
                {
                    scanBdInfo = temp;
                    break;
                }
            }

            return scanBdInfo;
        }

        /**获取当前扫描板的下一个扫描板senderIndex!=255)*/
        @Override
        public int GetNextScanBoardInList(int lastIndex, RefSupport<ScanBoardRegionInfo> scanBdInfoRef)
        {
            // Same forward scan as the other layouts, starting after lastIndex and skipping blank
            // boards.
            if(_scanBoardInfoList == null || _scanBoardInfoList.size()==0)
                return -1;

            if(lastIndex>=_scanBoardInfoList.size()-1)
                return -1;

            for(int i = lastIndex + 1; i < _scanBoardInfoList.size() ; i++)
            {
                ScanBoardRegionInfo temp = _scanBoardInfoList.get(i);
                if(temp.senderIndex!=HardwareDistribution.BLANK_SCANNER)
                {
                    scanBdInfoRef.setValue(temp);
                    return i;
                }
            }

            return -1;
        }



        /**
         * 获取或设置屏体校正规则参数
         */
        public CommonData.ScreenAdjustParams mScreenAdjustParams = new CommonData.ScreenAdjustParams();

        /**
         * getScreenAdjustParams
         */
        @Override
        public CommonData.ScreenAdjustParams getScreenAdjustParams()
        {
            return mScreenAdjustParams;
        }

        /**
         * ScreenAdjustParams
         */
        @Override
        public void setScreenAdjustParams(CommonData.ScreenAdjustParams screenAdjustParams)
        {
            mScreenAdjustParams = screenAdjustParams;
        }

        /**
         * Describes one port's rectangle of boards by begin and end column/row numbers, with the
         * ends used as exclusive bounds, plus the connection type that orders its boards.
         */
        public static class PortScanBoardInfo implements Cloneable
        {
            /**
             * 接线类型
             */
            public int ConnectType = 0;
            public byte PortIndex = 0; //接收卡网口序号（可见网口）

            public int ScanBdBegColNo = 0; //开始扫描板所在列(从0开始)
            public int ScanBdBegRowNo = 0; //开始扫描板所在行(从0开始)
            public int ScanBdEndColNo = 0; //结束扫描板所在列(从0开始)
            public int ScanBdEndRowNo = 0; //结束扫描板所在行(从0开始)

            public PortScanBoardInfo()
            {

            }

            /**
             * Joins ConnectType, PortIndex, begin column, begin row, end column and end row with
             * "**", for example 0**1**0**0**4**2.
             */
            @Override
            public String toString()
            {
                return this.ConnectType + "**" + this.PortIndex + "**" + this.ScanBdBegColNo + "**" + this.ScanBdBegRowNo + "**" + this.ScanBdEndColNo + "**" + this.ScanBdEndRowNo;
            }


            /**
             * All fields are primitives, so the shallow copy is complete.
             */
            @Override
            protected Object clone() throws CloneNotSupportedException {
                PortScanBoardInfo clone = (PortScanBoardInfo)super.clone(); // 复制基本类型字段
                return clone;
            }
        }

    }
}
