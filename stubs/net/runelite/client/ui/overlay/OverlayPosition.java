// Stand-in of the host: where an overlay is drawn, written from the project's callers.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	BOTTOM_LEFT
}
