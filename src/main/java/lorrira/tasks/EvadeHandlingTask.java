/*
 * Task that looks for the nearest tile object offering one decoded action and interacts with it
 * using a second decoded action. The static block fills the constants table first, then the two
 * strings: one is decoded by Base64 plus a repeating XOR, the other by DES. The constructor hands
 * the allowed-state list to the base class, whose run() calls evade() once the trek event matches.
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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Handling evade")
public class EvadeHandlingTask extends BaseTask
{
	// Base64-decodes the input, then XORs it character by character with the repeating key
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		// constants[1] is 0; the index advances once per character, so with a 3-character key the
		// fourth character reuses key character 0.
		int index = EvadeHandlingTask.constants[1];
		final char[] charArray;
		final int length = (charArray = encoded.toCharArray()).length;
		for (int i = EvadeHandlingTask.constants[1]; isLessThan(i, length); ++i) {
			final char c = charArray[i];
			// For example 'A' (0x41) XOR 'b' (0x62) gives 0x23, '#'.
			sb.append((char) (c ^ keyChars[index++ % keyChars.length]));
			if ("   ".length() != "   ".length()) {
				return null;
			}
		}
		return String.valueOf(sb);
	}
	
	// Decrypts a Base64 DES ciphertext with a key derived from the digest of the given password
	private static String desDecrypt(final String encoded, final String password) {
		try {
			// constants[0] evaluates to 8, the DES key length, so the digest is cut or padded to 8
			// bytes.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), EvadeHandlingTask.constants[0]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			// constants[3] is 2, Cipher.DECRYPT_MODE.
			cipher.init(EvadeHandlingTask.constants[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * In index order the values are 8, 0, 1, 2, 3, 4, 5, 6, 10, 7, 12. Index 0, for instance, is
	 * 145 XOR 153 = 8, because + binds tighter than ^.
	 */
	private static void initConstants() {
		(EvadeHandlingTask.constants = new int[11])[0] = (143 + 65 - 162 + 99 ^ 80 + 95 - 123 + 101);
		EvadeHandlingTask.constants[1] = ((0x45 ^ 0x53) & ~(0x2E ^ 0x38));
		EvadeHandlingTask.constants[2] = " ".length();
		EvadeHandlingTask.constants[3] = "  ".length();
		EvadeHandlingTask.constants[4] = "   ".length();
		EvadeHandlingTask.constants[5] = (26 + 58 - 33 + 93 ^ 66 + 92 - 117 + 107);
		EvadeHandlingTask.constants[6] = (0x37 ^ 0x8 ^ (0x78 ^ 0x42));
		EvadeHandlingTask.constants[7] = (0x5C ^ 0x5A);
		EvadeHandlingTask.constants[8] = (0x49 ^ 0x43);
		EvadeHandlingTask.constants[9] = (0xC5 ^ 0xC2);
		EvadeHandlingTask.constants[10] = ((0x5B ^ 0x0) ^ (0x90 ^ 0xC7));
	}
	
	private static String[] strings;
	private static int[] constants;
	
	static {
		initConstants();
		initStrings();
	}
	
	@Inject
	protected EvadeHandlingTask(final LorriRaPlugin lorriRaPlugin) {
		// getAllowedStates is static and reads constants, which the static block has already
		// filled before any instance is built.
		super(lorriRaPlugin, getAllowedStates());
	}
	
	// Builds the list of plugin states in which this task may run
	private static int[] getAllowedStates() {
		// Length is 8. The writes set indices 0 through 7 to 1, 2, 3, 4, 5, 6, 10 and 12, the trek
		// event values that let evade() run.
		final int[] array = new int[EvadeHandlingTask.constants[0]];
		array[EvadeHandlingTask.constants[1]] = EvadeHandlingTask.constants[2];
		array[EvadeHandlingTask.constants[2]] = EvadeHandlingTask.constants[3];
		array[EvadeHandlingTask.constants[3]] = EvadeHandlingTask.constants[4];
		array[EvadeHandlingTask.constants[4]] = EvadeHandlingTask.constants[5];
		array[EvadeHandlingTask.constants[5]] = EvadeHandlingTask.constants[6];
		array[EvadeHandlingTask.constants[6]] = EvadeHandlingTask.constants[7];
		array[EvadeHandlingTask.constants[7]] = EvadeHandlingTask.constants[8];
		// Index 7 is reached through constants[9], because constants[8] holds 10 and serves as the
		// value written at index 6.
		array[EvadeHandlingTask.constants[9]] = EvadeHandlingTask.constants[10];
		return array;
	}
	
	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}
	
	@Override
	public boolean evade() {
		// The DES-decoded strings[1] is the action searched for, and the XOR-decoded strings[0] is
		// the action invoked.
		final TileObject nearest = TileObjects.getNearest(object -> object.hasAction(new String[] {EvadeHandlingTask.strings[EvadeHandlingTask.constants[2]]}));
		int n;
		// Returns false when no matching object is near and true right after interact; the
		// interaction's own outcome is not checked.
		if (isNull(nearest)) {
			n = EvadeHandlingTask.constants[1];
		}
		else {
			nearest.interact(EvadeHandlingTask.strings[EvadeHandlingTask.constants[1]]);
			n = EvadeHandlingTask.constants[2];
		}
		return n != 0;
	}
	
	private static boolean isNull(final Object o) {
		return o == null;
	}
	
	/**
	 * Allocates constants[3] = 2 slots; both decodes run once, at class load.
	 */
	private static void initStrings() {
		(EvadeHandlingTask.strings = new String[EvadeHandlingTask.constants[3]])[EvadeHandlingTask.constants[1]] = xorDecode("", "");
		EvadeHandlingTask.strings[EvadeHandlingTask.constants[2]] = desDecrypt("", "");
	}
}
