// Stand-in for the client's skills (the real client is not served by any registry).
package net.runelite.api;

/**
 * Only AGILITY; RuneLite's Skill lists every skill.
 */
public enum Skill
{
	AGILITY
}
