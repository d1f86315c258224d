package lorrira.tasks;

import java.util.ArrayList;

/**
 * List holding two fixed item ids, added in table order at construction.
 */
class ItemIdSetFour extends ArrayList<Integer>
{
    private static int[] constants;

    static
    {
        initConstants();
    }

    ItemIdSetFour()
    {
        this.add(constants[0]);
        "".length();
        this.add(constants[1]);
        "".length();
    }

    private static void initConstants()
    {
        constants = new int[2];
        constants[0] = -(~0x2368 & 0x6369) & (~0x3210 & 0x73D6);
        constants[1] = -(~0x100 & 0x7707) & (~0x840 & 0x7FFF);
    }
}
