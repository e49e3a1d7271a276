// Stand-in for the client's GroundObject (the real client is not served by any registry).
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class GroundObject extends TileObject
{
	/**
	 * Built directly here; RuneLite's GroundObject is an interface.
	 */
	public GroundObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(id, name, worldLocation, actions);
	}
}
