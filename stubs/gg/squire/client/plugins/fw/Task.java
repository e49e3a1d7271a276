// Stand-in for the plug-in framework's task (the real framework is not served by any registry):
// run answers whether the task acted; a task that sleeps sits out that many ticks.
package gg.squire.client.plugins.fw;

public abstract class Task
{
	int sleepTicks;

	public abstract boolean run();

	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}
}
