// Stand-in of the host: a wanted inventory, item id -> quantity, written from the project's callers.
package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

public class InventorySetup
{
	private final Map<Integer, Integer> items = new LinkedHashMap<>();

	public void add(int id, int quantity)
	{
		items.put(id, quantity);
	}

	/** The inventory holds at least each quantity. */
	public boolean matchesInventory()
	{
		return items.entrySet().stream().allMatch(e -> count(e.getKey()) >= e.getValue());
	}

	/** Takes what is missing from the bank. */
	public void withdraw()
	{
		items.forEach((id, quantity) ->
		{
			if (quantity > count(id))
			{
				Bank.withdraw(id, quantity - count(id), Bank.WithdrawMode.ITEM);
			}
		});
	}

	private static int count(int id)
	{
		return Inventory.getAll(i -> i.getId() == id).stream().mapToInt(i -> i.quantity).sum();
	}
}
