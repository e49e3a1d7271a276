/*
 * Keeps a picture of nearby tile objects and varbit-driven progress, all fed by client events.
 * Spawn and despawn events go through updateTileObject, which files each object into one of four
 * location-keyed maps. Ticks and varbit changes run updateState, which matches TrackedArea
 * conditions against varbit values, collects active footprint IDs and sets the special-area flag.
 * A first-option click on a matching object records its world point, which becomes currentLocation
 * when the special area is first entered. Region loading, hopping and login clear or rebuild this
 * state.
 */
package app.gartavia.task;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.MenuAction;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectDespawned;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.GroundObjectDespawned;
import net.runelite.api.events.GroundObjectSpawned;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.util.Text;
import net.unethicalite.api.entities.TileObjects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class TileObjectTracker {

    /**
     * Decoded once at class load. Entries 0 to 2 are compared with clicked menu targets; entry 3
     * is only the debug message written on reset.
     */
    private static final String[] STRINGS = {
            xorDecode("", ""),
            xorDecode("", ""),
            desDecode("", ""),
            xorDecode("", "")
    };

    private static final Logger log = LoggerFactory.getLogger(TileObjectTracker.class);

    /**
     * Nine points, all on plane 0. An object whose location is in this list is cached in
     * fixedPointObjects, but only when no earlier category in updateTileObject has claimed it.
     */
    private static final List<WorldPoint> fixedPoints = ImmutableList.of(
            new WorldPoint(3693, 3798, 0),
            new WorldPoint(3702, 3808, 0),
            new WorldPoint(3703, 3826, 0),
            new WorldPoint(3710, 3881, 0),
            new WorldPoint(3700, 3877, 0),
            new WorldPoint(3715, 3840, 0),
            new WorldPoint(3751, 3849, 0),
            new WorldPoint(3685, 3869, 0),
            new WorldPoint(3681, 3863, 0));

    /**
     * Object IDs with the highest priority in updateTileObject; a match here goes to
     * trackedObjects and skips every later check.
     */
    private static final Set<Integer> trackedIds = ImmutableSet.of(30519, 30520, 30521, 30522, 30523);

    /**
     * The tracker is active only while at least one of these regions is among the client's loaded
     * map regions, as checked by hasLoadedRegion.
     */
    private static final List<Integer> regionIds = ImmutableList.of(14652, 14651, 14908, 14907);

    // Varbit read into stateValue on every update
    static final int SPECIAL_VARBIT = 5766;

    // Varbit that, when positive, marks the special area as entered
    private static final int SPECIAL_AREA_VARBIT = 5767;

    @Getter
    @Inject
    private Client client;

    @Getter
    @Inject
    private ClientThread clientThread;

    @Getter
    @Inject
    private OverlayManager overlayManager;

    /**
     * Recomputed on each LOADING state and on rescan. While false, updateState does nothing and
     * clicks are ignored.
     */
    @Getter
    private boolean regionsLoaded;

    @Getter
    private AreaRegion currentArea;

    @Getter
    private TrailToSpot currentCondition;

    /**
     * Holds the last read of SPECIAL_VARBIT; it is reset to 0 only by resetState.
     */
    @Getter
    private int stateValue;

    @Getter
    private WorldPoint clickedPoint;

    @Getter
    private LocationInfo currentLocation;

    @Getter
    private boolean inSpecialArea;

    /**
     * Each of the four object maps is keyed by world point, so a later object on the same tile
     * replaces the earlier one in that map.
     */
    @Getter
    private final Map<WorldPoint, TileObject> trackedObjects = new HashMap<>();

    @Getter
    private final Map<WorldPoint, TileObject> idObjects = new HashMap<>();

    @Getter
    private final Map<WorldPoint, TileObject> locationObjects = new HashMap<>();

    @Getter
    private final Map<WorldPoint, TileObject> fixedPointObjects = new HashMap<>();

    @Getter
    private final Set<Integer> activeIds = new HashSet<>();

    @Getter
    private final List<TrackedArea> matchedAreas = Lists.newArrayList();

    /**
     * Package-private access to the immutable fixed point list.
     */
    List<WorldPoint> getFixedPoints() {
        return fixedPoints;
    }

    @Subscribe
    public void onGameObjectSpawned(GameObjectSpawned spawned) {
        updateTileObject(null, spawned.getGameObject());
    }

    @Subscribe
    public void onGameObjectDespawned(GameObjectDespawned despawned) {
        updateTileObject(despawned.getGameObject(), null);
    }

    @Subscribe
    public void onGroundObjectSpawned(GroundObjectSpawned spawned) {
        updateTileObject(null, spawned.getGroundObject());
    }

    @Subscribe
    public void onGroundObjectDespawned(GroundObjectDespawned despawned) {
        updateTileObject(despawned.getGroundObject(), null);
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        updateState();
    }

    @Subscribe
    public void onVarbitChanged(VarbitChanged changed) {
        updateState();
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged changed) {
        // Hopping and logging in drop progress but keep cached objects. LOADING clears the object
        // caches and rechecks regions, so objects are re-added from the spawn events that follow
        // the load.
        switch (changed.getGameState()) {
            case HOPPING:
            case LOGGING_IN:
                resetState();
                break;
            case LOADING:
                clearCaches();
                regionsLoaded = hasLoadedRegion();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onMenuOptionClicked(MenuOptionClicked clicked) {
        // Clicks are ignored outside the tracked regions and after the special area has been
        // entered, so clickedPoint keeps the last click made before entry.
        if (!regionsLoaded || inSpecialArea) {
            return;
        }
        if (clicked.getMenuAction() != MenuAction.GAME_OBJECT_FIRST_OPTION) {
            return;
        }
        String target = Text.removeTags(clicked.getMenuTarget());
        // Remember where a matching object was clicked
        int match = -1;
        // Switches on the target's hash code first, then confirms with equals, because different
        // strings can share a hash. Only indices 0 to 2 are ever matched.
        switch (target.hashCode()) {
            case 2552709:
                if (target.equals(STRINGS[0])) {
                    match = 0;
                }
                break;
            case 193626550:
                if (target.equals(STRINGS[2])) {
                    match = 2;
                }
                break;
            case 908062840:
                if (target.equals(STRINGS[1])) {
                    match = 1;
                }
                break;
            default:
                break;
        }
        switch (match) {
            case 0:
            case 1:
            case 2:
                // For this menu action, param0 and param1 are scene coordinates. They are
                // converted to a world point using the client's current plane.
                clickedPoint = WorldPoint.fromScene(client, clicked.getParam0(), clicked.getParam1(), client.getPlane());
                break;
            default:
                break;
        }
    }

    /**
     * Used both for despawns (previous set) and spawns (current set). A despawn removes whatever
     * is stored at that tile from all four maps, even if the stored entry is a different object.
     */
    private void updateTileObject(TileObject previous, TileObject current) {
        if (previous != null) {
            WorldPoint location = previous.getWorldLocation();
            trackedObjects.remove(location);
            idObjects.remove(location);
            locationObjects.remove(location);
            fixedPointObjects.remove(location);
        }

        if (current == null) {
            return;
        }

        // The checks run in priority order and each returns early, so an object lands in at most
        // one map. For example, an object with ID 30519 that also stands on a fixed point is
        // stored only in trackedObjects.
        if (trackedIds.contains(current.getId())) {
            trackedObjects.put(current.getWorldLocation(), current);
            return;
        }

        if (TrackedArea.hasObjectId(current.getId())) {
            idObjects.put(current.getWorldLocation(), current);
            return;
        }

        if (TrackedArea.hasLocation(current.getWorldLocation())) {
            locationObjects.put(current.getWorldLocation(), current);
            return;
        }

        if (fixedPoints.contains(current.getWorldLocation())) {
            fixedPointObjects.put(current.getWorldLocation(), current);
        }
    }

    private void updateState() {
        if (!isRegionsLoaded()) {
            return;
        }

        boolean activeFound = false;
        boolean wasInSpecialArea = inSpecialArea;

        // For every condition, an exact varbit match marks its area as current. If several areas
        // match, the last one in enum order wins, and each area is added to matchedAreas only
        // once. A positive value that does not match adds the condition's footprint IDs. For
        // example, a condition expecting 3 matches when the varbit reads 3; a reading of 2 counts
        // as active; a reading of 0 is skipped.
        for (TrackedArea area : TrackedArea.values()) {
            for (TrailToSpot condition : area.getSpots()) {
                int value = client.getVarbitValue(condition.getVarbitId());
                if (condition.getValue() == value) {
                    currentArea = area.getRegion();
                    currentCondition = condition;
                    if (!matchedAreas.contains(area)) {
                        matchedAreas.add(area);
                    }
                    continue;
                }
                if (value <= 0) {
                    continue;
                }
                activeIds.addAll(condition.footprintIds());
                activeFound = true;
            }
        }

        stateValue = client.getVarbitValue(SPECIAL_VARBIT);
        // Any matched area also counts as being in the special area. currentArea is cleared only
        // by resetState, so once it is set this stays true until a reset.
        boolean enteredSpecialArea = (client.getVarbitValue(SPECIAL_AREA_VARBIT) > 0 || currentArea != null);
        inSpecialArea = enteredSpecialArea;

        boolean inactive = !activeFound && enteredSpecialArea;
        // currentLocation is taken from the remembered click only on the transition into the
        // special area, not on every update.
        if (!wasInSpecialArea && enteredSpecialArea) {
            currentLocation = LocationInfo.fromPoint(clickedPoint);
        }

        // Being in the special area with no active condition left triggers a full state reset.
        // That reset also sets inSpecialArea back to false.
        if (inactive) {
            resetState();
        }
    }

    private void resetState() {
        log.debug(STRINGS[3]);
        activeIds.clear();
        matchedAreas.clear();
        currentArea = null;
        currentCondition = null;
        stateValue = 0;
        inSpecialArea = false;
        clickedPoint = null;
        currentLocation = null;
    }

    private boolean hasLoadedRegion() {
        int[] regions = client.getMapRegions();

        // Returns as soon as any tracked region ID appears among the loaded regions.
        for (int region : regionIds) {
            for (int mapRegion : regions) {
                if (mapRegion == region) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike the game-state handlers, this also clears the object caches and disables tracking
     * until regions are checked again.
     */
    public void reset() {
        resetState();
        clearCaches();
        regionsLoaded = false;
    }

    public void rescan() {
        if (client.getGameState().equals(GameState.LOGGED_IN)) {
            // The region check and state update are deferred to the client thread, and only when
            // logged in. The object scan below runs right away on the calling thread, whatever the
            // game state.
            clientThread.invokeLater(() -> {
                regionsLoaded = hasLoadedRegion();
                updateState();
            });
        }

        // Passes null as the previous object, so nothing is removed; objects already cached are
        // overwritten under the same location key.
        TileObjects.getAll().forEach(e -> updateTileObject(null, e));
    }

    private void clearCaches() {
        trackedObjects.clear();
        idObjects.clear();
        locationObjects.clear();
        fixedPointObjects.clear();
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            // The key index wraps modulo the key length, so the key repeats across the decoded
            // text.
            out.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(out);
    }

    // Base64-decodes the input and decrypts it with DES using a key derived from the given text
    private static String desDecode(String encoded, String key) {
        try {
            // The DES key is the first 8 bytes of the key text's digest. Any failure prints the
            // stack trace and yields null.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
