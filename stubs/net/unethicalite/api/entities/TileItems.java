// Stand-in of the host: the items lying on the ground, written from the project's callers.
package net.unethicalite.api.entities;

import java.util.Arrays;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static TileItem getNearest(String... names)
	{
		return Players.nearest(Static.getClient().groundItems, i -> Arrays.asList(names).contains(i.getName()));
	}
}
