// Stand-in for an item of the inventory or the bank (the real client is not served by any registry);
// an interaction is recorded in the stand-in client.
package net.runelite.api;

import java.util.Arrays;

import lombok.Getter;
import lombok.Setter;

@Getter
public class Item
{
	private final int id;
	private final String name;
	/**
	 * Settable here; RuneLite's Item is immutable, with only an id and a quantity.
	 */
	@Setter
	private int quantity;
	private final String[] actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.actions = actions;
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(Arrays.asList(actions)::contains);
	}

	public void interact(String action)
	{
		Client.getCurrent().record(name + ": " + action);
	}
}
