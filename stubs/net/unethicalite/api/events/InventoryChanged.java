// Stand-in of the host: posted when an inventory item is added or removed, written from the project's callers.
package net.unethicalite.api.events;

public class InventoryChanged
{
	public enum ChangeType
	{
		ITEM_ADDED,
		ITEM_REMOVED
	}

	private final ChangeType changeType;
	private final int itemId;
	private final int amount;

	public InventoryChanged(ChangeType changeType, int itemId, int amount)
	{
		this.changeType = changeType;
		this.itemId = itemId;
		this.amount = amount;
	}

	public ChangeType getChangeType()
	{
		return changeType;
	}

	public int getItemId()
	{
		return itemId;
	}

	public int getAmount()
	{
		return amount;
	}
}
