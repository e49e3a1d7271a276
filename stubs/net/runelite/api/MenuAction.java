// Stand-in for the client's menu actions (the real client is not served by any registry).
package net.runelite.api;

/**
 * Only two of RuneLite's many menu actions are defined here.
 */
public enum MenuAction
{
	GAME_OBJECT_FIRST_OPTION,
	GAME_OBJECT_SECOND_OPTION
}
