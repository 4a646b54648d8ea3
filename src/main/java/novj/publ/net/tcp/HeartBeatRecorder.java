/*
 * Runs a repeating task on a shared daemon Timer that compares the SystemClockProxy uptime with
 * the last refresh time. start begins the watch and resets the refresh time, and the caller feeds
 * refresh whenever the peer shows signs of life. Once the listener fires, the task cancels itself,
 * so watching again takes another start.
 */
package novj.publ.net.tcp;

import java.util.Timer;
import java.util.TimerTask;

import novj.publ.os.SystemClockProxy;

/**
 * Watches the time since the last refresh. Checked every period; when it has passed the time-out
 * on maxIllegalCount checks in a row, the listener is told once.
 */
public class HeartBeatRecorder {
    /**
     * Shared by every recorder, so a single timer thread runs all their checks and a slow listener
     * delays the checks of the others.
     */
    private static final Timer TIMER = new Timer("HeartBeatRecorder", true);
    private final int mMaxTimeout;
    private final int mMaxIllegalCount;
    private final int mPeriod;
    private final ExceptionOccursListener mListener;
    private volatile long mLastRefresh;
    /**
     * Read and written only by the timer task, so it needs no volatile.
     */
    private int mIllegalCount;
    private TimerTask mTask;

    public HeartBeatRecorder(int maxTimeout, int maxIllegalCount, int period, ExceptionOccursListener listener) {
        mMaxTimeout = maxTimeout;
        mMaxIllegalCount = maxIllegalCount;
        mPeriod = period;
        mListener = listener;
    }

    public synchronized void start() {
        // Resetting here keeps the time before start from counting as silence.
        mLastRefresh = SystemClockProxy.uptimeMillis();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // Example with time-out 3000, 2 checks and period 1000, silent since 0: the checks
                // at 1000, 2000 and 3000 pass (3000 is not over), 4000 makes the count 1, and at
                // 5000 it reaches 2 and the listener fires.
                if (SystemClockProxy.uptimeMillis() - mLastRefresh <= mMaxTimeout) {
                    mIllegalCount = 0;
                } else if (++mIllegalCount >= mMaxIllegalCount) {
                    // This is the TimerTask's own cancel, so only this task stops and the listener
                    // is told once per start.
                    cancel();
                    mListener.onOccurs();
                }
            }
        };
        TIMER.schedule(mTask, mPeriod, mPeriod);
    }

    /**
     * The timestamp must come from the same clock as SystemClockProxy.uptimeMillis, because each
     * check subtracts it from that clock.
     */
    public void refresh(long uptimeMillis) {
        mLastRefresh = uptimeMillis;
    }

    public synchronized void cancel() {
        if (mTask != null) {
            mTask.cancel();
        }
    }

    public interface ExceptionOccursListener {
        void onOccurs();
    }
}
