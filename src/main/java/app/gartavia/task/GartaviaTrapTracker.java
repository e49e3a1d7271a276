package app.gartavia.task;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

public class GartaviaTrapTracker {

    private static final String targetNpcName = xorDecode("", "");
    private static final String firstTrapAction = xorDecode("", "");
    private static final String secondTrapAction = decryptCipher("", "");
    public static final String trapLabel = decryptCipher("",
        "");
    public static final List<Integer> trapObjectIds = Arrays.asList(30519, 30520, 30521, 30522, 30523);
    public static final List<WorldPoint> trapPoints = Arrays.asList(
        new WorldPoint(0xE6D, 0xED6, 0),
        new WorldPoint(0xE76, 0xEE0, 0),
        new WorldPoint(0xE77, 0xEF2, 0),
        new WorldPoint(0xE7E, 0xF29, 0),
        new WorldPoint(0xE74, 0xF25, 0),
        new WorldPoint(0xE83, 0xF00, 0),
        new WorldPoint(0xEA7, 0xF09, 0),
        new WorldPoint(0xE65, 0xF1D, 0),
        new WorldPoint(0xE61, 0xF17, 0)
    );

    @Inject
    private TileObjectTracker context;

    public GartaviaState getState() {

        NPC gartavia = NPCs.getNearest(npc -> npc.getName().equals(targetNpcName)
        );

        if (gartavia != null && gartavia.getAnimation() != 7690) {
            return GartaviaState.HARVESTING;
        }

        final AreaRegion area = context.getCurrentArea();
        final int state = context.getStateValue();

        if (area != null || state != 0) {

            if (Vars.getBit(TileObjectTracker.SPECIAL_VARBIT) > 0) {
                return GartaviaState.FINISHING;
            }

            final TrapSlot slot = findAvailableSlot();
            if (slot == null) {
                return GartaviaState.STARTING;
            }

            WorldPoint[] slotPoints = slot.getPoints();
            WorldPoint slotWorldPoint = slotPoints[0];
            if (slotWorldPoint == null) {
                slotWorldPoint = slotPoints[1];
            }

            if (slotWorldPoint.distanceTo(Players.getLocal()) > 7) {
                return GartaviaState.PATHING;
            }

            return GartaviaState.INSPECTING;

        } else {
            return GartaviaState.STARTING;
        }

    }

    public TrapSlot findAvailableSlot() {

        for (TrapSlot slot : TrapSlot.values()) {

            final int varbit = Vars.getBit(slot.getVarbitId());
            if (varbit == 1 || varbit == 2) {
                slot.setVarbitValue(varbit);
                return slot;
            }

            slot.setVarbitValue(-1);
        }

        return null;
    }

    public TileObject getTrapAt(WorldPoint trapPoint) {
        if (trapPoint == null) {
            return null;
        }

        return TileObjects.getFirstAt(trapPoint, tileObject ->
            tileObject.getWorldLocation().equals(trapPoint)
                && tileObject.hasAction(firstTrapAction,
                secondTrapAction));
    }

    private static String xorDecode(String base64String, String key) {
        base64String = new String(Base64.getDecoder().decode(base64String.getBytes(StandardCharsets.UTF_8)),
            StandardCharsets.UTF_8);
        StringBuilder res = new StringBuilder();
        int i = 0;
        char[] chars = base64String.toCharArray();
        for (char c : chars) {
            char k = key.toCharArray()[i % key.toCharArray().length];
            res.append((char) (c ^ k));
            i++;
        }
        return String.valueOf(res);
    }

    private static String decryptCipher(String encryptedData, String password) {

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
