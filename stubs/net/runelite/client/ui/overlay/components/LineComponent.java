// Stand-in of the host: a panel line with a left and a right text; its builder is itself.
package net.runelite.client.ui.overlay.components;

public class LineComponent
{
	private String left;
	private String right;

	public static LineComponent builder()
	{
		return new LineComponent();
	}

	public LineComponent left(String left)
	{
		this.left = left;
		return this;
	}

	public LineComponent right(String right)
	{
		this.right = right;
		return this;
	}

	public LineComponent build()
	{
		return this;
	}

	@Override
	public String toString()
	{
		return left + " " + right;
	}
}
