/*
 * Pairs each trail varbit with the two spot points it joins, taken from TrackedArea, and holds the
 * value last read for that varbit.
 */
package app.gartavia.task;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

// One per trail varbit, with the spots the trail joins: the one it leads to at value 1, then at value 2
@Getter
public enum TrapSlot {
    /**
     * Reading TrackedArea here starts that enum's initialization first, so its points are set
     * before these constants are built.
     */
    NORTH_CENTRE(5770, TrackedArea.NORTH.getLocation(), TrackedArea.CENTRE.getLocation()),
    CENTRE_SOUTH(5771, TrackedArea.CENTRE.getLocation(), TrackedArea.SOUTH.getLocation());

    private final int varbitId;
    /**
     * A varargs array of two: index 0 is the spot at value 1, index 1 the spot at value 2.
     */
    private final WorldPoint[] points;

    // The trail's varbit value last read
    @Setter
    private int varbitValue;

    TrapSlot(int varbitId, WorldPoint... points) {
        this.varbitId = varbitId;
        this.points = points;
    }
}
