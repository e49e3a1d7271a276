// Stand-in for the scripting API's skills (the real API is not served by any registry): reads the stand-in client.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;

public class Skills
{
	public static int getBoostedLevel(Skill skill)
	{
		return Client.getCurrent().getBoostedLevels().getOrDefault(skill, 1);
	}
}
