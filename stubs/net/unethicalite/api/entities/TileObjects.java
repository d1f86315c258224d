// Stand-in of the host: the objects of the world, written from the project's callers.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Players.nearest(Static.getClient().objects, filter);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(o -> Arrays.asList(names).contains(o.getName()));
	}

	public static List<TileObject> getAll(Predicate<TileObject> filter)
	{
		return Static.getClient().objects.stream().filter(filter).collect(Collectors.toList());
	}
}
