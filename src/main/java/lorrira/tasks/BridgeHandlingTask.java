/*
 * Drives one step of a bridge-handling routine that runs while the plugin's trek event is 8 or 11.
 * Each call of evade looks at nearby objects, ground items and NPCs and issues at most one
 * interaction. It returns false when it finds nothing to act on. If a bridge object is present,
 * the player's x position relative to it picks the bridge or a follow-up object; otherwise the
 * routine gathers enough items and uses one on a target object. Every name and action it matches
 * comes from stringConstants, which a static initializer fills once through three decoding helpers
 * before any instance exists.
 */
package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Handling bridge"
)
public class BridgeHandlingTask extends BaseTask {
    /**
     * Twenty names and actions, read by index in evade; an entry is null when its decoding threw,
     * since the decrypt helpers return null on failure.
     */
    private static String[] stringConstants;

    static {
        initStringConstants();
    }

    @Inject
    protected BridgeHandlingTask(LorriRaPlugin plugin) {
        // The two event values passed here are the same two that evade compares against
        // plugin.getTrekEvent().
        super(plugin, new int[]{8, 11});
    }

    @Override
    public boolean evade() {
        Player player = Players.getLocal();
        findNearest();
        // The bridge must match both an action and an exact name, so an object with the right name
        // but without the action is ignored.
        TileObject bridgeObject = TileObjects.getNearest((obj) ->
                obj.hasAction(stringConstants[18]) && obj.getName().equals(stringConstants[19]));
        if (bridgeObject != null) {
            // At or east of the bridge's x, with equal x included, the task turns from the bridge
            // itself to the nearest object offering action 17.
            if (player.getWorldX() >= bridgeObject.getWorldX()) {
                TileObject actionObject = TileObjects.getNearest(obj ->
                        obj.hasAction(stringConstants[17]));
                if (actionObject != null) {
                    actionObject.interact(stringConstants[0]);
                    // "   ".length() is 3, so this always returns true; every return of that form
                    // below does the same.
                    return "   ".length() != 0;
                } else {
                    return false;
                }
            } else {
                // " ".length() is 1, so the bridge is used with action 1.
                bridgeObject.interact(stringConstants[" ".length()]);
                return "   ".length() != 0;
            }
        } else {
            // With no bridge, the target is any object whose name contains constant 16.
            TileObject targetObject = TileObjects.getNearest(obj ->
                    obj.getName().contains(stringConstants[16]));
            if (targetObject != null) {
                // Number of items needed depends on the target's name
                int requiredCount = "   ".length();
                // Checks run in order and the first match wins; a name containing none of
                // constants 2, 3 or 4 keeps the default of 3, while a match on constant 3 gives "
                // ".length() = 2.
                if (targetObject.getName().contains(stringConstants[2])) {
                    requiredCount = 3;
                } else if (targetObject.getName().contains(stringConstants[3])) {
                    requiredCount = "  ".length();
                } else if (targetObject.getName().contains(stringConstants[4])) {
                    requiredCount = 1;
                }

                if (plugin.getTrekEvent() == 8) {
                    // With enough items counted under constant 5, the first item named by constant
                    // 6 is used on the target; the step returns true even when that item is
                    // missing.
                    if (Inventory.getCount(stringConstants[5]) >= requiredCount) {
                        Item item = Inventory.getFirst(stringConstants[6]);
                        if (item != null) {
                            item.useOn(targetObject);
                        }

                        return "   ".length() != 0;
                    }

                    // With too few items, the source object is used to gather more, and a later
                    // call checks the count again.
                    TileObject sourceObject = TileObjects.getNearest((obj) ->
                            obj.getName().equals(stringConstants[14]) && obj.hasAction(stringConstants[15]));
                    if (sourceObject != null) {
                        sourceObject.interact(stringConstants[7]);
                        return "   ".length() != 0;
                    }
                }

                if (plugin.getTrekEvent() == 11) {
                    if (Inventory.getCount(stringConstants[8]) >= requiredCount) {
                        Item item = Inventory.getFirst(stringConstants[9]);
                        if (item != null) {
                            item.useOn(targetObject);
                        }

                        return "   ".length() != 0;
                    }

                    // Event 11 gathers from the ground first and only falls back to an NPC when no
                    // matching ground item exists.
                    TileItem groundItem = TileItems.getNearest(stringConstants[10]);
                    if (groundItem != null) {
                        groundItem.interact(stringConstants[11]);
                        return "   ".length() != 0;
                    }

                    // The NPC is only approached while the player is not already interacting, so
                    // an ongoing interaction is not replaced on each call.
                    if (player.getInteracting() == null) {
                        NPC npc = NPCs.getNearest((candidate) ->
                                candidate.getName().equals(stringConstants[13])
                                        && candidate.getAnimation() != 5972
                                        && (candidate.getId() == 5655 || candidate.getId() == 5651));
                        if (npc != null) {
                            npc.interact(stringConstants[12]);
                            return "   ".length() != 0;
                        }
                    }
                }
            }

            // Reached when no target exists or neither event branch found anything to do.
            return false;
        }
    }

    private static void initStringConstants() {
        String[] strings = new String[20];
        // Each entry is decoded by one of three helpers with its own input and key; the field is
        // assigned only after all twenty are filled.
        strings[0] = decryptAes("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptAes("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decodeXor("", "");
        strings[6] = decodeXor("", "");
        strings[7] = decodeXor("", "");
        strings[8] = decodeXor("", "");
        strings[9] = decryptAes("", "");
        strings[10] = decryptDes("", "");
        strings[11] = decryptAes("", "");
        strings[12] = decryptAes("", "");
        strings[13] = decryptAes("", "");
        strings[14] = decryptAes("", "");
        strings[15] = decodeXor("", "");
        strings[16] = decryptDes("", "");
        strings[17] = decodeXor("", "");
        strings[18] = decryptDes("", "");
        strings[19] = decodeXor("", "");
        stringConstants = strings;
    }

    // Decrypts Base64 input with a key taken from the digest of the given key
    private static String decryptAes(String encrypted, String key) {
        try {
            // The key bytes are the digest of the key string, so the key length equals the
            // digest's output length.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            // "  ".length() is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init("  ".length(), keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // DES variant: the key is the first 8 bytes of the digest
    private static String decryptDes(String encrypted, String key) {
        try {
            // DES takes an 8-byte key, so Arrays.copyOf keeps only the first 8 digest bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init("  ".length(), keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // XORs the Base64-decoded input with the repeating key
    private static String decodeXor(String encoded, String key) {
        // The input is Base64-decoded and read as UTF-8 text first, so each char rather than each
        // byte is combined with the key.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;

        while (i < length) {
            char c = chars[i];
            // keyIndex modulo the key length wraps the key: with a 3-char key, index 4 uses key
            // char 1.
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (" ".length() <= 0) {
                return null;
            }
        }

        return String.valueOf(result);
    }

}
