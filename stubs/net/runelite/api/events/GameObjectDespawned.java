// Stand-in for the client's GameObjectDespawned event (the real client is not served by any registry).
package net.runelite.api.events;

import net.runelite.api.GameObject;

import lombok.Value;

@Value
public class GameObjectDespawned
{
	GameObject gameObject;
}
