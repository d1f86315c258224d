package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler")
public class StaminaHandlerTask extends Task {
    private static final String[] STRINGS = {
            decrypt("", ""),
            decrypt("", ""),
    };
    private final LorriRaConfig config;
    private final LorriRaPlugin plugin;

    @Inject
    StaminaHandlerTask(
            final LorriRaPlugin plugin,
            final LorriRaConfig config
    ) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        Item item = Inventory.getFirst(t -> t.getName().contains(STRINGS[1]));

        if (item == null) {
            return false;
        }

        if (Movement.getRunEnergy() >= 30) {
            return false;
        }

        if (Movement.isStaminaBoosted()) {
            return false;
        }

        if (Movement.getRunEnergy() < 60) {
            item.interact(STRINGS[0]);

            return true;
        }

        return false;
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

}
