// Stand-in of the host: the client's log, written from the project's callers.
package gg.normetro.client.util;

public class Log
{
	public static void error(String message)
	{
		System.out.println("[ERROR] " + message);
	}
}
