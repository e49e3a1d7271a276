// Stand-in for the client's GroundObjectDespawned event (the real client is not served by any registry).
package net.runelite.api.events;

import net.runelite.api.GroundObject;

import lombok.Value;

@Value
public class GroundObjectDespawned
{
	GroundObject groundObject;
}
