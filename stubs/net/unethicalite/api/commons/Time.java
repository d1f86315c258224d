// Stand-in of the host: time formatting, written from the project's callers.
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time
{
	/** HH:MM:SS */
	public static String format(Duration duration)
	{
		return String.format("%02d:%02d:%02d", duration.toHours(), duration.toMinutesPart(), duration.toSecondsPart());
	}
}
