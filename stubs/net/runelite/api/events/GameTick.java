// Stand-in for the client's GameTick event (the real client is not served by any registry).
package net.runelite.api.events;

import lombok.Value;

@Value
public class GameTick
{
}
