// Stand-in of the host: the NPCs of the world, written from the project's callers.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Players.nearest(Static.getClient().npcs, filter);
	}
}
