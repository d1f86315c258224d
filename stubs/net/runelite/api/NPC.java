// Stand-in of the host: a non-player character, written from the project's callers.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

public class NPC extends Interactable
{
	public int animation = -1;

	public NPC(String name, int id, WorldPoint location, String... actions)
	{
		super(name, id, location, actions);
	}

	public int getAnimation()
	{
		return animation;
	}
}
