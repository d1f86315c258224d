/*
 * Exercises the trek steps: picking a route and turning run on, copying trek state from varbits
 * into the plugin, and finding a path across a bog of tiles. The bog test chains its steps in
 * order: sort the tiles with DistanceComparator, turn them into a grid, solve it with GridSolver,
 * map the solution back to tiles, then pick the tile after the player's.
 */
package gg.normetro.lorriRa;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import lorrira.tasks.BaseTask;
import lorrira.tasks.BogTask;
import lorrira.tasks.DistanceComparator;
import lorrira.tasks.GridSolver;
import lorrira.tasks.StartingRouteTask;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.Test;

class TrekTest {

    @Test
    void routeIsPickedAndRunSwitchedBackOn() throws Exception {
        TestHost t = new TestHost("claimBankTomes=true");
        StartingRouteTask task = t.create(StartingRouteTask.class);
        // Packs group 329 and child 21: 329 * 65536 + 21 = 21561365, the id that the widget
        // records as its last argument.
        int routeId = 329 << 16 | 21;
        t.world.widgets.put(routeId, new Widget(routeId));

        assertTrue(task.run());
        assertEquals(List.of("interact widget 329:21: 1, 57, -1, " + routeId), t.actions());

        t.world.widgets.clear();
        t.world.localPlayer = new Player(new WorldPoint(3460, 3300, 0));
        t.world.localPlayer.moving = true;
        t.world.runEnergy = 19;
        // Away from the route, moving and with 19 run energy, the task does nothing; at 100 energy
        // it turns run on.
        assertFalse(task.run());
        assertEquals(List.of(), t.actions());

        t.world.runEnergy = 100;
        assertTrue(task.run());
        assertEquals(List.of("toggle run"), t.actions());
        assertTrue(t.world.runEnabled);
    }

    @Test
    void trekEventIsCopiedAndGatesTheEvade() throws Exception {
        TestHost t = new TestHost("claimBankTomes=true");
        int[] evaded = {0};
        BaseTask task = new BaseTask(t.plugin, 7) {
            @Override
            public boolean evade() {
                return ++evaded[0] > 0;
            }
        };
        // Varbit 1957 is copied into getTrekEvent and 6719 into getTomes. run returns true only in
        // the first case, where 1957 equals the task's 7 and 6719 is 1.
        t.world.varbits.put(1957, 7);
        t.world.varbits.put(6719, 1);

        assertTrue(task.run());
        assertEquals(7, t.plugin.getTrekEvent());
        assertEquals(1, t.plugin.getTomes());

        t.world.varbits.put(6719, 2);
        assertFalse(task.run());
        assertEquals(2, t.plugin.getTomes());

        t.world.varbits.put(6719, 1);
        t.world.varbits.put(1957, 8);
        assertFalse(task.run());
        assertEquals(8, t.plugin.getTrekEvent());

        // Once the plugin is active, 1957 is no longer copied, and evade was called exactly once
        // across all four runs.
        t.plugin.setActive(true);
        t.world.varbits.put(1957, 7);
        assertFalse(task.run());
        assertEquals(8, t.plugin.getTrekEvent());
        assertEquals(1, evaded[0]);
    }

    @Test
    void bogPathRunsDownTheOpenColumn() throws Exception {
        TestHost t = new TestHost("claimBankTomes=true");
        BogTask bog = t.create(BogTask.class);
        List<TileObject> tiles = new ArrayList<>();
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 10; col++) {
                // Five rows of ten tiles, north row first and west to east in each row; only
                // column 2 has id 13838.
                tiles.add(new TileObject("Bog", col == 2 ? 13838 : 1, new WorldPoint(3400 + col, 3304 - row, 0)));
            }
        }
        List<TileObject> sorted = new ArrayList<>(tiles);
        Collections.shuffle(sorted, new Random(1));
        // Sorting a seeded shuffle restores the creation order, which the index-based checks below
        // rely on.
        sorted.sort(new DistanceComparator(bog));
        assertEquals(tiles, sorted);

        int[][] grid = bog.buildGrid(sorted);
        assertEquals(1, grid[3][2]);
        assertEquals(0, grid[3][3]);
        // The & gives 1 only when all three cells are 1.
        assertEquals(1, grid[0][5] & grid[6][5] & grid[8][9]);

        int[][] solved = GridSolver.solve(grid);
        int[][] expected = new int[5][10];
        for (int[] row : expected) {
            row[2] = 1;
        }
        assertArrayEquals(expected, solved);
        // Both solves return 5 rows of 10: the open column alone, and all zeros for an all-zero 10
        // by 10 grid.
        assertArrayEquals(new int[5][10], GridSolver.solve(new int[10][10]));

        List<TileObject> path = bog.findPath(solved, sorted);
        // Each tile index is row * 10 + 2, so the path runs down column 2 from north to south.
        assertEquals(List.of(tiles.get(2), tiles.get(12), tiles.get(22), tiles.get(32), tiles.get(42)), path);

        t.world.localPlayer = new Player(path.get(1).getWorldLocation());
        // Standing on path[1] gives path[2]; standing at START, away from the bog, gives path[0].
        assertSame(path.get(2), bog.findTileNextToPlayer(path));
        t.world.localPlayer = new Player(TestHost.START);
        assertSame(path.get(0), bog.findTileNextToPlayer(path));
    }
}
