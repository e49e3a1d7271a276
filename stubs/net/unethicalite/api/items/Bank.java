// Stand-in for the scripting API's bank (the real API is not served by any registry): works on the stand-in
// client's bank and inventory, moves the items and records each bank action.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Item;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static class Inventory
	{
		public static Item getFirst(Predicate<Item> filter)
		{
			return net.unethicalite.api.items.Inventory.getFirst(filter);
		}
	}

	public static boolean isOpen()
	{
		return Client.getCurrent().isBankOpen();
	}

	public static boolean open()
	{
		Client.getCurrent().record("open bank");
		Client.getCurrent().setBankOpen(true);
		return true;
	}

	public static void close()
	{
		Client.getCurrent().record("close bank");
		Client.getCurrent().setBankOpen(false);
	}

	public static boolean contains(int id)
	{
		return getCount(true, id) > 0;
	}

	public static int getCount(boolean stacks, int... ids)
	{
		List<Item> items = Client.getCurrent().getBank();
		return items.stream().filter(net.unethicalite.api.items.Inventory.ofIds(ids)).mapToInt(i -> stacks ? i.getQuantity() : 1).sum();
	}

	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
	{
		Client.getCurrent().getBank().stream().filter(filter).findFirst().ifPresent(item -> withdraw(item.getId(), amount, mode));
	}

	// Takes up to the amount, one item a free slot
	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		Client client = Client.getCurrent();
		Item stack = stackOf(id);
		if (stack == null)
		{
			return;
		}
		int taken = Math.min(amount, Math.min(stack.getQuantity(), net.unethicalite.api.items.Inventory.getFreeSlots()));
		stack.setQuantity(stack.getQuantity() - taken);
		if (stack.getQuantity() == 0)
		{
			client.getBank().remove(stack);
		}
		for (int i = 0; i < taken; i++)
		{
			client.getInventory().add(new Item(id, stack.getName(), 1, stack.getActions()));
		}
		client.record("withdraw " + taken + " x " + stack.getName());
	}

	public static void depositAll(int id)
	{
		Client client = Client.getCurrent();
		List<Item> items = net.unethicalite.api.items.Inventory.getAll(net.unethicalite.api.items.Inventory.ofIds(id));
		if (items.isEmpty())
		{
			return;
		}
		int quantity = items.stream().mapToInt(Item::getQuantity).sum();
		client.getInventory().removeAll(items);
		Item stack = stackOf(id);
		if (stack == null)
		{
			client.getBank().add(new Item(id, items.get(0).getName(), quantity, items.get(0).getActions()));
		}
		else
		{
			stack.setQuantity(stack.getQuantity() + quantity);
		}
		client.record("deposit " + quantity + " x " + items.get(0).getName());
	}

	private static Item stackOf(int id)
	{
		return Client.getCurrent().getBank().stream().filter(net.unethicalite.api.items.Inventory.ofIds(id)).findFirst().orElse(null);
	}
}
