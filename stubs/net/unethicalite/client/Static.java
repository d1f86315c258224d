// Stand-in of the host: reaches the world Client, injected by the host's injector.
package net.unethicalite.client;

import javax.inject.Inject;
import net.runelite.api.Client;

public class Static
{
	@Inject
	private static Client client;

	public static Client getClient()
	{
		return client;
	}
}
