// Stand-in for the client's GameObject (the real client is not served by any registry).
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject
{
	/**
	 * Built directly here; RuneLite's GameObject is an interface.
	 */
	public GameObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(id, name, worldLocation, actions);
	}
}
