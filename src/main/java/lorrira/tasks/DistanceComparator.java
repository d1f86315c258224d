/*
 * Orders tile objects by world position through compare, with a static initializer fixing the row
 * weight at 10.
 */
package lorrira.tasks;

import java.util.Comparator;

import net.runelite.api.TileObject;

public class DistanceComparator implements Comparator<TileObject> {
    final BogTask host;
    private static int[] sortMultipliers;

    // Sorts northern rows first, then by x within a row
    public int compareByWorldPosition(TileObject tileObject1, TileObject tileObject2) {
        // With weight 10, (x=5, y=2) gives -20+5 = -15 and (x=3, y=3) gives -30+3 = -27, so the
        // y=3 object sorts first.
        Integer sortKey1 = -tileObject1.getWorldY() * sortMultipliers[0] + tileObject1.getWorldX();
        Integer sortKey2 = -tileObject2.getWorldY() * sortMultipliers[0] + tileObject2.getWorldX();
        return sortKey1.compareTo(sortKey2);
    }

    public DistanceComparator(BogTask bogTask) {
        this.host = bogTask;
    }

    static {
        initSortMultipliers();
    }

    /**
     * Stores the single row weight read as sortMultipliers[0].
     */
    private static void initSortMultipliers() {
        int[] multipliers = new int[1];
        multipliers[0] = 10;
        sortMultipliers = multipliers;
    }

    @Override
    public int compare(TileObject tileObject1, TileObject tileObject2) {
        return compareByWorldPosition(tileObject1, tileObject2);
    }
}
