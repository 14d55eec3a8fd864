/*
 * Implements double-press-to-exit with one static timestamp shared by all callers.
 */
package com.android.utils;

import android.os.SystemClock;

/**
 * Press back twice to exit: a press within EXIT_DELAY of the previous one may exit.
 */
public class ExitStrategy {
    private static final long EXIT_DELAY = 2000;
    private static long lastPress = 0;

    /** True when the previous press was less than EXIT_DELAY ago; otherwise starts the delay. */
    public static boolean canExit() {
        long now = SystemClock.elapsedRealtime();
        boolean canExit = lastPress != 0 && now - lastPress < EXIT_DELAY;
        // A successful exit resets the timestamp to 0, so a third press starts over. For example,
        // presses at 10000 and 11500 ms exit; presses at 10000 and 12500 ms do not, and the second
        // press restarts the wait.
        lastPress = canExit ? 0 : now;
        return canExit;
    }
}
