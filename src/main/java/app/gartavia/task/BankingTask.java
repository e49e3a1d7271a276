package app.gartavia.task;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Bank.WithdrawMode;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import squire.gg.hunter.SquireGartaviaConfig;
import squire.gg.hunter.SquireGartaviaPlugin;

@TaskDesc(
        name = "Banking",
        priority = 2
)
public class BankingTask extends Task {
    private static final WorldPoint bankLocation = new WorldPoint(3740, 3804, 0);

    private final SquireGartaviaPlugin plugin;
    private final SquireGartaviaConfig config;
    private final TileObjectTracker context;

    @Inject
    public BankingTask(SquireGartaviaConfig config, SquireGartaviaPlugin plugin, TileObjectTracker context) {
        this.config = config;
        this.plugin = plugin;
        this.context = context;
    }

    @Override
    public boolean run() {
        if (!plugin.isActive()) {
            return false;
        }

        if (!Movement.shouldWalk()) {
            return false;
        }

        Player local = Players.getLocal();
        if (!Bank.isOpen()) {
            if (local.distanceTo(bankLocation) > 5) {
                Movement.walkTo(bankLocation);
                return true;
            }
            return Bank.open();
        }

        if (config.useHerbSack() && Inventory.contains(item -> item.getName().toLowerCase().contains(strings[3]))) {
            plugin.setRunning(false);
        }

        if (Inventory.contains(herbFilter)) {
            depositMatching(herbFilter);
            return true;
        }

        if (config.useHerbSack() && !Inventory.contains(herbSackFilter)) {
            Bank.withdraw(herbSackFilter, 1, WithdrawMode.ITEM);
        }

        if (config.useHerbSack() && !plugin.isRunning() && Inventory.contains(item -> item.getName().toLowerCase().contains(strings[2]))) {
            Item herbSack = Bank.Inventory.getFirst(item -> item.getName().toLowerCase().contains(strings[1]));
            herbSack.interact(strings[0]);
            return true;
        }

        EnergyRestoration energyRestoration = config.useEnergyRestoration();
        if (energyRestoration != EnergyRestoration.NONE) {
            int remainingCount = config.quantity();

            for (int id : energyRestoration.getItemIds()) {
                if (Bank.contains(id)) {
                    int needed = remainingCount;
                    remainingCount -= Bank.getCount(true, id);
                    Bank.withdraw(id, needed, WithdrawMode.ITEM);
                    if (remainingCount <= 0) {
                        break;
                    }
                }
            }

            if (remainingCount > 0) {
                Log.debug("" + config.useEnergyRestoration() + "");
                plugin.forceStop();
                return true;
            }
        }

        plugin.setActive(false);
        Bank.close();

        return false;
    }

    Predicate<Item> herbFilter = item ->
            item.getName().toLowerCase().contains(strings[5]) ||
                    item.getName().toLowerCase().contains(strings[6]) ||
                    item.getName().toLowerCase().contains(strings[7]);

    Predicate<Item> herbSackFilter = item -> item.getName().toLowerCase().contains(strings[4]);

    // Deposits each matching item, at most nine; true if anything was deposited.
    public static boolean depositMatching(Predicate<Item> filter) {
        int remaining = 8;
        List<Item> matches = Inventory.getAll(filter);
        for (Item slot : matches) {
            Bank.depositAll(slot.getId());
            if (remaining-- <= 0) {
                return true;
            }
        }
        return remaining < 8;
    }

    private static final Logger LOG = LoggerFactory.getLogger(BankingTask.class);
    private static String[] strings;

    static {
        initStrings();
    }

    private static String decryptDes(String string, String string1) {
        try {
            SecretKeySpec bytesToDESKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string1.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(Cipher.DECRYPT_MODE, bytesToDESKey);
            String decryptedString = new String(decryptCipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return decryptedString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String XorDecode(String base64Encoded, String string1) {
        String decodeBase64 = new String(Base64.getDecoder().decode(base64Encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedString = new StringBuilder();
        char[] keyChars = string1.toCharArray();
        int xorKeyIndex = 0;
        for (char character : decodeBase64.toCharArray()) {
            decryptedString.append((char) (character ^ keyChars[xorKeyIndex % keyChars.length]));
            xorKeyIndex++;
        }
        return String.valueOf(decryptedString);
    }

    private static void initStrings() {
        strings = new String[8];
        strings[0] = decryptDes("", "");
        strings[1] = XorDecode("", "");
        strings[2] = decryptWithDigestKey("", "");
        strings[3] = decryptWithDigestKey("", "");
        strings[4] = decryptWithDigestKey("", "");
        strings[5] = XorDecode("", "");
        strings[6] = decryptWithDigestKey("", "");
        strings[7] = decryptDes("", "");
    }

    private static String decryptWithDigestKey(String a, String k) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher c = Cipher.getInstance("");
            c.init(Cipher.DECRYPT_MODE, key);
            return new String(c.doFinal(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
