// Stand-in of the host: a panel of text lines, written from the project's callers.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	private static final int LINE_HEIGHT = 16;
	private final List<Object> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	public List<Object> getChildren()
	{
		return children;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	/** One line of text a child, titles in their colour. */
	public Dimension render(Graphics2D graphics)
	{
		int y = border.y;
		for (Object child : children)
		{
			y += LINE_HEIGHT;
			graphics.setColor(child instanceof TitleComponent ? ((TitleComponent) child).color : Color.WHITE);
			graphics.drawString(String.valueOf(child), border.x, y);
		}
		return new Dimension(preferredSize.width, y + border.height);
	}
}
