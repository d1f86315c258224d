// Stand-in of the host: the chat dialog, written from the project's callers.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().dialogOpen;
	}

	public static String getText()
	{
		return Static.getClient().dialogText;
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().enterInputOpen;
	}

	/** Recorded; closes the input. */
	public static void enterAmount(int amount)
	{
		Static.getClient().record("enter amount " + amount);
		Static.getClient().enterInputOpen = false;
	}
}
