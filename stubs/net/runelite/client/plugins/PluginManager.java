// Stand-in of the host: loads a plugin as the game client does; the example and the tests both load through it.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import net.runelite.api.Client;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.client.Static;

public class PluginManager
{
	/** The host's injector over one world: binds the world Client, also behind Static.getClient(). */
	public static Injector createHost(Client world)
	{
		return Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(world);
			binder.requestStaticInjection(Static.class);
		});
	}

	/** A child injector that binds the plugin and installs it, then startUp, then the plugin on the EventBus. */
	public static <T extends Plugin> T loadPlugin(Injector host, Class<T> type) throws Exception
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		plugin.injector = host.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		plugin.startUp();
		host.getInstance(EventBus.class).register(plugin);
		return plugin;
	}

	/** Turns a loaded plugin off as the client does when its user turns it off: shutDown, then the plugin off the EventBus. */
	public static void unloadPlugin(Injector host, Plugin plugin) throws Exception
	{
		plugin.shutDown();
		host.getInstance(EventBus.class).unregister(plugin);
	}
}
