// Stand-in of the host: posted when a setting is set, written from the project's callers.
package net.runelite.client.events;

public class ConfigChanged
{
}
