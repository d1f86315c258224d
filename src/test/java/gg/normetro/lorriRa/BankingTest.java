/*
 * Drives the bank-tome claim mode and BankingTask through a TestHost, checking the exact actions
 * that each tick or run records in the stubbed world. tick() and actions() both clear the record,
 * so each assertion sees only what the last step did.
 */
package gg.normetro.lorriRa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import lorrira.tasks.BankingTask;
import lorrira.tasks.BankingTask2;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class BankingTest {

    /**
     * Counts tome reads, which are actions starting "interact Tome", matching the name given to
     * the bank item below.
     */
    private static long used(List<String> actions) {
        return actions.stream().filter(a -> a.startsWith("interact Tome")).count();
    }

    @Test
    void claimsBankTomesByTicks() throws Exception {
        TestHost t = new TestHost("claimBankTomes=true");
        t.world.bank.add(new Item("Tome", 7782, 30));

        assertEquals(List.of("open bank"), t.tick());
        // The second tick takes 28 of the 30 tomes in the bank.
        assertEquals(List.of("withdraw 28 x 7782"), t.tick());
        assertEquals(28, t.world.inventory.size());
        // With perTick at its default of 1, one tome is read per tick; after it is set to 3, the
        // next tick reads three.
        assertEquals(1, used(t.tick()));
        t.set("perTick", 3);
        assertEquals(3, used(t.tick()));
        t.world.inventory.clear();
        t.world.bank.clear();
        // With the bank and the inventory both empty, the tick records nothing and the manager
        // ends up stopped.
        assertEquals(List.of(), t.tick());
        assertTrue(t.plugin.getManager().isStopped());

        t.set("claimBankTomes", false);
        // With claim mode off, BankingTask2 returns false and records nothing.
        assertFalse(t.create(BankingTask2.class).run());
        assertEquals(List.of(), t.actions());
    }

    @Test
    void eatsAndHealsInTheBank() throws Exception {
        TestHost t = new TestHost("claimBankTomes=true");
        BankingTask task = t.create(BankingTask.class);
        t.world.levels.put(Skill.HITPOINTS, 70);
        t.world.boostedLevels.put(Skill.HITPOINTS, 31);
        t.world.inventory.add(new Item("Shark", 385, 1));

        // The task does nothing while the plugin is inactive, even with 31 of 70 hitpoints and a
        // shark held.
        assertFalse(task.run());
        assertEquals(List.of(), t.actions());

        t.plugin.setActive(true);
        assertTrue(task.run());
        assertTrue(t.actions().get(0).startsWith("interact Shark"));

        t.world.inventory.clear();
        t.world.bankOpen = true;
        // With no food held and the bank open, it withdraws two sharks, while hitpoints still read
        // 31 of 70.
        assertTrue(task.run());
        assertEquals(List.of("withdraw 2 x 385"), t.actions());
    }

    @Test
    void withdrawsTheSetupThenWalksBackToTheStart() throws Exception {
        TestHost t = new TestHost("claimBankTomes=true");
        BankingTask task = t.create(BankingTask.class);
        t.plugin.setActive(true);

        // Away from the bank, the first run walks to 3496,3211.
        assertTrue(task.run());
        assertEquals(List.of("walk to 3496,3211"), t.actions());

        t.world.bankOpen = true;
        task.run();
        assertEquals(List.of("withdraw 1 x 12625", "withdraw 1 x 946"), t.actions());

        t.world.inventory.add(new Item("Stamina potion(4)", 12625, 1));
        t.world.inventory.add(new Item("Knife", 946, 1));
        t.world.localPlayer = new Player(new WorldPoint(3496, 3215, 0));
        task.run();
        // Once both items are held next to the bank, it closes the bank and then walks to START's
        // tile; at START it returns false and turns the plugin off.
        assertEquals(List.of("close bank"), t.actions());
        task.run();
        assertEquals(List.of("walk to 3480,3238"), t.actions());

        t.world.localPlayer = new Player(TestHost.START);
        assertFalse(task.run());
        assertFalse(t.plugin.isActive());
    }
}
