// Stand-in of the host: the plugin framework's base, a plugin that runs tasks.
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	private Instant started;
	private TaskManager manager;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		started = Instant.now();
		manager = new TaskManager(getInjector(), tasks());
		onStart();
	}

	@Override
	protected void shutDown()
	{
		onStop();
	}

	/** No task runs after this. */
	public void forceStop()
	{
		manager.stop();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}

	/** The client's setting to hide paint; never set here. */
	public boolean isPaintDisabled()
	{
		return false;
	}
}
