package lorrira.tasks;

import java.util.ArrayList;

/**
 * List holding seven fixed item ids, added in table order. The static block fills the table before
 * any instance exists, so the constructor never reads empty slots.
 */
class ItemIdSetSeven extends ArrayList<Integer>
{
    private static int[] constants;

    static
    {
        initConstants();
    }

    ItemIdSetSeven()
    {
        this.add(constants[0]);
        "".length();
        this.add(constants[1]);
        "".length();
        this.add(constants[2]);
        "".length();
        this.add(constants[3]);
        "".length();
        this.add(constants[4]);
        "".length();
        this.add(constants[5]);
        "".length();
        this.add(constants[6]);
        "".length();
    }

    private static void initConstants()
    {
        constants = new int[7];
        constants[0] = -(~0x435 & 0x5B7) & (~0x10 & 0x1FF7);
        constants[1] = ~0x4090 & 0x5EFF;
        constants[2] = -(~0x2C20 & 0x6CB7) & (~0x2100 & 0x7FFF);
        constants[3] = ~0x101 & 0x1F73;
        constants[4] = ~0x4090 & 0x5EF3;
        constants[5] = -(~0x6E4 & 0x46E5) & (~0x2093 & 0x7EFF);
        constants[6] = ~0x208A & 0x3EFF;
    }
}
