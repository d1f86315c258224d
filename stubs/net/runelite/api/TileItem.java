// Stand-in of the host: an item lying on the ground, written from the project's callers.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

public class TileItem extends Interactable
{
	public TileItem(String name, int id, WorldPoint location, String... actions)
	{
		super(name, id, location, actions);
	}
}
