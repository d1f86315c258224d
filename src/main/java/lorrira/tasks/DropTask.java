/*
 * Drops every inventory item that matches the single name in STRINGS, but only while the inventory
 * is full; otherwise run returns false and does nothing. Like the other tasks, it resolves its
 * strings once at class load through decodeDes.
 */
package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drop task")
public class DropTask extends Task {
    /**
     * Holds the name of the items to drop; it is null if decoding failed.
     */
    private static final String[] STRINGS = {
            decodeDes("", "")
    };
    private final LorriRaPlugin plugin;

    @Inject
    public DropTask(LorriRaPlugin plugin) {
        this.plugin = plugin;
    }

    // Base64-decodes the input and decrypts it with DES using a digest of the key
    private static String decodeDes(String encoded, String key) {
        try {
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

    public boolean run() {
        if (!Inventory.isFull()) return false;
        // Returns whatever dropAll reports, so a full inventory with nothing matching may still
        // give false.
        return Inventory.dropAll(STRINGS[0]);
    }
}
