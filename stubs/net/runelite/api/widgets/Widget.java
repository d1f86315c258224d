// Stand-in of the host: an interface component, id packed as group << 16 | child, written from the project's callers.
package net.runelite.api.widgets;

import java.util.ArrayList;
import java.util.List;
import net.unethicalite.api.Interactable;
import net.unethicalite.client.Static;

public class Widget extends Interactable
{
	public boolean visible = true;
	public final List<Widget> children = new ArrayList<>();

	public Widget(int id)
	{
		super("widget " + (id >>> 16) + ":" + (id & 0xFFFF), id, null);
	}

	public boolean isVisible()
	{
		return visible;
	}

	/** Recorded only: a menu action sent straight to the client. */
	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Static.getClient().record("interact " + getName() + ": " + identifier + ", " + opcode + ", " + param0 + ", " + param1);
	}
}
