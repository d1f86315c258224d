package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "RewardHandlerTask", priority = 10, blocking = true)
public class RewardHandlerTask extends Task {
    private static final String[] STRINGS = {
            decryptDes("", ""),
            xor("", ""),
            decryptDes("", ""),
            decrypt("", ""),
            xor("", ""),
            decryptDes("", ""),
            xor("", ""),
            decryptDes("", ""),
            decrypt("", ""),
            decryptDes("", ""),
            xor("", ""),
            xor("", ""),
            xor("", ""),
            xor("", ""),
            decrypt("", ""),
            decryptDes("", ""),
    };
    private final String[] rewardItemNames;
    private final LorriRaPlugin plugin;
    private final LorriRaConfig config;

    @Inject
    public RewardHandlerTask(LorriRaPlugin plugin, LorriRaConfig config) {
        this.rewardItemNames = new String[]{
                STRINGS[0], STRINGS[1], STRINGS[2], STRINGS[3], STRINGS[4], STRINGS[5], STRINGS[6]
        };
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.bankXPTomes() && Inventory.contains(rewardItemNames)) {
            Item item = Inventory.getFirst(rewardItemNames);

            if (item != null) {
                item.interact(STRINGS[7]);
                return true;
            }
        }

        if (!Inventory.contains(STRINGS[8])) {
            return false;
        }

        Item rightUpgrade = Inventory.getFirst(STRINGS[9]);

        if (rightUpgrade != null) {
            Widget upgradeSelectedWidget = Widgets.get(274, 11);

            if (upgradeSelectedWidget != null && upgradeSelectedWidget.isVisible()) {
                System.out.println(STRINGS[10]);
                upgradeSelectedWidget.interact(STRINGS[11]);
                return true;
            }

            Widget upgradeWidget = Widgets.get(274, 6, config.reward().getWidgetIndex());

            if (upgradeWidget != null) {
                System.out.println(STRINGS[12]);
                upgradeWidget.interact(STRINGS[13]);
                return true;
            }

            System.out.println(STRINGS[14]);
            rightUpgrade.interact(STRINGS[15]);
            return true;
        }

        return false;
    }

    // Decodes a Base64 string XORed with the characters of the key.
    private static String xor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(decoded);
    }

    // Decrypts a Base64 string with a key derived from the digest of the password.
    private static String decrypt(String encoded, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    // Decrypts a Base64 string with DES, keyed by the first 8 bytes of the password digest.
    private static String decryptDes(String encoded, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

}
