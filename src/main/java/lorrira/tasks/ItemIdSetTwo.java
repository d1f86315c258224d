package lorrira.tasks;

import java.util.ArrayList;

/**
 * List holding one fixed item id, added at construction.
 */
class ItemIdSetTwo extends ArrayList<Integer>
{
    private static int[] constants;

    static
    {
        initConstants();
    }

    private static void initConstants()
    {
        constants = new int[1];
        constants[0] = ~0x3900 & 0x3FF2;
    }

    ItemIdSetTwo()
    {
        this.add(constants[0]);
        "".length();
    }
}
