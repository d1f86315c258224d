// Stand-in of the host: looks up interface components, written from the project's callers.
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget get(int group, int child)
	{
		return Static.getClient().getWidget(group << 16 | child);
	}

	/** The component's child at the index, else null. */
	public static Widget get(int group, int child, int index)
	{
		Widget parent = get(group, child);
		List<Widget> children = parent == null ? List.of() : parent.children;
		return index >= 0 && index < children.size() ? children.get(index) : null;
	}
}
