/*
 * Runs one step of a walking routine each time run is called, acting only while the plugin is
 * inactive and the player is idle. At the plugin's start area it checks hitpoints, inventory
 * contents and an optional stamina item, then talks to a matching nearby NPC or walks back into
 * the start area. Inside a fixed area built in the constructor, it drops items, walks to the
 * plugin's end area and interacts with a matching NPC there. All text comes from a static string
 * table that is decoded when the class loads and indexed through a static integer table, which the
 * constructor and the pattern field also read.
 */
package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Start trek task")
public class StartTrekTask extends Task {

	static {
		// initStrings reads intConstants for the table size, every index and the cipher mode, so
		// this call must come first or the string setup fails on a null array.
		initIntConstants();
		initStrings();
	}

	private static boolean isNonZero(int n) {
		return n != 0;
	}

	/**
	 * Inclusive comparison: with hpToBank as n, a threshold equal to the current boosted hitpoints
	 * counts as low.
	 */
	private static boolean isAtLeast(int n, int n2) {
		return n >= n2;
	}

	/**
	 * Entry 0 evaluates to zero and entry 5 to one, so every `intConstants[5] != 0` yields true
	 * and every `intConstants[0] != 0` yields false. Several entries serve both as string indices
	 * and as plain values, so changing one entry changes both uses.
	 */
	private static int[] intConstants;
	/**
	 * Sized by intConstants[21], which is 17, and filled in full by initStrings. A decoder that
	 * throws leaves null in its slot.
	 */
	private static String[] strings;
	private final LorriRaPlugin plugin;
	private final LorriRaConfig config;
	/**
	 * Checked only after the start-area check fails, so when the two regions overlap, the
	 * start-area logic takes priority.
	 */
	WorldArea area;
	Pattern pattern = Pattern.compile(StartTrekTask.strings[StartTrekTask.intConstants[0]]);

