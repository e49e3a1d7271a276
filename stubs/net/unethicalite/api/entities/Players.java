// Stand-in for the scripting API's players (the real API is not served by any registry): reads the stand-in client.
package net.unethicalite.api.entities;

import net.runelite.api.Client;
import net.runelite.api.Player;

public class Players
{
	public static Player getLocal()
	{
		return Client.getCurrent().getLocalPlayer();
	}
}
