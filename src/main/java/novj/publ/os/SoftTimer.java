/*
 * Keeps SoftTimerTasks in a copy-on-write list that schedule adds to from any thread. A single
 * daemon loop walks the list after each sleep of the base period. A task runs once the clock
 * reaches its next-run time and is then set one period past that check, so timing is only as fine
 * as the base period. Cancelled tasks are dropped on the next pass; schedule works before start,
 * and calling start again does nothing.
 */
package novj.publ.os;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Coarse timer: one daemon thread wakes every base period and runs the tasks that are due.
 */
public class SoftTimer {
    private final int mBasePeriod;
    /**
     * Copy-on-write, so the loop can iterate while schedule adds and the loop itself removes,
     * without locking; each pass walks a snapshot.
     */
    private final List<SoftTimerTask> mTasks = new CopyOnWriteArrayList<>();
    private Thread mThread;

    public SoftTimer(int basePeriod) {
        mBasePeriod = basePeriod;
    }

    public synchronized void start() {
        if (mThread != null) {
            return;
        }
        // Only an interrupt during the sleep ends this loop.
        mThread = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(mBasePeriod);
                } catch (InterruptedException e) {
                    return;
                }
                long now = SystemClockProxy.uptimeMillis();
                for (SoftTimerTask task : mTasks) {
                    if (task.mCancelled) {
                        mTasks.remove(task);
                    } else if (now >= task.mNextRun) {
                        // Counted from the check, not from the due time: with a base of 100 and a
                        // period of 1000, a task due at 5000 and checked at 5030 is next due at
                        // 6030.
                        task.mNextRun = now + task.mPeriod;
                        // Runs on the timer thread, and an exception thrown here ends the loop,
                        // stopping every task.
                        task.run();
                    }
                }
            }
        }, "SoftTimer");
        mThread.setDaemon(true);
        mThread.start();
    }

    /**
     * A delay of 0 makes the task due on the next pass after start. Scheduling the same task twice
     * lists it twice, and both entries share one next-run time.
     */
    public void schedule(SoftTimerTask task, int delay, int period) {
        task.mPeriod = period;
        task.mNextRun = SystemClockProxy.uptimeMillis() + delay;
        mTasks.add(task);
    }

    public static class SoftTimerTask {
        private volatile boolean mCancelled;
        private volatile long mNextRun;
        private int mPeriod;

        /**
         * Does nothing by default; subclasses override it.
         */
        public void run() {
        }

        public void cancel() {
            mCancelled = true;
        }
    }
}
