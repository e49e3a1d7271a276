// Stand-in for the client's MenuOptionClicked event (the real client is not served by any registry).
package net.runelite.api.events;

import net.runelite.api.MenuAction;

import lombok.Value;

@Value
public class MenuOptionClicked
{
	MenuAction menuAction;
	String menuTarget;
	int param0;
	int param1;
}
