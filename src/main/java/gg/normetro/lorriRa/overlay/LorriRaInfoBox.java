/*
 * Draws a bottom-left stats panel for the plugin with a title, the time since the plugin's start
 * instant, the lap count with an hourly rate, and the collected reward with its hourly rate. Its
 * label and format texts come from a static table that is filled once at class load. The table is
 * built by Base64-decoding strings and then applying DES or AES decryption or a repeating-key XOR,
 * with every array index read from a shared int table. Each render pass reads the plugin's paint
 * switch, start time and lap count, the tracker's collected count and the configured reward type,
 * and every rate goes through perHour.
 */
package gg.normetro.lorriRa.overlay;

import lorrira.tasks.RewardTracker;
import lorrira.tasks.TomeSet;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class LorriRaInfoBox extends OverlayPanel {

    private static int[] constants;
    private static String[] labels;

    static {
        // The int table must be filled first, since initLabels sizes and indexes the label array
        // with it.
        initConstants();
        initLabels();
    }

    private static void initConstants() {
        constants = new int[14];
        constants[0] = 10;
        constants[1] = 0;
        constants[2] = 193;
        constants[3] = 20;
        constants[4] = 1;
        constants[5] = 2;
        constants[6] = 3;
        constants[7] = 1000;
        constants[8] = 4;
        constants[9] = 5;
        constants[10] = 1375;
        constants[11] = 6;
        constants[12] = 7;
        constants[13] = 8;
    }

    private static void initLabels() {
        // The array has seven slots (constants[12]), and render reads indices 0 to 6 as its title,
        // line labels and two-argument format texts.
        labels = new String[constants[12]];
        labels[constants[1]] = decryptDes("", "");
        labels[constants[4]] = decryptDes("", "");
        labels[constants[5]] = decryptAes("", "");
        labels[constants[6]] = decryptDes("", "");
        labels[constants[8]] = decodeXor("", "");
        labels[constants[9]] = decodeXor("", "");
        labels[constants[11]] = decodeXor("", "");
    }

    private static String decryptDes(final String data, final String key) {
        try {
            // The key is the digest of the UTF-8 key text cut to 8 bytes (constants[13]), which is
            // the DES key length; Arrays.copyOf pads with zero bytes if the digest is shorter.
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[13]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE. Any failure is printed and null is returned, so that
            // label stays null.
            cipher.init(constants[5], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptAes(final String encrypted, final String key) {
        try {
            // The whole digest is used as the key, so the digest length decides the key size.
            SecretKeySpec secretKey = new SecretKeySpec(
                    MessageDigest.getInstance("") .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[5], secretKey);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(final String data, final String key) {
        // Each decoded char is XORed with the key char at j modulo the key length, so the key
        // repeats: with a 3-char key, chars 0, 3 and 6 all use key char 0. Nothing is caught here,
        // so a thrown exception fails class initialisation.
        String decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        int j = constants[1];
        char[] keyChars = key.toCharArray();
        char[] chars = decoded.toCharArray();
        int length = chars.length;

        for(int i = constants[1]; i < length; i++) {
            char c = chars[i];
            decrypted.append((char)(c ^ keyChars[j % keyChars.length]));
            j++;
        }

        return String.valueOf(decrypted);
    }

    private final LorriRaPlugin plugin;
    private final RewardTracker rewardTracker;
    private final TaskManager taskManager;
    private final LorriRaConfig config;

    @Inject
    private LorriRaInfoBox(LorriRaPlugin plugin, LorriRaConfig config, RewardTracker rewardTracker) {
        this.plugin = plugin;
        // The task manager is taken from the plugin once, at construction.
        this.taskManager = plugin.getManager();
        this.config = config;
        this.rewardTracker = rewardTracker;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /**
     * Scales count to an hourly rate as count × 3,600,000 ms ÷ elapsed ms since the plugin's
     * start. For example, 30 laps in 30 minutes gives 30 × 3,600,000 / 1,800,000 = 60. A zero
     * duration returns 0 and skips the division, and the result is truncated to int before
     * widening to long.
     */
    public long perHour(int count) {
        Duration elapsed = Duration.between(this.plugin.getStarted(), Instant.now());
        if (elapsed.isZero()) return 0L;
        return (int) ((double) count * Duration.ofHours(1L).toMillis() / elapsed.toMillis());
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // Returning null draws nothing for this frame.
        if (this.plugin.isPaintDisabled()) return null;

        // Sets a 10-pixel border on every side.
        this.panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        this.panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(labels[constants[1]])
                .build());

        // The preferred width is 193 + 20 = 213 pixels, with the height given as 0.
        this.panelComponent.setPreferredSize(new Dimension(constants[2] + constants[3], constants[1]));
        Duration elapsed = Duration.between(this.plugin.getStarted(), Instant.now());

        this.panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[4]])
                .right(Time.format(elapsed))
                .build());

        // The laps line fills the format text at index 3 with the raw lap count and its hourly
        // rate.
        int lapsPerHour = (int) perHour(this.plugin.getLaps());
        this.panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[constants[5]])
                .right(String.format(labels[constants[6]], this.plugin.getLaps(), lapsPerHour))
                .build());

        // The XP tome branch multiplies both the total and the rate by 1.375 using integer math,
        // so 200 collected shows 200 × 1375 / 1000 = 275. The rate is scaled only after perHour
        // has already truncated it.
        if (config.reward() == TomeSet.XP_TOME) {
            // collected amount scaled by 1375 / 1000
            int xpPerHour = (int) (perHour(rewardTracker.getCollected()) * constants[10]) / constants[7];
            this.panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[constants[8]])
                    .right(String.format(labels[constants[9]], rewardTracker.getCollected() * constants[10] / constants[7], xpPerHour))
                    .build());
        } else {
            // Any other reward uses its own label and shows the unscaled count and rate.
            int rewardsPerHour = (int) perHour(rewardTracker.getCollected());
            this.panelComponent.getChildren().add(LineComponent.builder()
                    .left(config.reward().getLabel())
                    .right(String.format(labels[constants[11]], rewardTracker.getCollected(), rewardsPerHour))
                    .build());
        }

        // OverlayPanel's render lays out and draws the children added above.
        return super.render(graphics);
    }
}
