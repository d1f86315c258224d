// Stand-in of the host: the game session, written from the project's callers.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Game
{
	public static void logout()
	{
		Static.getClient().record("logout");
	}
}
