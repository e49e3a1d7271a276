// Stand-in for the client's game thread (the real client is not served by any registry):
// the stand-in has no thread of its own, so the task runs at once.
package net.runelite.client.callback;

public class ClientThread
{
	public void invokeLater(Runnable runnable)
	{
		runnable.run();
	}
}
