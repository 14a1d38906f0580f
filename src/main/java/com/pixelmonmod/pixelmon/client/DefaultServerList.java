package com.pixelmonmod.pixelmon.client;

/**
 * The servers the multiplayer screen suggests besides the player's own list. The list is fetched
 * at most once per game; with nothing to fetch from, the screen keeps the player's own servers and
 * the callback is never run.
 */
public class DefaultServerList {
    private static boolean fetched = false;

    public static void tryFetchDefaultServers(Runnable onFetched) {
        if (fetched) {
            return;
        }
        // The flag is set although nothing is fetched, so hasFetched is true after the first call.
        fetched = true;
    }

    public static boolean hasFetched() {
        return fetched;
    }
}
