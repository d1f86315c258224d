/*
 * Loads the plugin through TestHost and checks its lifecycle: the start check, the overlay and
 * tasks it registers, the inventory setup rebuilt from settings, the reward counter fed by
 * InventoryChanged events, the logout rule, and what is left after unloading.
 */
package gg.normetro.lorriRa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.lorriRa.overlay.LorriRaInfoBox;

import java.util.List;

import lorrira.tasks.DropTask;
import lorrira.tasks.LogoutTask;
import lorrira.tasks.RewardTracker;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.InventoryChanged;
import net.unethicalite.api.events.InventoryChanged.ChangeType;

import org.junit.jupiter.api.Test;

class LorriRaPluginTest {

    @Test
    void startsInClaimModeWithItsInfoBoxTrackerAndSetupAndTurnsOff() throws Exception {
        // stamina=3 shows up below as the withdraw quantity of item 12625, next to one of item
        // 946.
        TestHost t = new TestHost("claimBankTomes=true", "stamina=3");

        assertEquals(List.of("open bank"), t.tick());
        assertTrue(t.host.getInstance(OverlayManager.class).getOverlays().stream().anyMatch(o -> o instanceof LorriRaInfoBox));
        assertTrue(t.plugin.getManager().getTasks().stream().anyMatch(task -> task instanceof DropTask));
        // The default reward is XP_TOME, so adding two of item 7782 raises the count to 2.
        t.post(new InventoryChanged(ChangeType.ITEM_ADDED, 7782, 2));
        assertEquals(2, t.create(RewardTracker.class).getCollected());
        t.plugin.getInventorySetup().withdraw();
        assertEquals(List.of("withdraw 3 x 12625", "withdraw 1 x 946"), t.actions());

        // After unloading, the overlay is gone and a new InventoryChanged event no longer changes
        // the count.
        PluginManager.unloadPlugin(t.host, t.plugin);
        assertTrue(t.host.getInstance(OverlayManager.class).getOverlays().isEmpty());
        t.post(new InventoryChanged(ChangeType.ITEM_ADDED, 7782, 2));
        assertEquals(2, t.create(RewardTracker.class).getCollected());
    }

    @Test
    void startCheckStopsThePluginWithNothingWorn() throws Exception {
        // With no settings, claimBankTomes stays false and the stubbed world has no equipment, so
        // the manager is already stopped when loading ends and no overlay is added.
        TestHost t = new TestHost();

        assertTrue(t.plugin.getManager().isStopped());
        assertTrue(t.host.getInstance(OverlayManager.class).getOverlays().isEmpty());
        assertEquals(List.of(), t.tick());
    }

    @Test
    void changedSettingRebuildsTheInventorySetup() throws Exception {
        TestHost t = new TestHost("claimBankTomes=true");

        // This is set after loading, yet withdraw asks for 4, so the setup follows the change
        // without a reload.
        t.set("stamina", 4);
        t.plugin.getInventorySetup().withdraw();
        assertEquals(List.of("withdraw 4 x 12625", "withdraw 1 x 946"), t.actions());
    }

    @Test
    void rewardTrackerCountsAddedItemsOfTheConfiguredReward() throws Exception {
        TestHost t = new TestHost("claimBankTomes=true");
        RewardTracker tracker = t.create(RewardTracker.class);

        // Only ITEM_ADDED counts, and only for ids of the chosen reward: the 3 is kept, while the
        // removal and item 7937 are ignored.
        t.post(new InventoryChanged(ChangeType.ITEM_ADDED, 7797, 3));
        t.post(new InventoryChanged(ChangeType.ITEM_REMOVED, 7797, 1));
        t.post(new InventoryChanged(ChangeType.ITEM_ADDED, 7937, 5));
        assertEquals(3, tracker.getCollected());

        // After the switch to PURE_ESSENCE, item 7937 counts and adds to the earlier total: 3 + 5
        // = 8.
        t.set("reward", "PURE_ESSENCE");
        t.post(new InventoryChanged(ChangeType.ITEM_ADDED, 7937, 5));
        assertEquals(8, tracker.getCollected());
    }

    @Test
    void logsOutWhenFinishedInTheStartOrEndArea() throws Exception {
        TestHost t = new TestHost("claimBankTomes=true");
        LogoutTask task = t.create(LogoutTask.class);

        // While the plugin is not finished, the task records no action.
        assertFalse(task.run());
        assertEquals(List.of(), t.actions());

        t.plugin.setFinished(true);
        // When finished, the task logs out at START and at 3436,3484, but records nothing at
        // 3460,3300.
        task.run();
        assertEquals(List.of("logout"), t.actions());

        t.world.localPlayer = new Player(new WorldPoint(3436, 3484, 0));
        task.run();
        assertEquals(List.of("logout"), t.actions());

        t.world.localPlayer = new Player(new WorldPoint(3460, 3300, 0));
        task.run();
        assertEquals(List.of(), t.actions());
    }
}
