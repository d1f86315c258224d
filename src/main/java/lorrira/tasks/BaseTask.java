/*
 * Base for tasks that act only when two client varbits allow it. Static setup builds an integer
 * constants table and one decoded action string. run() first refuses when the plugin reports
 * active. Otherwise it copies both varbit values into the shared plugin. It then refuses when the
 * tomes value is 2 or when the trek event value is not among the constructor's states, and
 * otherwise returns the subclass's evade() result.
 */
package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public abstract class BaseTask extends Task
{
	// Decrypts a Base64 DES ciphertext with a key derived from the digest of the given password
	private static String desDecrypt(final String encoded, final String password) {
		try {
			// The digest is truncated or zero-padded to constants[5], which evaluates to 8, the
			// key length DES requires.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), BaseTask.constants[5]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			// constants[3] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(BaseTask.constants[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			// Any failure is printed and yields null, so the decoded string stored by initStrings
			// may be null.
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Index 0 evaluates to 0: both XOR groups give 0x0D, and 0x0D masked with its own complement
	 * is 0. Indices 3 and 4 hold 2 and 1.
	 */
	private static void initConstants() {
		(BaseTask.constants = new int[6])[0] = ((0x39 ^ 0xD ^ (0x4D ^ 0x74)) & (0xB ^ 0x42 ^ (0x3 ^ 0x47) ^ -" ".length()));
		BaseTask.constants[1] = (-(~0x6C4 & 0x7EDD) & (~0x40 & 0x7FFD));
		BaseTask.constants[2] = (~0x6540 & 0x7F7F);
		BaseTask.constants[3] = "  ".length();
		BaseTask.constants[4] = " ".length();
		BaseTask.constants[5] = (0xCD ^ 0x8A ^ (0xF7 ^ 0xB8));
	}
	
	/**
	 * Trek event values for which run() may reach evade(), filled once from the constructor's
	 * varargs.
	 */
	private final List<Integer> allowedStates;
	private static final int trekEventVarbit;
	protected final LorriRaPlugin plugin;
	private static final int tomesVarbit;
	private static String[] strings;
	private static int[] constants;
	
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	
	private static void initStrings() {
		(BaseTask.strings = new String[BaseTask.constants[4]])[BaseTask.constants[0]] = desDecrypt("", "");
	}
	
	/**
	 * Only run() calls this, after every gate passes, and its result becomes run()'s result.
	 */
	public abstract boolean evade();
	
	public TileObject findNearest() {
		return TileObjects.getNearest(object -> object.hasAction(new String[] {BaseTask.strings[BaseTask.constants[0]]}));
	}
	
	private static boolean isZero(final int n) {
		return n == 0;
	}
	
	public boolean run() {
		if (isNonZero(this.plugin.isActive() ? 1 : 0)) {
			// constants[0] is 0, so every early exit returns false.
			return BaseTask.constants[0] != 0;
		}
		// The plugin's values are refreshed on each run past the active check, even when a later
		// check declines.
		this.plugin.setTrekEvent(Static.getClient().getVarbitValue(BaseTask.trekEventVarbit));
		this.plugin.setTomes(Static.getClient().getVarbitValue(BaseTask.tomesVarbit));
		// A tomes value of 2 stops the task whatever the trek event is.
		if (isEqual(this.plugin.getTomes(), BaseTask.constants[3])) {
			return BaseTask.constants[0] != 0;
		}
		// Only act while the plugin is in one of this task's allowed states
		if (isZero(this.allowedStates.contains(this.plugin.getTrekEvent()) ? 1 : 0)) {
			return BaseTask.constants[0] != 0;
		}
		return this.evade();
	}
	
	static {
		// Must run first, because initStrings and both varbit ids index into the constants array.
		initConstants();
		initStrings();
		trekEventVarbit = BaseTask.constants[1];
		tomesVarbit = BaseTask.constants[2];
	}
	
	protected BaseTask(final LorriRaPlugin plugin, final int... array) {
		this.plugin = plugin;
		// Duplicate states are kept; an empty array means contains never matches, so run() always
		// returns false.
		this.allowedStates = IntStream.of(array).boxed().collect(Collectors.toList());
	}
	
	private static boolean isEqual(final int n, final int n2) {
		return n == n2;
	}
}
