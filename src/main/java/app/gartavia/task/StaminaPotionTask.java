package app.gartavia.task;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import squire.gg.hunter.SquireGartaviaConfig;

@TaskDesc(
        name = "Drinking stamina potion",
        priority = 1
)
public class StaminaPotionTask extends Task {
    @Inject
    private SquireGartaviaConfig config;

    @Override
    public boolean run() {
        if (config.useEnergyRestoration() == EnergyRestoration.NONE) {
            return false;
        }

        Item item = Inventory.getFirst(config.useEnergyRestoration().getItemIds());
        if (item == null) {
            return false;
        }

        if (!Movement.isWalking()) {
            return false;
        }

        if (Movement.getRunEnergy() < 50 && !Movement.isStaminaBoosted()) {
            item.interact(strings[0]);
            sleep(2);
            return true;
        }

        return false;
    }

    private static String[] strings;

    static {
        initStrings();
    }

    private static String decryptBlowfish(String string, String string1) {
        try {
            SecretKeySpec bytesToDESKey = new SecretKeySpec(MessageDigest.getInstance("").digest(string1.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher decryptCipher = Cipher.getInstance("Blowfish");
            decryptCipher.init(Cipher.DECRYPT_MODE, bytesToDESKey);
            String decryptedString = new String(decryptCipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return decryptedString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        strings = new String[1];
        strings[0] = decryptBlowfish("uSKIBOH/PmQ=", "");
    }
}
