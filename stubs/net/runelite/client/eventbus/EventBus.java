// Stand-in of the host: hands each posted event to the @Subscribe methods that take it, written from the project's callers.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

@Singleton
public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	/** A subscriber that throws is reported in one line; the others still run. */
	public void post(Object event)
	{
		for (Object subscriber : new ArrayList<>(subscribers))
		{
			for (Method method : subscriber.getClass().getMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
					&& method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(subscriber, event);
					}
					catch (InvocationTargetException | IllegalAccessException e)
					{
						Throwable cause = e.getCause() == null ? e : e.getCause();
						System.out.println("Exception in " + subscriber.getClass().getSimpleName() + "." + method.getName() + ": " + cause);
					}
				}
			}
		}
	}
}
