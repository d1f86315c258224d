/*
 * Automates a temple trekking run on top of the base plugin. The constructor fixes the start and
 * end areas. onStart checks the required gear when bank tomes are not claimed, then builds the
 * inventory setup, shows the info box and registers the reward tracker. tasks() hands the base
 * plugin twelve task classes. Game chat messages switch the started and finished flags and count
 * laps, which the public getters expose. All text comes from a string table decoded once in the
 * static initializer, which first fills the number table it depends on.
 */
package gg.normetro.lorriRa;

import lorrira.tasks.RewardTracker;
import lorrira.tasks.BankingTask;
import lorrira.tasks.LogoutTask;
import lorrira.tasks.RewardHandlerTask;
import lorrira.tasks.StaminaHandlerTask;
import lorrira.tasks.StartingRouteTask;
import lorrira.tasks.StartTrekTask;
import lorrira.tasks.BankingTask2;
import lorrira.tasks.BogTask;
import lorrira.tasks.DropTask;
import lorrira.tasks.BridgeHandlingTask;
import lorrira.tasks.EvadeHandlingTask;
import lorrira.tasks.RopeSwingTask;

import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;
import gg.normetro.lorriRa.overlay.LorriRaInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(
        name = "Squire Temple Trekking",
        description = "Zooming through temple trekking for rewards",
        enabledByDefault = false,
        tags = {"temple","trekking", "tt"}
)
public class LorriRaPlugin extends SquirePlugin {
    // Set by the constructor to a rectangle on plane 0 and replaceable through setStartArea;
    // endArea is built the same way.
    public WorldArea startArea;
    public int tomes;
    // Reset to zero in onStart and raised by one on each chat message that matches string entry 8.
    private int laps;
    // True after onStart and after a lap message, false after a message matching string entry 7.
    public boolean started;
    // The constructor sets this true, but onStart sets it false, so during a run it stays false
    // unless setActive changes it.
    public boolean active;
    public int trekEvent;
    // Changed only by the chat checks in onChatMessage or by setFinished.
    private boolean finished;
    private InventorySetup inventorySetup;
    public WorldArea endArea;

    @Inject
    private LorriRaConfig config;

    @Inject
    private EventBus eventBus;
    @Inject
    private OverlayManager overlayManager;

    @Inject
    private RewardTracker listener;

    @Inject
    private LorriRaInfoBox infoBox;

    // Ten decoded texts, indexed through the constant table and filled by initStrings; they serve
    // as item names, log and console output, and chat patterns.
    private static String[] strings;
    // Holds every number the class uses; indexes 3 and 0 hold 0 and 1 and stand in for false, true
    // and single increments.
    private static final int constants[] = new int[22];

    // Fills the string table from its encoded entries.
    private static void initStrings() {
        // constants[19] is 10 and the indexes used below run 0 through 9, so each slot is filled
        // once; an entry stays null if decryptDes or decryptDefault fails, since both return null
        // on error.
        strings = new String[constants[19]];
        strings[constants[3]] = decryptDefault("", "");
        strings[constants[0]] = decryptDes("", "");
        strings[constants[11]] = decryptXor("", "");
        strings[constants[12]] = decryptDefault("", "");
        strings[constants[13]] = decryptXor("", "");
        strings[constants[14]] = decryptDes("", "");
        strings[constants[15]] = decryptDes("", "");
        strings[constants[16]] = decryptXor("", "");
        strings[constants[17]] = decryptDefault("", "");
        strings[constants[18]] = decryptDes("", "");
    }

