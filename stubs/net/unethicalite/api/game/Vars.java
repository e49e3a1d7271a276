// Stand-in for the scripting API's varbits (the real API is not served by any registry): reads the stand-in client.
package net.unethicalite.api.game;

import net.runelite.api.Client;

public class Vars
{
	public static int getBit(int varbitId)
	{
		return Client.getCurrent().getVarbitValue(varbitId);
	}
}
