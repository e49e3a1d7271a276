// Stand-in for the scripting API's NPC queries (the real API is not served by any registry): reads the stand-in client.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.NPC;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return TileObjects.nearest(Client.getCurrent().getNpcs(), Players.getLocal(), filter);
	}
}