    // Base64-decodes the data and XORs it with the repeating key.
    private static String decryptXor(String data, String key) {
        // The Base64 payload is read back as UTF-8 text, so the XOR below works on chars, not raw
        // bytes.
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[3];
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;
        int i = constants[3];
        while (isLess(i, length)) {
            char ch = dataChars[i];
            // The key wraps around: with a three-char key, data index 3 is XORed with key index 0
            // again.
            stringBuilder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

    protected void onStart() {
        // The ternary turns the flag into 1 or 0, so this branch runs only when claimBankTomes is
        // false; then both an equipped item whose name contains string 9 and an inventory item
        // named by string 0 are required.
        if (isZero(config.claimBankTomes() ? constants[0] : constants[3])) {
            if (!isNonZero(Equipment.contains(item -> item.getName().contains(strings[constants[18]])) ? constants[0] : constants[3])) {
                // Both failed checks log the same message and return before any run state, overlay
                // or listener is set up.
                this.forceStop();
                Log.error(strings[constants[0]]);
                return;
            }
            if (isZero(Inventory.contains(strings[constants[3]]) ? constants[0] : constants[3])) {
                this.forceStop();
                Log.error(strings[constants[0]]);
                return;
            }
        }
        System.out.println(strings[constants[11]]);
        // 1 != 0, so started becomes true; active below is set false the same way, since 0 != 0 is
        // false.
        started = constants[0] != constants[3];
        setInventorySetup(new InventorySetup());
        // The setup is filled only when a local player exists; otherwise it stays empty until a
        // config change refills it.
        if (isNotNull(Players.getLocal())) {
            this.fillInventory();
        }
        active = constants[3] != 0;
        laps = constants[3];
        overlayManager.add(infoBox);
        // resetCollected runs before the tracker is registered, so the tracker receives no events
        // from this run until its reset is done.
        this.listener.resetCollected();
        eventBus.register(this.listener);
    }

    public void setStartArea(WorldArea startArea) {
        this.startArea = startArea;
    }

    protected void onStop() {
        // Undoes the overlay and event bus registration made at the end of onStart.
        this.overlayManager.remove(infoBox);
        eventBus.unregister(this.listener);
    }

    protected Class<?>[] tasks() {
        // constants[10] + constants[0] is 11 + 1 = 12 slots, and indexes 0 through 11 are each set
        // once below, so no slot is left null.
        Class[] classArray = new Class[constants[10] + constants[0]];
        classArray[constants[3]] = BankingTask2.class;
        classArray[constants[0]] = LogoutTask.class;
        classArray[constants[11]] = BogTask.class;
        classArray[constants[12]] = BridgeHandlingTask.class;
        classArray[constants[13]] = EvadeHandlingTask.class;
        classArray[constants[14]] = RopeSwingTask.class;
        classArray[constants[15]] = StartingRouteTask.class;
        classArray[constants[16]] = StartTrekTask.class;
        classArray[constants[17]] = RewardHandlerTask.class;
        classArray[constants[18]] = BankingTask.class;
        classArray[constants[19]] = StaminaHandlerTask.class;
        classArray[constants[10]] = DropTask.class;
        return classArray;
    }

    public LorriRaPlugin() {
        // Marks the plugin active at construction; onStart later sets this false.
        active = constants[0] != constants[3];
        // Both areas lie on plane 0: the start area spans x 3472 to 3488 and y 3232 to 3245, the
        // end area x 3431 to 3442 and y 3478 to 3490.
        startArea = new WorldArea(new WorldPoint(constants[1], constants[2], constants[3]), new WorldPoint(constants[4], constants[5], constants[3]));
        endArea = new WorldArea(new WorldPoint(constants[6], constants[7], constants[3]), new WorldPoint(constants[8], constants[9], constants[3]));
    }

    public boolean isStarted() {
        return started;
    }

    public int getTrekEvent() {
        return trekEvent;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static String decryptDes(String data, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");

            // The password digest is cut to constants[17], which is 8 bytes, the key length DES
            // takes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest.digest(password.getBytes(StandardCharsets.UTF_8)), constants[17]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            // constants[11] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[11], keySpec);

            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setTrekEvent(int trekEvent) {
        this.trekEvent = trekEvent;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    public boolean isActive() {
        return active;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    @Subscribe
    public void onChatMessage(ChatMessage chatMessage) {
        ChatMessageType chatMessageType = chatMessage.getType();
        String message = chatMessage.getMessage();
        // Only game, welcome and spam messages are examined; enum constants are singletons, so the
        // reference comparison in isDifferent is enough.
        if (isDifferent(chatMessageType, ChatMessageType.GAMEMESSAGE) && isDifferent(chatMessageType, ChatMessageType.WELCOME) && isDifferent(chatMessageType, ChatMessageType.SPAM)) {
            return;
        }
        // The four checks are independent, so one message can match several of them, and finished
        // takes the value of the last check that matches.
        if (isNonZero(message.contains(strings[constants[12]]) ? constants[0] : constants[3])) {
            System.out.println(strings[constants[13]]);
            finished = constants[3] != 0;
        }
        if (isNonZero(message.contains(strings[constants[14]]) ? constants[0] : constants[3])) {
            System.out.println(strings[constants[15]]);
            finished = constants[0] != constants[3];
        }
        if (isNonZero(message.contains(strings[constants[16]]) ? constants[0] : constants[3])) {
            this.setStarted(constants[3] != 0);
        }
        if (isNonZero(message.contains(strings[constants[17]]) ? constants[0] : constants[3])) {
            // A lap message adds one lap and marks the trek started again, while a message
            // matching string entry 7 clears started.
            laps += constants[0];
            this.setStarted(constants[0] != constants[3]);
        }
    }

    public WorldArea getEndArea() {
        return endArea;
    }

    public void setEndArea(WorldArea endArea) {
        this.endArea = endArea;
    }

    public int getLaps() {
        return laps;
    }

    private static boolean isDifferent(Object object, Object object2) {
        return object != object2;
    }

    static {
        // Constants must be filled first, because initStrings sizes and indexes its table from
        // them.
        LorriRaPlugin.initConstants();
        LorriRaPlugin.initStrings();
    }

    public int getTomes() {
        return tomes;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    public void setLaps(int laps) {
        this.laps = laps;
    }

    private static void initConstants() {
        constants[0] = 1;
        constants[1] = 3472;
        constants[2] = 3232;
        constants[3] = 0;
        constants[4] = 3488;
        constants[5] = 3245;
        constants[6] = 3431;
        constants[7] = 3478;
        constants[8] = 3442;
        constants[9] = 3490;
        constants[10] = 11;
        constants[11] = 2;
        constants[12] = 3;
        constants[13] = 4;
        constants[14] = 5;
        constants[15] = 6;
        constants[16] = 7;
        constants[17] = 8;
        constants[18] = 9;
        constants[19] = 10;
        constants[20] = 12625;
        constants[21] = 946;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public LorriRaConfig getConfig() {
        return config;
    }

    public WorldArea getStartArea() {
        return startArea;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Subscribe
    public void onConfigChanged(final ConfigChanged configChanged) {
        // Runs on every config change, with no filter on the config group, and swaps in a new
        // setup before refilling it; unlike onStart, it does not check for a local player first.
        setInventorySetup(new InventorySetup());
        this.fillInventory();
    }

    public void setTomes(int tomes) {
        this.tomes = tomes;
    }

    public void setInventorySetup(InventorySetup inventorySetup) {
        this.inventorySetup = inventorySetup;
    }

    public InventorySetup getInventorySetup() {
        return this.inventorySetup;
    }

    @Provides
    LorriRaConfig provideConfig(ConfigManager configManager) {
        // Lets Guice inject LorriRaConfig, which the config manager builds.
        return configManager.getConfig(LorriRaConfig.class);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    private static String decryptDefault(String data, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            // Unlike decryptDes, this uses the full digest as the key, without truncating it.
            SecretKeySpec keySpec = new SecretKeySpec(digest.digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[11], keySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void fillInventory() {
        // Adds an entry for constants[20] (12625) with config.stamina() as its count, then an
        // entry for constants[21] (946) with a count of 1.
        this.getInventorySetup().add(constants[20], this.config.stamina());
        this.getInventorySetup().add(constants[21], constants[0]);
    }
}
