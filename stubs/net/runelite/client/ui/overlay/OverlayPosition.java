// Stand-in for the client's overlay places (the real client is not served by any registry).
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	BOTTOM_LEFT
}
