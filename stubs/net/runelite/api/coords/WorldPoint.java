// Stand-in of the host: a tile of the world, written from the project's callers.
package net.runelite.api.coords;

public record WorldPoint(int x, int y, int plane)
{
	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	/** Tiles to the other point: the larger of dx and dy. */
	public int distanceTo(WorldPoint other)
	{
		return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
	}
}
