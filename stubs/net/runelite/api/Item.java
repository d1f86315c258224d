// Stand-in of the host: an item in the inventory, equipment or bank, written from the project's callers.
package net.runelite.api;

import net.unethicalite.api.Interactable;
import net.unethicalite.client.Static;

public class Item extends Interactable
{
	public int quantity;

	public Item(String name, int id, int quantity, String... actions)
	{
		super(name, id, null, actions);
		this.quantity = quantity;
	}

	/** Recorded only, on an object or another item. */
	public void useOn(Interactable target)
	{
		Static.getClient().record("use " + getName() + " on " + target.getName());
	}
}
