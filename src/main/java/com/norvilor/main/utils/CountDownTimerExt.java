package com.norvilor.main.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown that can be paused: start() begins it, pause() holds the remaining time, start()
 * again resumes from there, stop() ends it for good. Ticks and the finish arrive on the main
 * thread; a finished or stopped timer does not start again.
 */
public abstract class CountDownTimerExt {

    private final long mCountDownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private long mRemainingTime;
    /**
     * A deadline on the elapsedRealtime clock, which keeps counting in deep sleep and ignores
     * wall-clock changes.
     */
    private long mStopTimeInFuture;
    private boolean mRunning;
    /**
     * Set on finish or stop and never cleared, so the timer cannot be reused.
     */
    private boolean mDone;

    public CountDownTimerExt(long millisInFuture, long countDownInterval) {
        mCountDownInterval = countDownInterval;
        // The countdown runs from this value; pause writes the leftover back into it.
        mRemainingTime = millisInFuture;
    }

    /**
     * Called about every countDownInterval with the time still to run, first right at start.
     */
    public abstract void onTimerTick(long remainingTime);

    public abstract void onTimerFinish();

    public synchronized void start() {
        if (mRunning || mDone) {
            return;
        }
        mRunning = true;
        // The deadline is rebuilt from the leftover, so time spent paused is not counted: 10 s
        // left, paused for 5 s, still runs 10 s after resuming.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mRemainingTime;
        // Posted rather than run inline, so the first tick arrives on the main thread even when
        // start is called from another thread.
        mHandler.post(mTick);
    }

    public synchronized void pause() {
        if (!mRunning) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        // Clamped at 0. A pause after the deadline but before the last tick leaves 0, so the next
        // start finishes at once.
        mRemainingTime = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
        mRunning = false;
    }

    public synchronized void stop() {
        // stop does not call onTimerFinish.
        mHandler.removeCallbacks(mTick);
        mRunning = false;
        mDone = true;
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long remaining;
            synchronized (CountDownTimerExt.this) {
                // Drops a tick that pause or stop could not remove in time.
                if (!mRunning) {
                    return;
                }
                remaining = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (remaining <= 0) {
                    mRunning = false;
                    mDone = true;
                    mRemainingTime = 0;
                }
            }
            // Callbacks run outside the lock, so they can call pause, stop or start.
            if (remaining <= 0) {
                onTimerFinish();
                return;
            }
            onTimerTick(remaining);
            synchronized (CountDownTimerExt.this) {
                // A pause or stop from inside onTimerTick leaves no next tick.
                if (mRunning) {
                    // A pause and then a start inside onTimerTick already posted a tick; removing
                    // first keeps only one queued.
                    mHandler.removeCallbacks(this);
                    // Never waits past the deadline: 250 ms left with a 1000 ms interval waits 250
                    // ms, then finishes.
                    mHandler.postDelayed(this, Math.min(remaining, mCountDownInterval));
                }
            }
        }
    };
}
