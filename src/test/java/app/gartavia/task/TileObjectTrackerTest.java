/*
 * Checks how the tracker sorts spawned objects into its maps. It also checks how trail varbits set
 * its region, matched spots and footprint ids, and when that state resets. Other tests cover how a
 * map load with the wrong regions makes it ignore varbits, and how the hunt state follows the
 * varbits and the player's distance to the matched spot. Every change goes through PluginFixture,
 * which stores it in the client and then posts the event. START's object is already tracked from
 * setup.
 */
package app.gartavia.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.GroundObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GroundObjectDespawned;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import squire.gg.hunter.PluginFixture;

class TileObjectTrackerTest extends PluginFixture {

    /**
     * Id 30601 at a point that is no spot's place.
     */
    private final GameObject footprints = new GameObject(30601, "Footprints", new WorldPoint(3700, 3850, 0));

    private TileObjectTracker tracker;

    @BeforeEach
    void getTracker() {
        tracker = get(TileObjectTracker.class);
    }

    @Test
    void objectsAreSortedByIdSpotPlaceAndTunnelPlace() {
        // The spot object sits on NORTH's point and the tunnel on the tunnel point. The rock has
        // an unknown id on no known point, so it lands in no map.
        GameObject spot = new GameObject(1, "Spot", TrackedArea.NORTH.getLocation());
        GroundObject tunnel = new GroundObject(2, "Tunnel", new WorldPoint(3693, 3798, 0));
        spawn(footprints);
        spawn(spot);
        spawn(tunnel);
        spawn(new GameObject(3, "Rock", new WorldPoint(3701, 3851, 0)));

        assertEquals(Map.of(START, startObject), tracker.getTrackedObjects());
        assertEquals(Map.of(footprints.getWorldLocation(), footprints), tracker.getIdObjects());
        assertEquals(Map.of(spot.getWorldLocation(), spot), tracker.getLocationObjects());
        assertEquals(Map.of(tunnel.getWorldLocation(), tunnel), tracker.getFixedPointObjects());
        // Despawning the tunnel takes it out of the fixed-point map again.
        post(new GroundObjectDespawned(tunnel));
        assertTrue(tracker.getFixedPointObjects().isEmpty());
    }

    @Test
    void trailVarbitsGiveTheSpotRegionAndFootprints() {
        // Trail 5770 at 1 matches NORTH, so the region is ACTIVE. The active ids are that trail's
        // two footprint ids, 30600 and 30601.
        setVarbit(5770, 1);
        assertEquals(AreaRegion.ACTIVE, tracker.getCurrentArea());
        assertEquals(new TrailToSpot(5770, 1, 30600), tracker.getCurrentCondition());
        assertEquals(List.of(TrackedArea.NORTH), tracker.getMatchedAreas());
        assertEquals(Set.of(30600, 30601), tracker.getActiveIds());
        assertTrue(tracker.isInSpecialArea());

        // Trail 5771 at 2 adds SOUTH. The region becomes OUTER, the matched list keeps NORTH, and
        // the ids grow to four.
        setVarbit(5771, 2);
        assertEquals(AreaRegion.OUTER, tracker.getCurrentArea());
        assertEquals(List.of(TrackedArea.NORTH, TrackedArea.SOUTH), tracker.getMatchedAreas());
        assertEquals(Set.of(30600, 30601, 30602, 30603), tracker.getActiveIds());
    }

    @Test
    void trailStateResetsWhenTheTrailEndsAndOnHopAndLogin() {
        // A trail varbit going back to 0 clears everything.
        setVarbit(5770, 1);
        setVarbit(5770, 0);
        assertReset();

        // Hopping or logging in clears the trail state even though varbit 5770 is still 1.
        for (GameState state : List.of(GameState.HOPPING, GameState.LOGGING_IN)) {
            setVarbit(5770, 1);
            post(new GameStateChanged(state));
            assertReset();
        }
    }

    @Test
    void loadingChecksTheRegionAndClearsTheObjects() {
        // A load with only region 12850 marks the regions as not loaded and empties the object
        // maps. A varbit change after that sets no region.
        spawn(footprints);
        client.setMapRegions(new int[]{12850});
        post(new GameStateChanged(GameState.LOADING));
        assertFalse(tracker.isRegionsLoaded());
        assertTrue(tracker.getIdObjects().isEmpty());
        setVarbit(5770, 1);
        assertNull(tracker.getCurrentArea());

        // Having 14652 among the regions is enough to count them as loaded again.
        client.setMapRegions(new int[]{12850, 14652});
        post(new GameStateChanged(GameState.LOADING));
        assertTrue(tracker.isRegionsLoaded());
    }

    @Test
    void huntStateFollowsTheVarbitsAndThePlayersDistanceToTheTrail() {
        GartaviaTrapTracker hunt = get(GartaviaTrapTracker.class);
        assertEquals(GartaviaState.STARTING, hunt.getState());
        // Varbit 5766 at 1 gives FINISHING, and back at 0 the state is STARTING again.
        setVarbit(5766, 1);
        assertEquals(GartaviaState.FINISHING, hunt.getState());
        setVarbit(5766, 0);
        assertEquals(GartaviaState.STARTING, hunt.getState());

        // Distance is the larger of the two axis gaps. At 8 tiles from NORTH the state is PATHING,
        // and at (+7, -7), which is 7 tiles, it is INSPECTING.
        setVarbit(5770, 1);
        WorldPoint spot = TrackedArea.NORTH.getLocation();
        client.getLocalPlayer().setWorldLocation(new WorldPoint(spot.getX() + 8, spot.getY(), 0));
        assertEquals(GartaviaState.PATHING, hunt.getState());
        client.getLocalPlayer().setWorldLocation(new WorldPoint(spot.getX() + 7, spot.getY() - 7, 0));
        assertEquals(GartaviaState.INSPECTING, hunt.getState());
    }

    private void assertReset() {
        assertNull(tracker.getCurrentArea());
        assertNull(tracker.getCurrentCondition());
        assertTrue(tracker.getMatchedAreas().isEmpty());
        assertTrue(tracker.getActiveIds().isEmpty());
        assertFalse(tracker.isInSpecialArea());
    }
}
