/*
 * The phases of a hunt, which TileObjectTrackerTest sees follow the varbits and the player's
 * distance to the trail.
 */
package app.gartavia.task;

public enum GartaviaState {
    STARTING,
    PATHING,
    INSPECTING,
    FINISHING,
    HARVESTING
}
