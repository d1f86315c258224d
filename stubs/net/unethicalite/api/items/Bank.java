// Stand-in of the host: the bank, written from the project's callers.
package net.unethicalite.api.items;

import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}

	public static void open()
	{
		Static.getClient().record("open bank");
		Static.getClient().bankOpen = true;
	}

	public static void close()
	{
		Static.getClient().record("close bank");
		Static.getClient().bankOpen = false;
	}

	/** The bank holds at least one of an item that passes the filter. */
	public static boolean contains(Predicate<Item> filter)
	{
		return Static.getClient().bank.stream().anyMatch(i -> i.quantity > 0 && filter.test(i));
	}

	/** Moves up to the quantity from the bank to free inventory slots, one slot an item. */
	public static void withdraw(int id, int quantity, WithdrawMode mode)
	{
		Client client = Static.getClient();
		client.record("withdraw " + quantity + " x " + id);
		for (Item stack : client.bank)
		{
			if (stack.getId() == id)
			{
				int moved = Math.min(quantity, Math.min(stack.quantity, Inventory.getFreeSlots()));
				for (int n = 0; n < moved; n++)
				{
					client.inventory.add(new Item(stack.getName(), id, 1, stack.actions.toArray(new String[0])));
				}
				stack.quantity -= moved;
				return;
			}
		}
	}

	/** Withdraws the first bank item that passes the filter (recorded with id -1 when none does). */
	public static void withdraw(Predicate<Item> filter, int quantity, WithdrawMode mode)
	{
		withdraw(Static.getClient().bank.stream().filter(filter).mapToInt(Item::getId).findFirst().orElse(-1), quantity, mode);
	}
}
