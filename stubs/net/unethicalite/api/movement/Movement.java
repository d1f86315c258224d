// Stand-in of the host: walking and running, written from the project's callers.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement
{
	/** Recorded only, as a walk to the area's centre. */
	public static void walkTo(WorldArea area)
	{
		WorldPoint center = area.getCenter();
		Static.getClient().record("walk to " + center.getX() + "," + center.getY());
	}

	public static void walkTo(BankLocation bankLocation)
	{
		walkTo(bankLocation.getArea());
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static void toggleRun()
	{
		Static.getClient().record("toggle run");
		Static.getClient().runEnabled = !Static.getClient().runEnabled;
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().staminaBoosted;
	}
}
