// Stand-in of the host: one step of a plugin, run by its TaskManager each tick.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	int sleepTicks;

	/** True when the task acted this tick. */
	public abstract boolean run();

	/** The TaskManager skips this many ticks after this one. */
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}
}
