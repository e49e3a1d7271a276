// Stand-in for the client's objects on tiles (the real client is not served by any registry);
// an interaction is recorded in the stand-in client.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

@Getter
public abstract class TileObject implements Locatable
{
	private final int id;
	/**
	 * RuneLite's TileObject has no name, action list or interact; only this one does.
	 */
	private final String name;
	private final WorldPoint worldLocation;
	private final List<String> actions;

	protected TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = Arrays.asList(actions);
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public void interact(String action)
	{
		Client.getCurrent().record(name + ": " + action);
	}
}
