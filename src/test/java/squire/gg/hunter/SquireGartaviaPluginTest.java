/*
 * Checks the plug-in's lifecycle and what it exposes: start adds one overlay and a loaded tracker,
 * and stop removes and resets them. It also checks the info box rows, the static catch counter and
 * the setting defaults. Each test starts from PluginFixture's state.
 */
package squire.gg.hunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.gartavia.task.AreaRegion;
import app.gartavia.task.EnergyRestoration;
import app.gartavia.task.LocationInfo;
import app.gartavia.task.TileObjectTracker;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.GameObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.jupiter.api.Test;

class SquireGartaviaPluginTest extends PluginFixture
{
	@Test
	void startAddsOverlayAndTrackerAndStopRemovesAndResetsThem()
	{
		TileObjectTracker tracker = get(TileObjectTracker.class);
		assertEquals(1, host.getOverlayManager().getOverlays().size());
		assertTrue(tracker.isRegionsLoaded());
		assertSame(startObject, tracker.getTrackedObjects().get(START));
		setVarbit(5770, 1);
		assertEquals(AreaRegion.ACTIVE, tracker.getCurrentArea());

		// After stop the tracker is reset. A start object spawned afterwards is not tracked, since
		// the plug-in is no longer on the event bus.
		host.stop();
		assertTrue(host.getOverlayManager().getOverlays().isEmpty());
		assertFalse(tracker.isRegionsLoaded());
		assertNull(tracker.getCurrentArea());
		assertTrue(tracker.getTrackedObjects().isEmpty());
		spawn(new GameObject(30520, "Start object", LocationInfo.WEST.getLocation()));
		assertTrue(tracker.getTrackedObjects().isEmpty());
	}

	@Test
	void infoBoxShowsRuntimeStateBankingFlagTaskAndCatches()
	{
		// One tick sets the task, then two chat messages count two catches. Rendering fills the
		// rows.
		host.tick();
		post(new ChatMessage("first"));
		post(new ChatMessage("second"));
		OverlayPanel infoBox = host.getOverlayManager().getOverlays().get(0);
		infoBox.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics());

		// Takes the part after the tab. A row without a tab gives -1 + 1 = 0, so the whole row is
		// kept.
		List<String> right = infoBox.getRows().stream().map(row -> row.substring(row.indexOf('\t') + 1)).collect(Collectors.toList());
		// Row 1 is the runtime, under ten seconds. Rows 3 to 6 are the state, the banking flag,
		// the task and the catches. Row 7 is the per-hour rate: two catches in a few seconds gives
		// far more than 2.
		assertEquals(8, right.size());
		assertTrue(right.get(1).matches("00:00:0\\d"), right.get(1));
		assertEquals(List.of("STARTING", "false", "Finding Gartavia", "2"), right.subList(3, 7));
		assertTrue(Long.parseLong(right.get(7)) > 2, "fewer than an hour has passed: " + right.get(7));
	}

	@Test
	void everyChatMessageCountsACatchUntilStop()
	{
		for (String message : List.of("one", "two", "three"))
		{
			post(new ChatMessage(message));
		}
		// The count is static, so stop setting it back to 0 keeps it from leaking into the next
		// test.
		assertEquals(3, SquireGartaviaPlugin.getCount());
		host.stop();
		assertEquals(0, SquireGartaviaPlugin.getCount());
	}

	@Test
	void settingsHaveDefaultsAndNoPotionTurnsThePotionTasksOff()
	{
		SquireGartaviaConfig config = get(SquireGartaviaConfig.class);
		assertFalse(config.useHerbSack());
		assertEquals(EnergyRestoration.STAMINA_POTION, config.useEnergyRestoration());
		assertEquals(5, config.quantity());

		// With NONE, an empty inventory does not flag banking, unlike the supply test.
		setConfig("useEnergyRestoration", EnergyRestoration.NONE);
		client.getInventory().clear();
		host.tick();
		assertFalse(plugin.isActive());

		client.getInventory().add(potion());
		// Walking at 10 energy with no boost still drinks nothing when NONE is set.
		client.setWalking(true);
		client.setRunEnergy(10);
		client.getActions().clear();
		host.tick();
		assertTrue(client.getActions().isEmpty());
	}
}
