// Stand-in of the host: a panel title in a colour; its builder is itself.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

public class TitleComponent
{
	Color color = Color.WHITE;
	private String text;

	public static TitleComponent builder()
	{
		return new TitleComponent();
	}

	public TitleComponent color(Color color)
	{
		this.color = color;
		return this;
	}

	public TitleComponent text(String text)
	{
		this.text = text;
		return this;
	}

	public TitleComponent build()
	{
		return this;
	}

	@Override
	public String toString()
	{
		return text;
	}
}
