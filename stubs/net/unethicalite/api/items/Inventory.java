// Stand-in of the host: the 28 inventory slots, one item a slot, written from the project's callers.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static final int SLOTS = 28;

	private static Predicate<Item> named(String... names)
	{
		return i -> Arrays.asList(names).contains(i.getName());
	}

	public static boolean contains(String... names)
	{
		return contains(named(names));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(i -> IntStream.of(ids).anyMatch(id -> id == i.getId()));
	}

	public static Item getFirst(String... names)
	{
		return getFirst(named(names));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static List<Item> getAll(String... names)
	{
		return getAll(named(names));
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static int getCount(String... names)
	{
		return getAll(names).stream().mapToInt(i -> i.quantity).sum();
	}

	public static int getFreeSlots()
	{
		return SLOTS - Static.getClient().inventory.size();
	}

	public static boolean isFull()
	{
		return getFreeSlots() <= 0;
	}

	/** Removes the named items; true when something was dropped. */
	public static boolean dropAll(String... names)
	{
		List<Item> dropped = getAll(names);
		dropped.forEach(i -> Static.getClient().record("drop " + i.getName()));
		// Drops take effect at once in this stub: the items leave the inventory as soon as the
		// drop is recorded. In the game each drop is an action, and the item is gone only after
		// the server answers.
		return Static.getClient().inventory.removeAll(dropped);
	}
}
