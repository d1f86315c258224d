package lorrira.tasks;

import java.util.ArrayList;

/**
 * List holding one fixed item id, added at construction.
 */
class ItemIdSetThree extends ArrayList<Integer>
{
    private static int[] constants;

    static
    {
        initConstants();
    }

    private static void initConstants()
    {
        constants = new int[1];
        constants[0] = ~0x4483 & 0x4DB7;
    }

    ItemIdSetThree()
    {
        this.add(constants[0]);
        "".length();
    }
}
