// Stand-in for the client's text helpers (the real client is not served by any registry).
package net.runelite.client.util;

public class Text
{
	public static String removeTags(String text)
	{
		return text.replaceAll("<[^>]*>", "");
	}
}
