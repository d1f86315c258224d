// Stand-in of the host: the players of the world, written from the project's callers.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players
{
	public static Player getLocal()
	{
		return Static.getClient().localPlayer;
	}

	/** The entity that passes the filter with the fewest tiles from the local player, else null. */
	static <T extends Locatable> T nearest(List<T> entities, Predicate<? super T> filter)
	{
		return entities.stream().filter(filter).min(Comparator.comparingInt(e -> e.distanceTo(getLocal()))).orElse(null);
	}
}
