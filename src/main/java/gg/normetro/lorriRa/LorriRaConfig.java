/*
 * Declares the plugin's settings under the "lorrira" group, each with a default that the client
 * returns until a user or a test changes it. The tests and the example host write these keys by
 * their keyName strings through ConfigManager, so renaming a key cuts that setting off from them.
 */
package gg.normetro.lorriRa;

import lorrira.tasks.TomeSet;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("lorrira")
public interface LorriRaConfig extends Config {
    @ConfigItem(keyName = "reward", name = "Reward", description = "The reward to pick at the end of a trek")
    default TomeSet reward() {
        return TomeSet.XP_TOME;
    }

    @ConfigItem(keyName = "food", name = "Food", description = "The food to eat, and to heal with in the bank")
    default Food food() {
        return Food.SHARK;
    }

    @ConfigItem(keyName = "healInBank", name = "Heal in bank", description = "Heal at the bank before a trek")
    default boolean healInBank() {
        return true;
    }

    @ConfigItem(keyName = "hpToBank", name = "Hitpoints to bank", description = "Go to the bank at or under these hitpoints")
    default int hpToBank() {
        return 20;
    }

    /**
     * The plugin test with stamina=3 expects "withdraw 3 x 12625", so this count becomes the
     * stamina quantity in the inventory setup.
     */
    @ConfigItem(keyName = "stamina", name = "Stamina potions", description = "Stamina potions to take, 0 for none")
    default int stamina() {
        return 1;
    }

    @ConfigItem(keyName = "claimBankTomes", name = "Claim bank tomes", description = "Only withdraw the XP tomes in the bank and read them")
    default boolean claimBankTomes() {
        return false;
    }

    /**
     * Raising this to 3 makes a single tick read three tomes in the banking test.
     */
    @ConfigItem(keyName = "perTick", name = "Tomes per tick", description = "Tomes read each tick when claiming bank tomes")
    default int perTick() {
        return 1;
    }

    @ConfigItem(keyName = "bankXPTomes", name = "Bank XP tomes", description = "Keep won XP tomes instead of reading them")
    default boolean bankXPTomes() {
        return false;
    }
}
