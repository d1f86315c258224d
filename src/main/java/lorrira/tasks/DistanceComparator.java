package lorrira.tasks;

import java.util.Comparator;

import net.runelite.api.TileObject;

public class DistanceComparator implements Comparator {
    final BogTask host;
    private static int[] sortMultipliers;

    // Sorts northern rows first, then by x within a row
    public int compareByWorldPosition(TileObject tileObject1, TileObject tileObject2) {
        Integer distance1 = -tileObject1.getWorldY() * sortMultipliers[0] + tileObject1.getWorldX();
        Integer distance2 = -tileObject2.getWorldY() * sortMultipliers[0] + tileObject2.getWorldX();
        return distance1.compareTo(distance2);
    }

    public DistanceComparator(BogTask bogTask) {
        this.host = bogTask;
    }

    static {
        initSortMultipliers();
    }

    private static void initSortMultipliers() {
        int[] multipliers = new int[1];
        multipliers[0] = 10;
        sortMultipliers = multipliers;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByWorldPosition((TileObject) o1, (TileObject) o2);
    }
}
