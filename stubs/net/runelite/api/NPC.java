// Stand-in for the client's non-player characters (the real client is not served by any registry);
// an interaction is recorded in the stand-in client.
package net.runelite.api;

import lombok.Value;

import net.runelite.api.coords.WorldPoint;

@Value
public class NPC implements Locatable
{
	/**
	 * No id here, unlike RuneLite's NPC, which has getId.
	 */
	String name;
	int animation;
	WorldPoint worldLocation;

	public void interact(String action)
	{
		Client.getCurrent().record(name + ": " + action);
	}
}
