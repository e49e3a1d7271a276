/*
 * Drives the plug-in's tasks through host ticks and direct run calls. It checks which task acts,
 * where the client is told to walk, when banking is flagged and which bank actions are recorded,
 * in order. Each test starts from PluginFixture's state, with the player on the SOUTH start place
 * and one stamina potion in the inventory. Varbits 5770 and 5771 are the two trails of TrapSlot.
 * Varbit 5766 is set to show the finish.
 */
package app.gartavia.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

import squire.gg.hunter.PluginFixture;

class TasksTest extends PluginFixture {

    /**
     * The first walk target expected in the banking test.
     */
    private static final WorldPoint BANK = new WorldPoint(3740, 3804, 0);

    private String currentTask() {
        return plugin.getManager().getCurrentTask();
    }

    @Test
    void huntingTaskWalksToTheLastMatchedSpotAndToTheTunnelAtTheFinish() {
        // With no trail set, the find task acts and names itself but records no action.
        host.tick();
        assertEquals("Finding Gartavia", currentTask());
        assertTrue(client.getActions().isEmpty());

        // Trail 5770 at 1 matches NORTH and trail 5771 at 1 matches CENTRE. The run walks to
        // CENTRE, the later of the two matched spots.
        setVarbit(5770, 1);
        setVarbit(5771, 1);
        GartaviaFindTask find = get(GartaviaFindTask.class);
        assertTrue(find.run());
        assertEquals(TrackedArea.CENTRE.getLocation(), client.getDestination());
        // An object standing on CENTRE's point does not move the walk target on the next tick.
        spawn(new GameObject(4, "Spot", TrackedArea.CENTRE.getLocation()));
        host.tick();
        assertEquals(TrackedArea.CENTRE.getLocation(), client.getDestination());

        // Even with the player standing on NORTH, run still reports that it acted.
        client.setLocalPlayer(new Player(TrackedArea.NORTH.getLocation()));
        assertTrue(find.run());

        // With varbit 5766 at 2, the next tick walks to (3702, 3808, 0), the tunnel point.
        setVarbit(5766, 2);
        host.tick();
        assertEquals(new WorldPoint(3702, 3808, 0), client.getDestination());
    }

    @Test
    void huntingTaskIdlesWhileBankingOrWithTheBankOpen() {
        GartaviaFindTask find = get(GartaviaFindTask.class);
        // Run returns false while the plug-in is flagged active (banking) or the bank is open,
        // which lets the manager try the next task.
        plugin.setActive(true);
        assertFalse(find.run());
        plugin.setActive(false);
        client.setBankOpen(true);
        assertFalse(find.run());
        client.setBankOpen(false);
        assertTrue(find.run());
    }

    @Test
    void supplyCheckFlagsBankingWhenThePotionIsGoneOrFiveSlotsOrFewerAreFree() {
        // The fixture's potion plus 21 leaves makes 22 items, which leaves six of 28 slots free
        // and no banking. The 23rd item leaves five free and flags banking.
        for (int i = 0; i < 21; i++) {
            client.getInventory().add(new Item(199, "Grimy guam leaf", 1));
        }
        host.tick();
        assertFalse(plugin.isActive());
        client.getInventory().add(new Item(199, "Grimy guam leaf", 1));
        host.tick();
        assertTrue(plugin.isActive());
        assertEquals("Banking", currentTask());

        plugin.setActive(false);
        // With the inventory empty there is no potion. While trail 5770 is 1 the check holds off,
        // and once it is back to 0 banking is flagged.
        client.getInventory().clear();
        setVarbit(5770, 1);
        host.tick();
        assertFalse(plugin.isActive());
        setVarbit(5770, 0);
        host.tick();
        assertTrue(plugin.isActive());
    }

    @Test
    void bankingDepositsEverythingAndWithdrawsThePotionsUpToTheQuantity() {
        // Three potions are wanted and the bank holds ten. The inventory has the fixture's potion
        // and one leaf.
        setConfig("quantity", 3);
        client.getBank().add(new Item(12625, "Stamina potion(4)", 10, "Drink"));
        client.getInventory().add(new Item(199, "Grimy guam leaf", 1));
        plugin.setActive(true);
        host.tick();
        // The first tick walks to BANK. Moving the player next to it lets the next three ticks
        // open the bank, deposit each item, the potion included, withdraw and close.
        client.getLocalPlayer().setWorldLocation(new WorldPoint(3741, 3800, 0));
        host.tick();
        host.tick();
        host.tick();

        assertEquals(List.of("walk to " + BANK, "open bank", "deposit 1 x Stamina potion(4)",
                "deposit 1 x Grimy guam leaf", "withdraw 3 x Stamina potion(4)", "close bank"), client.getActions());
        // count() counts inventory entries, so the withdrawal must add three separate potions, not
        // one stack of 3.
        assertEquals(3, client.getInventory().stream().filter(item -> item.getId() == 12625).count());
        assertFalse(plugin.isActive());
    }

    @Test
    void bankRunningShortOfPotionsStopsThePlugin() {
        // Energy potions are chosen, the quantity default of 5 applies, and the bank holds just
        // one. Banking from an open bank then stops the plug-in: started is null and the overlay
        // is gone.
        setConfig("useEnergyRestoration", EnergyRestoration.ENERGY_POTION);
        client.getBank().add(new Item(3008, "Energy potion(4)", 1, "Drink"));
        client.setBankOpen(true);
        plugin.setActive(true);
        client.getInventory().clear();
        host.tick();
        assertNull(plugin.getStarted());
        assertTrue(host.getOverlayManager().getOverlays().isEmpty());
    }

    @Test
    void staminaTaskDrinksWhileWalkingWithRunEnergyUnderFiftyAndNoBoost() {
        // Walking at 50 energy does not drink, nor does 49 with a stamina boost. Only walking,
        // under 50 energy and with no boost gives one drink action.
        client.setWalking(true);
        client.setRunEnergy(50);
        host.tick();
        client.setRunEnergy(49);
        client.setStaminaBoosted(true);
        host.tick();
        assertTrue(client.getActions().isEmpty());

        client.setStaminaBoosted(false);
        host.tick();
        assertEquals("Drinking stamina potion", currentTask());
        assertEquals(1, client.getActions().size());
    }
}
