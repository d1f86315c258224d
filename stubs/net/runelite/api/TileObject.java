// Stand-in of the host: an object standing on a tile, written from the project's callers.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

public class TileObject extends Interactable
{
	public TileObject(String name, int id, WorldPoint location, String... actions)
	{
		super(name, id, location, actions);
	}
}
