package lorrira.tasks;

import java.util.ArrayList;

/**
 * List holding one fixed item id, computed once at class load.
 */
class ItemIdSetSix extends ArrayList<Integer>
{
    private static int[] constants;

    static
    {
        initConstants();
    }

    private static void initConstants()
    {
        constants = new int[1];
        constants[0] = -(~0xC2D & 0x3EAF) & (~0x4804 & 0x7BFF);
    }

    ItemIdSetSix()
    {
        this.add(constants[0]);
        "".length();
    }
}
