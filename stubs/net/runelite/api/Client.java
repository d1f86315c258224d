// Stand-in of the host: the game world as plain state, written from the project's callers.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.runelite.api.widgets.Widget;

public class Client
{
	/**
	 * Unlike RuneLite's Client, an interface the game implements, this holds the world as public
	 * fields that tests set directly.
	 */
	public Player localPlayer;
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Map<Integer, Widget> widgets = new HashMap<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> equipment = new ArrayList<>();
	public final List<Item> bank = new ArrayList<>();
	public boolean bankOpen;
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public int runEnergy;
	public boolean runEnabled;
	public boolean staminaBoosted;
	public boolean dialogOpen;
	public String dialogText = "";
	public boolean enterInputOpen;
	/** Every action taken on the world, one line each. */
	public final List<String> actions = new ArrayList<>();

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public Widget getWidget(int packedId)
	{
		return widgets.get(packedId);
	}

	public void record(String action)
	{
		actions.add(action);
	}
}
