/*
 * Maps each of the five start places to its fixed world point and back from a point.
 */
package app.gartavia.task;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

// The start places, one per start object (ids 30519 to 30523)
@Getter
public enum LocationInfo {
    NORTH_WEST(new WorldPoint(3680, 3880, 0)),
    NORTH_EAST(new WorldPoint(3760, 3880, 0)),
    WEST(new WorldPoint(3660, 3820, 0)),
    EAST(new WorldPoint(3737, 3800, 0)),
    SOUTH(new WorldPoint(3700, 3782, 0));

    private final WorldPoint location;

    LocationInfo(WorldPoint location) {
        this.location = location;
    }

    /**
     * Compares x, y and plane exactly and gives the first match, or null when none matches. For
     * example, (3737, 3800, 0) gives EAST, but (3738, 3800, 0), one tile off, gives null.
     */
    public static LocationInfo fromPoint(WorldPoint point) {
        for (LocationInfo info : values()) {
            if (info.location.equals(point)) {
                return info;
            }
        }
        return null;
    }
}
