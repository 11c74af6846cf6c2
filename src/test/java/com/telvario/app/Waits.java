/*
 * Polls a condition until it holds or 15 seconds pass. Each round drains the main looper, checks
 * the condition, then sleeps 10 ms, so that callbacks posted from request threads run on the test
 * thread.
 */
package com.telvario.app;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lets requests made on other threads answer on the main looper while a test waits.
 */
public final class Waits {

    public interface Condition {
        boolean met();
    }

    private Waits() {
    }

    public static void until(Condition condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition met on the final
            // pass still returns.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
