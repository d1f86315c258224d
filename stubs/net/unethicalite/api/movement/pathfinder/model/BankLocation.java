// Stand-in of the host: the banks of the world; the one of the town beside the trek's start is enough.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation
{
	BURGH_DE_ROTT_BANK(new WorldArea(new WorldPoint(3494, 3210, 0), new WorldPoint(3498, 3213, 0)));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	public static BankLocation getNearest()
	{
		WorldArea player = Players.getLocal().getWorldArea();
		return Arrays.stream(values()).min(Comparator.comparingInt(b -> b.area.distanceTo2D(player))).orElse(null);
	}
}
