// Stand-in for the client's ChatMessage event (the real client is not served by any registry).
package net.runelite.api.events;

import lombok.Value;

@Value
public class ChatMessage
{
	String message;
}
