// Stand-in of the host: the local player, written from the project's callers.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

public class Player extends Interactable
{
	/**
	 * Tests set these fields directly, whereas the game client derives them itself.
	 */
	public boolean moving;
	public boolean animating;
	public Interactable interacting;

	public Player(WorldPoint location)
	{
		super("Player", -1, location);
	}

	public boolean isMoving()
	{
		return moving;
	}

	public boolean isAnimating()
	{
		return animating;
	}

	public Interactable getInteracting()
	{
		return interacting;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(location, location);
	}
}
