// Stand-in of the host: the skills that the project reads, written from its callers.
package net.runelite.api;

public enum Skill
{
	HITPOINTS
}
