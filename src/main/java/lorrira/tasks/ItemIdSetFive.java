package lorrira.tasks;

import java.util.ArrayList;

/**
 * List holding one fixed item id, computed once at class load.
 */
class ItemIdSetFive extends ArrayList<Integer>
{
    private static int[] constants;

    static
    {
        initConstants();
    }

    ItemIdSetFive()
    {
        this.add(constants[0]);
        "".length();
    }

    private static void initConstants()
    {
        constants = new int[1];
        constants[0] = -(~0x2CD0 & 0x6FD7) & (~0x2000 & 0x77CF);
    }
}
