// Stand-in of the host: creates a plugin's tasks and runs them each tick, highest priority first.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import gg.normetro.client.util.Log;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private boolean stopped;
	private int idleTicks;

	/** A task that can't be created is reported and left out. */
	public TaskManager(Injector injector, Class<?>[] taskTypes)
	{
		for (Class<?> type : taskTypes)
		{
			try
			{
				tasks.add((Task) injector.getInstance(type));
			}
			catch (RuntimeException e)
			{
				Throwable cause = e;
				while (cause.getCause() != null)
				{
					cause = cause.getCause();
				}
				Log.error("Could not create task " + type.getSimpleName() + ": " + cause);
			}
		}
		tasks.sort(Comparator.comparingInt((Task t) -> desc(t).priority()).reversed());
	}

	private static TaskDesc desc(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}

	/** Stops after a blocking task that acted; a task that throws is reported and the next one runs. */
	public void tick()
	{
		if (idleTicks > 0)
		{
			idleTicks--;
			return;
		}
		for (Task task : tasks)
		{
			if (stopped)
			{
				return;
			}
			try
			{
				boolean acted = task.run();
				idleTicks = Math.max(idleTicks, task.sleepTicks);
				task.sleepTicks = 0;
				if (acted && desc(task).blocking())
				{
					return;
				}
			}
			catch (RuntimeException e)
			{
				Log.error("Task " + desc(task).name() + " failed: " + e);
			}
		}
	}

	public void stop()
	{
		stopped = true;
	}

	public boolean isStopped()
	{
		return stopped;
	}

	public List<Task> getTasks()
	{
		return tasks;
	}
}
