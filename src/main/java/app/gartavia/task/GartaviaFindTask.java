package app.gartavia.task;

import com.google.common.collect.Iterables;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import squire.gg.hunter.SquireGartaviaConfig;
import squire.gg.hunter.SquireGartaviaPlugin;

@TaskDesc(name = "Finding Gartavia")
public class GartaviaFindTask extends Task {

	private static final Logger log = LoggerFactory.getLogger(GartaviaFindTask.class);

    private final SquireGartaviaConfig config;
	private final SquireGartaviaPlugin plugin;
	private final SupplyCheckTask supplyCheckTask;

	@Inject
	private TileObjectTracker context;
	private final GartaviaTrapTracker tracker;

	@Inject
	public GartaviaFindTask(SquireGartaviaPlugin plugin, SquireGartaviaConfig config, GartaviaTrapTracker tracker, SupplyCheckTask supplyCheckTask) {
		this.plugin = plugin;
		this.config = config;
		this.tracker = tracker;
		this.supplyCheckTask = supplyCheckTask;
	}

	@Override
	public boolean run() {
		if (plugin.isActive()) {
			return false;
		}

		if (Bank.isOpen()) {
			return false;
		}

		if (config.useHerbSack() && Inventory.contains(item -> item.getName().toLowerCase().contains(TxStr.str[12])
				&& item.hasAction(TxStr.str[13]))) {
			Inventory.getFirst(item -> item.getName().toLowerCase().contains(TxStr.str[11])).interact(TxStr.str[0]);
			return true;
		}

		if (!Movement.shouldWalk()) {
			return false;
		}

		GartaviaState state = tracker.getState();
		List<TrackedArea> matchedAreas = context.getMatchedAreas();

		switch (state) {
			case STARTING:
				{
					TileObject trap = TileObjects.getNearest(x ->
							GartaviaTrapTracker.trapObjectIds.contains(x.getId()) &&
									x.hasAction(TxStr.str[10])
					);

					if (trap != null) {
						WorldPoint trapLocation = trap.getWorldLocation();

						if (trapLocation.distanceTo(Players.getLocal()) < 7) {
							interactWith(trap, TxStr.str[1]);
						} else {
							Movement.walkTo(trapLocation);
						}
					}
				}
				break;
			case PATHING:
				{
					// Walk to the last matched area
					WorldPoint lastAreaLocation = Iterables.getLast(matchedAreas).getLocation();
					TileObject areaTile = context.getLocationObjects().get(lastAreaLocation);

					if (context.getCurrentArea() == AreaRegion.ACTIVE && areaTile != null && areaTile.distanceTo(Players.getLocal()) > 5) {
						// Use a shortcut when it is closer to the area's object than the player is

						TileObject shortcutObject = TileObjects.getNearest(candidate ->
								candidate.hasAction(TxStr.str[8]) &&
										candidate.getName().equals(TxStr.str[9])
						);

						boolean canShortcut = shortcutObject != null && Skills.getBoostedLevel(Skill.AGILITY) >= 70 && shortcutObject.distanceTo(areaTile) < areaTile.distanceTo(Players.getLocal());

						if (canShortcut) {
							shortcutObject.interact(TxStr.str[2]);
							break;
						}
					}

					Movement.setDestination(lastAreaLocation);
					break;
				}
			case INSPECTING:
				{
					WorldPoint latest = Iterables.getLast(matchedAreas).getLocation();
					TileObject dugWeed = TileObjects.getNearest(latest, x -> x.hasAction(TxStr.str[7]));
					if (dugWeed != null) {
						System.out.println(dugWeed.getWorldLocation());
						dugWeed.interact(TxStr.str[3]);
					}
					break;
				}
			case FINISHING:
				{
					WorldPoint lastTrapLoc = GartaviaTrapTracker.trapPoints.get(Vars.getBit(TileObjectTracker.SPECIAL_VARBIT) - 1);
					TileObject lastTrap = tracker.getTrapAt(lastTrapLoc);

					if (lastTrapLoc.distanceTo(Players.getLocal()) < 7) {
						interactWith(lastTrap, TxStr.str[4]);
					} else {
						Movement.setDestination(lastTrapLoc);
					}
				}
				break;
			case HARVESTING:
				{
					NPC boar = NPCs.getNearest(npc -> npc.getName().equals(TxStr.str[6]));

					if (boar != null) {
						boar.interact(TxStr.str[5]);
					}
				}
				break;
		}

		return true;
	}

	private void interactWith(TileObject object, String interact) {
		if (object != null) {
			object.interact(interact);
		}
	}

	private static String dec(String encoded, String password)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] keyArray = password.toCharArray();
		int keyIndex = TxStr.num[0];
		for (char c : encoded.toCharArray())
		{
			decrypted.append((char)(c ^ keyArray[keyIndex % keyArray.length]));
			keyIndex++;
		}

		return String.valueOf(decrypted);
	}


	private static String decryptDesEmptyKey(String encoded, String password)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
			Cipher c = Cipher.getInstance("");
			c.init(TxStr.num[5], key);
			return new String(c.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDesString(String encoded, String password)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), TxStr.num[10]), "DES");
			Cipher c = Cipher.getInstance("DES");
			c.init(TxStr.num[5], key);
			return new String(c.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static class TxStr
	{
		private static int[] num;
		private static String[] str;

		static
		{
			num = new int[17];
			num[0] = 0;
			num[1] = 1;
			num[2] = 7;
			num[3] = 5;
			num[4] = 70;
			num[5] = 2;
			num[6] = 3;
			num[7] = 5766;
			num[8] = 4;
			num[9] = 6;
			num[10] = 8;
			num[11] = 9;
			num[12] = 10;
			num[13] = 11;
			num[14] = 12;
			num[15] = 13;
			num[16] = 14;
			initStringConstants();
		}

		private static void initStringConstants()
		{
			str = new String[TxStr.num[16]];
			str[TxStr.num[0]] = dec("", "");
			str[TxStr.num[1]] = decryptDesEmptyKey("", "");
			str[TxStr.num[5]] = decryptDesEmptyKey("", "");
			str[TxStr.num[6]] = decryptDesString("", "");
			str[TxStr.num[8]] = decryptDesEmptyKey("", "");
			str[TxStr.num[3]] = dec("", "");
			str[TxStr.num[9]] = decryptDesEmptyKey("", "");
			str[TxStr.num[2]] = dec("", "");
			str[TxStr.num[10]] = decryptDesString("", "");
			str[TxStr.num[11]] = decryptDesEmptyKey("", "");
			str[TxStr.num[12]] = decryptDesEmptyKey("", "");
			str[TxStr.num[13]] = decryptDesEmptyKey("", "");
			str[TxStr.num[14]] = dec("", "");
			str[TxStr.num[15]] = decryptDesEmptyKey("", "");
		}
	}
}
