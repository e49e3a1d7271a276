// Stand-in for the game client (not the real one, which no registry serves): it holds the one world state
// that the scripting API stand-in reads, and records each interaction, walk and bank action in order.
// The client made last is the one the API reads.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Client
{
	@Getter
	private static Client current;

	private GameState gameState = GameState.LOGGED_IN;
	private int[] mapRegions = new int[0];
	private int plane;
	/**
	 * Starts as a player at (0, 0, 0); RuneLite's getLocalPlayer can give null, for example before
	 * login.
	 */
	private Player localPlayer = new Player(new WorldPoint(0, 0, 0));
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> objects = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final List<Item> bank = new ArrayList<>();
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private boolean bankOpen;
	private int runEnergy = 100;
	private boolean staminaBoosted;
	private boolean walking;
	private WorldPoint destination;
	private final List<String> actions = new ArrayList<>();

	public Client()
	{
		current = this;
	}

	public int getVarbitValue(int varbitId)
	{
		return varbits.getOrDefault(varbitId, 0);
	}

	public void record(String action)
	{
		actions.add(action);
	}
}