	@Override
	public boolean run() {
		// A pending amount prompt is answered before every other check, with intConstants[0] as
		// the amount, and the call reports that it acted.
		if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0)) {
			Dialog.enterAmount(intConstants[0]);
			return intConstants[5] != 0;
		}
		// Both branches that give up on preparation set the plugin active, so later calls stop at
		// this check and return false.
		if (isNonZero(this.plugin.isActive() ? 1 : 0)) {
			return intConstants[0] != 0;
		}
		final Player local = Players.getLocal();
		if (isNull(local)) {
			return intConstants[0] != 0;
		}
		// Acts only when the player is neither moving nor animating, so an action in progress is
		// never interrupted. Otherwise the method falls through to false.
		if (isZero(local.isMoving() ? 1 : 0) && !isNonZero(local.isAnimating() ? 1 : 0)) {
			// A tome count equal to intConstants[6], which is two, ends this task's work.
			if (isEqual(this.plugin.getTomes(), intConstants[6])) {
				return intConstants[0] != 0;
			}
			if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
				return intConstants[0] != 0;
			}
			if (isNonZero(this.plugin.getStartArea().contains(local) ? 1 : 0)) {
				// Example: with healInBank on, a threshold of 40 and 35 boosted hitpoints, the
				// plugin is set active and the method returns false without trekking.
				if (isNonZero(this.config.healInBank() ? 1 : 0)
						&& isAtLeast(this.config.hpToBank(), Skills.getBoostedLevel(Skill.HITPOINTS))) {
					this.plugin.setActive(intConstants[5] != 0);
					return intConstants[0] != 0;
				}
				// Without the item named by strings[1], control skips to the fallback below that
				// sets the plugin active.
				if (isNonZero(Inventory.contains(StartTrekTask.strings[intConstants[5]]) ? 1 : 0)) {
					// Up to three matching items are treated as occupying free slots. For example,
					// 10 free slots and 5 matches give 10 - 3 = 7. The result must be at least
					// intConstants[8], which is six.
					final int spareSlots = Inventory.getFreeSlots()
							- Math.min(intConstants[7], Inventory.getAll(StartTrekTask.strings[intConstants[6]],
									StartTrekTask.strings[intConstants[7]]).size());
					// A stamina setting of zero skips the item check. Otherwise the inventory
					// needs an item whose name contains strings[15] and that offers the action
					// strings[16].
					if (isAtLeast(spareSlots, intConstants[8]) && (!isNonZero(this.config.stamina()) || !isZero(Inventory.contains(item -> {
						if (isNonZero(
								item.getName().contains(StartTrekTask.strings[intConstants[19]]) ? 1 : 0)) {
							if (isNonZero(item.hasAction(StartTrekTask.strings[intConstants[20]]) ? 1 : 0)) {
								return intConstants[5] != 0;
							}
						}
						return intConstants[0] != 0;
					}) ? 1 : 0))) {
						// Accepts an NPC whose name contains strings[11] and which offers the
						// action strings[12]. The NPC is rejected only when its name contains
						// neither strings[13] nor strings[14].
						final NPC nearest = NPCs.getNearest(npc -> {
							if (isNonZero(npc.getName().contains(StartTrekTask.strings[intConstants[15]]) ? 1 : 0)) {
								if (isNonZero(
										npc.hasAction(StartTrekTask.strings[intConstants[16]]) ? 1 : 0)) {
									if (isZero(npc.getName()
											.contains(StartTrekTask.strings[intConstants[17]]) ? 1 : 0)) {
										if (!isNonZero(npc.getName()
												.contains(StartTrekTask.strings[intConstants[18]]) ? 1 : 0)) {
											return intConstants[0] != 0;
										}
									}
									return intConstants[5] != 0;
								}
							}
							return intConstants[0] != 0;
						});
						// Interacts only within intConstants[9], which is 10 tiles. A farther or
						// missing NPC makes the player walk to the start area instead, and that
						// still counts as acting.
						if (isNotNull(nearest)
								&& isLessThan(local.distanceTo(nearest), intConstants[9])) {
							nearest.interact(StartTrekTask.strings[intConstants[10]]);
							sleep(intConstants[11]);
							return intConstants[5] != 0;
						}
						Movement.walkTo(this.plugin.getStartArea());
						"".length();
						return intConstants[5] != 0;
					}
				}
				// Reached when the free-slot or stamina requirement fails, or the strings[1] item
				// is missing. The plugin is set active, which stops this task on later calls.
				this.plugin.setActive(intConstants[5] != 0);
				return intConstants[0] != 0;
			}
			if (isNonZero(this.area.contains(local) ? 1 : 0)) {
				// Each call drops items first and returns true while dropAll reports work. The
				// move toward the end area starts only once there is nothing left to drop.
				if (isNonZero(Inventory.dropAll(StartTrekTask.strings[intConstants[11]]) ? 1 : 0)) {
					return intConstants[5] != 0;
				}
				if (!isNonZero(this.plugin.getEndArea().contains(local) ? 1 : 0)) {
					Movement.walkTo(this.plugin.getEndArea());
					"".length();
					return intConstants[5] != 0;
				} else {
					// Requires a name containing strings[7] and the action strings[8]. The NPC is
					// then accepted if its name also contains strings[9] or strings[10].
					final NPC endNpc = NPCs.getNearest(npc -> {
						if (isNonZero(npc.getName().contains(StartTrekTask.strings[intConstants[12]]) ? 1 : 0)) {
							if (isNonZero(npc.hasAction(StartTrekTask.strings[intConstants[13]]) ? 1 : 0)) {
								if (!isZero(npc.getName()
										.contains(StartTrekTask.strings[intConstants[14]]) ? 1 : 0)) {
									return intConstants[5] != 0;
								}
								if (!isNonZero(npc.getName()
										.contains(StartTrekTask.strings[intConstants[9]]) ? 1 : 0)) {
									return intConstants[0] != 0;
								}
								return intConstants[5] != 0;
							}
						}
						return intConstants[0] != 0;
					});
					if (isNotNull(endNpc)) {
						endNpc.interact(StartTrekTask.strings[intConstants[8]]);
						sleep(intConstants[11]);
						return intConstants[5] != 0;
					}
					"".length();
					if (-" ".length() >= "   ".length()) {
						return intConstants[0] != 0;
					}
				}
			}
			// Outside both areas, or with no matching end NPC, nothing is done.
			return intConstants[0] != 0;
		}
		return intConstants[0] != 0;
	}

	@Inject
	public StartTrekTask(final LorriRaPlugin plugin, final LorriRaConfig config) {
		// Both corners lie on plane intConstants[0], and WorldArea spans between these two points.
		this.area = new WorldArea(
				new WorldPoint(intConstants[1], intConstants[2], intConstants[0]),
				new WorldPoint(intConstants[3], intConstants[4], intConstants[0]));
		this.config = config;
		this.plugin = plugin;
	}

	/**
	 * Entries 5 to 7 are 1 to 3 from string lengths. The other entries come from XOR and mask
	 * expressions and are evaluated once, at class load.
	 */
	private static void initIntConstants() {
		(StartTrekTask.intConstants = new int[22])[0] = (0x3C ^ 0x70 ^ " ".length())
				& (0xA9 ^ 0xC5 ^ (0x7D ^ 0x5C) ^ -" ".length());
		StartTrekTask.intConstants[1] = ~0x12A0 & 0x1FFC;
		StartTrekTask.intConstants[2] = -(~0x4900 & 0x7B63) & (~0x18 & 0x3FFA);
		StartTrekTask.intConstants[3] = -(~0x257E & 0x757F) & (~0x88 & 0x5DFB);
		StartTrekTask.intConstants[4] = ~0x401C & 0x4DBF;
		StartTrekTask.intConstants[5] = " ".length();
		StartTrekTask.intConstants[6] = "  ".length();
		StartTrekTask.intConstants[7] = "   ".length();
		StartTrekTask.intConstants[8] = 0xA4 ^ 0xA2;
		StartTrekTask.intConstants[9] = 0x61 ^ 0x6B;
		StartTrekTask.intConstants[10] = 0xE3 ^ 0xC4 ^ (0xA2 ^ 0x81);
		StartTrekTask.intConstants[11] = 63 + 68 - 87 + 114 ^ 73 + 118 - 48 + 12;
		StartTrekTask.intConstants[12] = 0xF ^ 0x8;
		StartTrekTask.intConstants[13] = 0x6F ^ 0x67;
		StartTrekTask.intConstants[14] = 0x13 ^ 0x1A;
		StartTrekTask.intConstants[15] = 10 + 1 - -86 + 82 ^ 85 + 89 - 57 + 67;
		StartTrekTask.intConstants[16] = 0x43 ^ 0x4F;
		StartTrekTask.intConstants[17] = 109 + 94 - 21 + 18 ^ 27 + 109 - 22 + 83;
		StartTrekTask.intConstants[18] = 0xF5 ^ 0xB0 ^ (0xC8 ^ 0x83);
		StartTrekTask.intConstants[19] = 0x34 ^ 0x3B;
		StartTrekTask.intConstants[20] = 0x90 ^ 0xB8 ^ (0xAB ^ 0x93);
		StartTrekTask.intConstants[21] = 0x73 ^ 0x34 ^ (0xF5 ^ 0xA3);
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decryptXor(String encoded, final String key) {
		// Base64 bytes become UTF-8 text, and each char is XORed with the key char at index mod
		// key length. With a 3-char key, the fifth char uses key char 1.
		encoded = new String(
				Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decoded = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		int i = intConstants[0];
		while (isLessThan(i, length)) {
			decoded.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			++i;
			"".length();
			if ("  ".length() > "  ".length()) {
				return null;
			}
		}
		return String.valueOf(decoded);
	}

	/**
	 * The password digest is the key bytes, and mode intConstants[6], which is 2, is
	 * Cipher.DECRYPT_MODE. Any failure is printed and returns null rather than throwing.
	 */
	private static String decryptCipher(final String encoded, final String password) {
		try {
			final SecretKeySpec key = new SecretKeySpec(
					MessageDigest.getInstance("")
							.digest(password.getBytes(StandardCharsets.UTF_8)),
					"");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(StartTrekTask.intConstants[6], key);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Same flow as decryptCipher, but the digest is cut to intConstants[13], which is 8 bytes, the
	 * key length DES takes.
	 */
	private static String decryptDes(final String encoded, final String password) {
		try {
			final SecretKeySpec key = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("")
							.digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[13]),
					"DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(StartTrekTask.intConstants[6], key);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	/**
	 * Every slot from 0 to 16 is assigned once, each by one of the three decoders. Assignment
	 * order does not matter because no entry depends on another.
	 */
	private static void initStrings() {
		(StartTrekTask.strings = new String[StartTrekTask.intConstants[21]])[StartTrekTask.intConstants[0]] = decryptCipher(
				"", "");
		StartTrekTask.strings[StartTrekTask.intConstants[5]] = decryptCipher("", "");
		StartTrekTask.strings[StartTrekTask.intConstants[6]] = decryptXor("",
				"");
		StartTrekTask.strings[StartTrekTask.intConstants[7]] = decryptCipher("",
				"");
		StartTrekTask.strings[StartTrekTask.intConstants[10]] = decryptXor("",
				"");
		StartTrekTask.strings[StartTrekTask.intConstants[11]] = decryptXor("",
				"");
		StartTrekTask.strings[StartTrekTask.intConstants[8]] = decryptXor("",
				"");
		StartTrekTask.strings[StartTrekTask.intConstants[12]] = decryptDes("", "");
		StartTrekTask.strings[StartTrekTask.intConstants[13]] = decryptDes("", "");
		StartTrekTask.strings[StartTrekTask.intConstants[14]] = decryptXor("",
				"");
		StartTrekTask.strings[StartTrekTask.intConstants[9]] = decryptDes("", "");
		StartTrekTask.strings[StartTrekTask.intConstants[15]] = decryptDes("", "");
		StartTrekTask.strings[StartTrekTask.intConstants[16]] = decryptDes("", "");
		StartTrekTask.strings[StartTrekTask.intConstants[17]] = decryptDes("", "");
		StartTrekTask.strings[StartTrekTask.intConstants[18]] = decryptXor("",
				"");
		StartTrekTask.strings[StartTrekTask.intConstants[19]] = decryptCipher("",
				"");
		StartTrekTask.strings[StartTrekTask.intConstants[20]] = decryptDes("", "");
	}

	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}
}
