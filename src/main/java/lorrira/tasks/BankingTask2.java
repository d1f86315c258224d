package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Banking", priority = 2147483647, blocking = true)
public class BankingTask2 extends Task {
    private Player localPlayer;

    private List<Integer> tomeIds = TomeSet.XP_TOME.getItemIds();

    private final LorriRaConfig config;
    private final LorriRaPlugin plugin;
    private final TaskHelper helper;

    @Override
    public boolean run() {
        if (isZero(config.claimBankTomes() ? 1 : 0))
            return ints[0] != 0;

        List<Item> tomes = Inventory.getAll(i -> tomeIds.contains(i.getId()));
        if (isNonZero(tomes.isEmpty() ? 1 : 0)) {
            if (isZero(Bank.isOpen() ? 1 : 0)) {
                Bank.open();
                return ints[1] != 0;
            }
            if (isZero(Bank.contains(i -> tomeIds.contains(i.getId())) ? 1 : 0)) {
                plugin.forceStop();
                return ints[0] != 0;
            }

            Bank.withdraw(i -> tomeIds.contains(i.getId()), ints[2], Bank.WithdrawMode.ITEM);
            return ints[1] != 0;
        }

        int i = ints[0];
        while (isLessThan(i, Math.min(config.perTick(), tomes.size()))) {
            tomes.get(i).interact(strings[ints[0]]);
            i++;
        }

        return ints[1] != 0;
    }

    @Inject
    public BankingTask2(
            LorriRaPlugin plugin,
            LorriRaConfig config,
            TaskHelper helper) {
        this.config = config;
        this.helper = helper;
        this.plugin = plugin;
    }

    private static String decryptBlowfish(String encoded, String password) {
        try {
            // Algorithm logic:
            // MD5 hash the key
            // Blowfish the data using the MD5 key
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[3], key);

            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static String[] strings;

    private static boolean isLessThan(int i, int n) {
        return i < n;
    }

    private static int[] ints;

    static {
        initInts();
        initStrings();
    }

    private static void initInts() {
        ints = new int[4];
        ints[0] = (0x83 ^ 0x9f ^ (0xa0 ^ 0x98))
                & (107 + 126 - 224 + 146 ^ 183 + 122 - 131 + 17 ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = 0x28 ^ 0x34;
        ints[3] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[ints[1]];
        strings[ints[0]] = decryptBlowfish("3M1AV24Uqdw=", "WZktA");
    }

}
