// Stand-in of the host: kinds of chat message, written from the project's callers.
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE,
	WELCOME,
	SPAM,
	PUBLICCHAT
}
