// Stand-in for the client's GameStateChanged event (the real client is not served by any registry).
package net.runelite.api.events;

import net.runelite.api.GameState;

import lombok.Value;

@Value
public class GameStateChanged
{
	GameState gameState;
}
