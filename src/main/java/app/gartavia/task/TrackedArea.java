/*
 * Describes the three search spots, each with its region, its world point and the trail conditions
 * that lead to it. Two static lookups scan every constant: one asks whether an object id belongs
 * to some trail's footprints, the other whether a point is exactly a spot's place. Both go through
 * values() on every call, which is cheap with three spots.
 */
package app.gartavia.task;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

// The search spots; each lists the trails whose varbit, at that value, leads to it.
// A trail is listed on both spots it joins: value 1 on one, 2 on the other.
@Getter
public enum TrackedArea {
    NORTH(AreaRegion.ACTIVE, new WorldPoint(3690, 3870, 0),
            new TrailToSpot(5770, 1, 30600)),
    CENTRE(AreaRegion.ACTIVE, new WorldPoint(3725, 3835, 0),
            new TrailToSpot(5770, 2, 30600),
            new TrailToSpot(5771, 1, 30602)),
    SOUTH(AreaRegion.OUTER, new WorldPoint(3745, 3790, 0),
            new TrailToSpot(5771, 2, 30602));

    private final AreaRegion region;
    private final WorldPoint location;
    private final List<TrailToSpot> spots;

    TrackedArea(AreaRegion region, WorldPoint location, TrailToSpot... spots) {
        this.region = region;
        this.location = location;
        // Arrays.asList wraps the varargs array in a fixed-size list, so spots can be read but not
        // grown.
        this.spots = Arrays.asList(spots);
    }

    /**
     * Returns true at the first trail whose footprintIds contain the id and false when none do.
     * TrailToSpot decides which ids a trail covers.
     */
    public static boolean hasObjectId(int id) {
        for (TrackedArea area : values()) {
            for (TrailToSpot spot : area.spots) {
                if (spot.footprintIds().contains(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the three spot points match, and the plane must match too.
     */
    public static boolean hasLocation(WorldPoint location) {
        for (TrackedArea area : values()) {
            if (area.location.equals(location)) {
                return true;
            }
        }
        return false;
    }
}
