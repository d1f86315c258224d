/*
 * Logs the player out once the plugin reports it is finished and the player stands in the start
 * area or the end area, then prints a message. Its declared priority, 2147483646, is the highest
 * among these tasks, and it is marked blocking. run never reports that it acted, even after it
 * logs out. The config and state it receives are stored but not read here.
 */
package lorrira.tasks;

import com.google.inject.Inject;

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

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;

@TaskDesc(name = "Logging out", priority = 2147483646, blocking = true)
public class LogoutTask extends Task {
    private static final String[] STRINGS = {
            decodeDes("", "")
    };
    private Player player;
    private final TaskHelper state;
    private final LorriRaConfig config;
    private final LorriRaPlugin plugin;

    @Inject
    public LogoutTask(LorriRaPlugin plugin, LorriRaConfig config, TaskHelper state) {
        this.config = config;
        this.state = state;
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

        // Nothing happens until the plugin reports it is finished.
        if (!plugin.isFinished()) return false;
        Player local = Players.getLocal();
        // Logout happens only inside one of the two areas; anywhere else this call does nothing.
        if (!plugin.getStartArea().contains(local) && !plugin.getEndArea().contains(local)) return false;
        Game.logout();
        System.out.println(STRINGS[0]);
        // Returns false even after logging out, just as on every other path.
        return false;
    }
}
