// Stand-in for the client's world coordinates (the real client is not served by any registry).
package net.runelite.api.coords;

import lombok.Value;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

@Value
public class WorldPoint implements Locatable
{
	int x;
	int y;
	int plane;

	@Override
	public WorldPoint getWorldLocation()
	{
		return this;
	}

	@Override
	public int distanceTo(Locatable other)
	{
		WorldPoint point = other.getWorldLocation();
		if (point.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(point.x - x), Math.abs(point.y - y));
	}

	// The scene starts at the south-west corner of the first loaded map region
	public static WorldPoint fromScene(Client client, int x, int y, int plane)
	{
		int region = client.getMapRegions()[0];
		return new WorldPoint((region >> 8 << 6) + x, ((region & 0xFF) << 6) + y, plane);
	}
}
