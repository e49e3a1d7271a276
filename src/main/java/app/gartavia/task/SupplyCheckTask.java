package app.gartavia.task;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

import squire.gg.hunter.SquireGartaviaConfig;
import squire.gg.hunter.SquireGartaviaPlugin;

@TaskDesc(name = "Checking Supplies", priority = 1337)
public class SupplyCheckTask extends Task {

    private static final String outOfRestorationMessage = decryptDes("",
        "VTred"
    );
    private static final String inventoryFullMessage = decryptBlowfish("", "");

    private final SquireGartaviaConfig config;
    private final GartaviaTrapTracker trapTracker;
    private final SquireGartaviaPlugin plugin;

    @Inject
    public SupplyCheckTask(
        SquireGartaviaPlugin plugin,
        SquireGartaviaConfig config,
        GartaviaTrapTracker trapTracker
    ) {
        this.plugin = plugin;
        this.config = config;
        this.trapTracker = trapTracker;
    }

    @Override
    public boolean run() {

        if (trapTracker.getState() != GartaviaState.STARTING) {
            return false;
        }

        final EnergyRestoration restoration = config.useEnergyRestoration();

        if (restoration != EnergyRestoration.NONE && (Inventory.getCount(restoration.getItemIds()) == 0)) {
            Log.info(outOfRestorationMessage);
            plugin.setActive(true);
            return false;
        }

        if (Inventory.getFreeSlots() <= 5) {
            Log.info(inventoryFullMessage);
            plugin.setActive(true);
        }

        return false;
    }

    private static String decryptDes(String encryptedData, String password) {

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String encryptedData, String password) {

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
