// Stand-in of the host: what the world's entities share, written from the project's callers.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.List;
import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Interactable implements Locatable
{
	private final String name;
	private final int id;
	public WorldPoint location;
	public final List<String> actions;

	protected Interactable(String name, int id, WorldPoint location, String... actions)
	{
		this.name = name;
		this.id = id;
		this.location = location;
		this.actions = Arrays.asList(actions);
	}

	public String getName()
	{
		return name;
	}

	public int getId()
	{
		return id;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	/** True when this has one of the given actions. */
	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(this.actions::contains);
	}

	/** Recorded only: the world does not answer by itself. */
	public void interact(String... actions)
	{
		Static.getClient().record("interact " + name + ": " + String.join(", ", actions));
	}
}
