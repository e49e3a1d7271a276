// Stand-in for the scripting API's movement (the real API is not served by any registry): reads the stand-in
// client and records each walk; the stand-in world does not move the player by itself.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

public class Movement
{
	// A new step is taken only when the player stands still
	public static boolean shouldWalk()
	{
		return !isWalking();
	}

	public static void walkTo(WorldPoint destination)
	{
		setDestination(destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Client.getCurrent().record("walk to " + destination);
		Client.getCurrent().setDestination(destination);
	}

	public static boolean isWalking()
	{
		return Client.getCurrent().isWalking();
	}

	public static int getRunEnergy()
	{
		return Client.getCurrent().getRunEnergy();
	}

	public static boolean isStaminaBoosted()
	{
		return Client.getCurrent().isStaminaBoosted();
	}
}
