// Stand-in for the client's located things (the real client is not served by any registry):
// distances are counted in tiles, as the larger of the two axes, on one plane.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
	WorldPoint getWorldLocation();

	/**
	 * RuneLite's Locatable has no distanceTo.
	 */
	default int distanceTo(Locatable other)
	{
		return getWorldLocation().distanceTo(other);
	}
}
