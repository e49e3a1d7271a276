/*
 * Two region tags, one carried by each search spot in TrackedArea: NORTH and CENTRE are ACTIVE,
 * SOUTH is OUTER.
 */
package app.gartavia.task;

// The regions that group the search spots; the find task weighs the agility shortcut in ACTIVE
public enum AreaRegion {
    ACTIVE,
    OUTER
}
