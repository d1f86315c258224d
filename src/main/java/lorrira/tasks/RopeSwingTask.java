package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArrayDeque;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Handling rope swing")
public class RopeSwingTask extends BaseTask
{
	// Encoded strings, decoded once when the class is loaded
	private static String[] strings;

	static
	{
		initStrings();
	}

	@Inject
	protected RopeSwingTask(LorriRaPlugin plugin)
	{
		super(plugin, new int[]{9});
	}

	private final List<TileObject> pendingObjects = new ArrayDeque<>();

	@Override
	public boolean evade()
	{
		if (Dialog.isOpen())
		{
			final String text = Dialog.getText();
			if (text.length() > 0)
			{
				final boolean correctText = text.contains(strings[0]) || text.contains(strings[1])
						|| text.contains(strings[2]);
				if (correctText)
				{
					return false;
				}
			}
		}

		final Player player = Players.getLocal();

		final TileObject rope = findNearest();
		if (rope == null)
		{
			return false;
		}
		else if (player.distanceTo(rope) <= 5)
		{
			pendingObjects.clear();
			rope.interact(strings[3]);
			return true;
		}

		final TileObject log = TileObjects.getNearest(x -> x.hasAction(strings[16]));
		if (log != null && log.distanceTo(player) <= 8)
		{
			log.interact(strings[4]);
			return true;
		}

		final TileObject plants = TileObjects.getNearest(x ->
				x.getName().equals(strings[14]) && x.hasAction(strings[15]));
		if (plants != null)
		{
			plants.interact(strings[5]);
			return true;
		}

		if (Inventory.contains(strings[6]))
		{
			final Item firstItem = Inventory.getFirst(strings[7]);
			final TileObject usable = TileObjects.getNearest(strings[8]);

			if (firstItem != null && usable != null)
			{
				firstItem.useOn(usable);
				return true;
			}
			else {
				return false;
			}
		}
		else if (Inventory.getCount(strings[9]) >= 3)
		{
			final List<Item> items = Inventory.getAll(strings[10]);
			final Item rope1 = items.get(0);
			final Item rope2 = items.get(1);

			if (rope1 != null && rope2 != null)
			{
				rope1.useOn(rope2);
				return true;
			}
			return false;
		}
		else
		{
			final TileObject stairs = TileObjects.getNearest(x ->
					x.getName().equals(strings[12]) && x.hasAction(strings[13]));
			if (stairs != null)
			{
				stairs.interact(strings[11]);
				return true;
			}
		}

		return false;
	}

	private static void initStrings()
	{
		strings = new String[17];
		strings[0] = decryptXor("", "");
		strings[1] = decryptDigestKeyed("", "");
		strings[2] = decryptXor("", "");
		strings[3] = decryptDes("", "");
		strings[4] = decryptDigestKeyed("", "");
		strings[5] = decryptXor("", "");
		strings[6] = decryptDigestKeyed("", "");
		strings[7] = decryptXor("", "");
		strings[8] = decryptDes("", "");
		strings[9] = decryptDigestKeyed("", "");
		strings[10] = decryptDigestKeyed("", "");
		strings[11] = decryptXor("", "");
		strings[12] = decryptDigestKeyed("", "");
		strings[13] = decryptDes("", "");
		strings[14] = decryptXor("", "");
		strings[15] = decryptDes("", "");
		strings[16] = decryptDes("", "");
	}

	private static String decryptDigestKeyed(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}
}
