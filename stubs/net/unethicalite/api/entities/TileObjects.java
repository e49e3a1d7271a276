// Stand-in for the scripting API's object queries (the real API is not served by any registry): reads the stand-in client.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

public class TileObjects
{
	public static List<TileObject> getAll()
	{
		return List.copyOf(Client.getCurrent().getObjects());
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getNearest(Players.getLocal().getWorldLocation(), filter);
	}

	public static TileObject getNearest(WorldPoint from, Predicate<TileObject> filter)
	{
		return nearest(Client.getCurrent().getObjects(), from, filter);
	}

	public static TileObject getFirstAt(WorldPoint point, Predicate<TileObject> filter)
	{
		return getAll().stream().filter(o -> o.getWorldLocation().equals(point)).filter(filter).findFirst().orElse(null);
	}

	static <T extends Locatable> T nearest(List<T> all, Locatable from, Predicate<T> filter)
	{
		return all.stream().filter(filter).min(Comparator.comparingInt(e -> e.distanceTo(from))).orElse(null);
	}
}
