/*
 * Keeps the player fed, tops up food in the bank when configured, and loads the plugin's inventory
 * setup, then walks back to the start area and marks the plugin inactive. run() works as a step
 * machine: each call does at most one action (eat, withdraw food, close the bank, walk, withdraw
 * the setup or open a bank) and returns true when it acted, so it must be called again and again
 * until the loadout is done. The order of checks sets what wins: eating comes first, then food
 * withdrawal, then the setup check, and only after that banking and walking. The plugin's active
 * flag gates every call and is cleared here once the loadout is finished.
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

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

/**
 * Handles bank logic
 */
@TaskDesc(name = "Banking", priority = 15, blocking = true)
public class BankingTask extends Task {
    /**
     * Built once when the class loads. Entries 0 and 1 are the food interaction arguments, 2 is
     * the message printed when no bank object is found, 3 is the action that opens a bank, and 4
     * and 5 are the name fragment and action used to pick bank objects.
     */
    private static final String[] STRINGS = {
            decodeXor("", ""),
            decodeXor("", ""),
            decodeXor("", ""),
            decodeXor("", ""),
            decodeDes("", ""),
            decodeDes("", "")
    };
    private final TaskHelper state;
    private final LorriRaConfig config;
    /**
     * Reset at the start of each run so that every check in a call sees the current local player.
     */
    private Player player;
    private final LorriRaPlugin plugin;

    @Inject
    public BankingTask(LorriRaPlugin plugin, LorriRaConfig config, TaskHelper state) {
        this.config = config;
        this.state = state;
        this.plugin = plugin;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        // Each decoded char is XORed with the key char at its index modulo the key length, so the
        // key repeats; with a 3-char key the 4th char reuses the first key char.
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

    // Base64-decodes the input and decrypts it with DES using a digest of the key
    private static String decodeDes(String encoded, String key) {
        try {
            // Only the first 8 bytes of the digest are kept because DES takes an 8-byte key.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as bad Base64 or a decrypt error, gives null, and that null is
            // then stored in STRINGS.
            e.printStackTrace();
            return null;
        }
    }

    public boolean run() {
        player = Players.getLocal();
        // With no local player there is nothing to act on, so this call does nothing.
        if (isNull(player)) return false;
        if (!plugin.isActive()) return false;
        // Eat food when not at full health
        Item toEat = Inventory.getFirst(config.food().getItemId());
        if (isNotNull(toEat)) {
            if (isNotEqual(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS))) {
                toEat.interact(STRINGS[0], STRINGS[1]);
                // Waits after eating so the next call does not act before the food takes effect.
                sleep(3);
                return true;
            }
        }

        if (config.healInBank() && Bank.isOpen() && isNotEqual(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS))) {
            // Withdraws enough food to cover the missing hitpoints, rounded up: base 99, boosted
            // 70 and heal 20 give 29 / 20 = 1.45, so 2 are withdrawn.
            int quantity = (int) Math.ceil((double)(Skills.getLevel(Skill.HITPOINTS) - Skills.getBoostedLevel(Skill.HITPOINTS)) / config.food().getHealAmount());
            Bank.withdraw(config.food().getItemId(), quantity, Bank.WithdrawMode.ITEM);
            sleep(1);
            return true;
        }
        // Only passes once the inventory matches the setup and, when healing in the bank,
        // hitpoints are back to base; otherwise control falls through to withdraw more items.
        if (plugin.getInventorySetup().matchesInventory() && (!config.healInBank() || isAtLeast(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS)))) {
            // Inventory matches the setup
            if (Bank.isOpen()) {
                // The bank is closed on its own call so that the walk starts with the bank shut.
                Bank.close();
                sleep(1);
                return true;
            }
            if (!Bank.isOpen()) {
                // move to start area
                if (!plugin.getStartArea().contains(player)) {
                    Movement.walkTo(plugin.getStartArea());
                    return true;
                } else {
                    // Loadout done and in start area
                    plugin.setActive(false);
                    return false;
                }
            }

        }

        if (Bank.isOpen()) {
            // Reached when the bank is open but the setup is not met yet.
            plugin.getInventorySetup().withdraw();
            sleep(4);
            return true;
        }


        // Walk to bank
        BankLocation bankLocation = BankLocation.getNearest();
        // Within 8 tiles of the nearest bank area it tries to open a bank; farther away it walks
        // there.
        if (isLessThan(bankLocation.getArea().distanceTo2D(player.getWorldArea()), 8)) {
            // Interact with nearby bank
            TileObject bank = TileObjects.getNearest(o -> o.getName().contains(STRINGS[4]) && o.hasAction(STRINGS[5]));
            if (isNull(bank)) {
                System.out.print(STRINGS[2]);
                // With no bank object found the script is stopped, and this call ends at the final
                // return false.
                plugin.forceStop();
            }
            // Waits until the player stands still so the bank is not clicked again while walking
            // to it.
            if (isNotNull(bank) && !player.isMoving()) {
                bank.interact(STRINGS[3]);
                return true;
            }
        } else {
            Movement.walkTo(bankLocation);
            return true;
        }


        return false;
    }
}
