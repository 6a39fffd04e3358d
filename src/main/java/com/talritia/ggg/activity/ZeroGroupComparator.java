/*
 * Orders match rooms by the first entry of their comma-separated start times; a subclass shares
 * this ordering.
 */
package com.talritia.ggg.activity;

import com.google.cardgame.GameUtils;
import com.talritia.ggg.data.Room;

import java.util.Comparator;

// Matches by their first start time; a missing or bad time sorts last
class ZeroGroupComparator implements Comparator<Room> {
    ZeroGroupComparator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Room left, Room right) {
        // Long.compare avoids the overflow a subtraction would hit with Long.MAX_VALUE.
        return Long.compare(firstStart(left), firstStart(right));
    }

    /**
     * Only the first start time counts. Any exception, such as from null times or a bad format,
     * gives Long.MAX_VALUE, so that room sorts after every room whose time parses.
     */
    static long firstStart(Room room) {
        try {
            return GameUtils.parseMatchTime(room.getStartTimes().split(",")[0]);
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }

    final SplashActivity activity;
}
