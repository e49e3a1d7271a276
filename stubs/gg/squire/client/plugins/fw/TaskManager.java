// Stand-in for the plug-in framework's task runner (the real framework is not served by any registry):
// each tick runs the tasks in order until one acts; a task that throws is logged.
package gg.squire.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskManager
{
	private static final Logger log = LoggerFactory.getLogger(TaskManager.class);

	private final List<Task> tasks = new ArrayList<>();

	// The name of the task that acted last
	@Getter
	private String currentTask;

	public void setTasks(List<Task> added)
	{
		tasks.clear();
		tasks.addAll(added);
		tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
	}

	public void tick()
	{
		for (Task task : tasks)
		{
			if (task.sleepTicks > 0)
			{
				task.sleepTicks--;
				continue;
			}
			try
			{
				if (task.run())
				{
					currentTask = describe(task).name();
					return;
				}
			}
			catch (RuntimeException e)
			{
				log.warn("Task {} failed", describe(task).name(), e);
			}
		}
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
