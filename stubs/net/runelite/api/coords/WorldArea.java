// Stand-in of the host: a rectangle of tiles, corners inclusive, written from the project's callers.
package net.runelite.api.coords;

import net.runelite.api.Locatable;

public class WorldArea
{
	private final WorldPoint southWest;
	private final WorldPoint northEast;

	public WorldArea(WorldPoint southWest, WorldPoint northEast)
	{
		this.southWest = southWest;
		this.northEast = northEast;
	}

	public boolean contains(Locatable locatable)
	{
		WorldPoint p = locatable.getWorldLocation();
		return p.getPlane() == southWest.getPlane()
			&& p.getX() >= southWest.getX() && p.getX() <= northEast.getX()
			&& p.getY() >= southWest.getY() && p.getY() <= northEast.getY();
	}

	/** Tiles between the two rectangles, 0 when they touch or overlap. */
	public int distanceTo2D(WorldArea other)
	{
		int dx = Math.max(other.southWest.getX() - northEast.getX(), southWest.getX() - other.northEast.getX()) - 1;
		int dy = Math.max(other.southWest.getY() - northEast.getY(), southWest.getY() - other.northEast.getY()) - 1;
		return Math.max(0, Math.max(dx, dy));
	}

	public WorldPoint getCenter()
	{
		return new WorldPoint((southWest.getX() + northEast.getX()) / 2, (southWest.getY() + northEast.getY()) / 2, southWest.getPlane());
	}
}
