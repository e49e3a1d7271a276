// Stand-in for the client's game states (the real client is not served by any registry).
package net.runelite.api;

/**
 * Only four states; RuneLite's enum has more, such as LOGIN_SCREEN.
 */
public enum GameState
{
	HOPPING,
	LOGGING_IN,
	LOADING,
	LOGGED_IN
}
