// Stand-in of the host: the type of a plugin's settings, written from the project's callers.
package net.runelite.client.config;

public interface Config
{
}
