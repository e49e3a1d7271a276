// Stand-in for the client's player (the real client is not served by any registry).
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
@AllArgsConstructor
public class Player implements Locatable
{
	/**
	 * Settable here; RuneLite's Player offers no setter for its location.
	 */
	private WorldPoint worldLocation;
}
