// Stand-in of the host: keeps settings and hands out settings interfaces, written from the project's callers.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Inject;
import javax.inject.Singleton;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

@Singleton
public class ConfigManager
{
	private final Map<String, String> values = new HashMap<>();
	private final EventBus eventBus;

	@Inject
	ConfigManager(EventBus eventBus)
	{
		this.eventBus = eventBus;
	}

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, String.valueOf(value));
		eventBus.post(new ConfigChanged());
	}

	/** A proxy answering each setting with its set value, converted to the method's type, else the default. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			String value = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
			Class<?> returnType = method.getReturnType();
			if (value == null)
			{
				return InvocationHandler.invokeDefault(proxy, method, args);
			}
			if (returnType == boolean.class)
			{
				return Boolean.parseBoolean(value);
			}
			if (returnType == int.class)
			{
				return Integer.parseInt(value);
			}
			return returnType.isEnum() ? Enum.valueOf((Class) returnType, value) : value;
		});
	}
}
