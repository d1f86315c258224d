package lorrira.tasks;

import java.util.ArrayList;

/**
 * List holding one fixed item id, added at construction.
 */
class ItemIdSetOne extends ArrayList<Integer>
{
    private static int[] constants;

    static
    {
        initConstants();
    }

    private static void initConstants()
    {
        constants = new int[1];
        constants[0] = ~0x20E6 & 0x3FE7;
    }

    ItemIdSetOne()
    {
        this.add(constants[0]);
        "".length();
    }
}
