// Stand-in for the client's GroundObjectSpawned event (the real client is not served by any registry).
package net.runelite.api.events;

import net.runelite.api.GroundObject;

import lombok.Value;

@Value
public class GroundObjectSpawned
{
	GroundObject groundObject;
}
