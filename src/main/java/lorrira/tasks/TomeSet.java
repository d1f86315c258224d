/*
 * Lists the trek rewards, pairing each with a display label, its index among the reward choices
 * and the item ids that count as that reward.
 */
package lorrira.tasks;

import java.util.List;

/**
 * The trek's reward choices: each one's item ids and its place in the reward interface (274:6).
 */
public enum TomeSet {
    PURE_ESSENCE("Pure essence", 0, new ItemIdSetOne()),
    BOW_STRINGS("Bow strings", 1, new ItemIdSetTwo()),
    SILVER_BARS("Silver bars", 2, new ItemIdSetThree()),
    /**
     * Indexes run 0 to 2 and then 4 to 7, so no entry uses 3.
     */
    COAL_AND_IRON("Coal and iron ore", 4, new ItemIdSetFour()),
    WATERMELON_SEEDS("Watermelon seeds", 5, new ItemIdSetFive()),
    RAW_LOBSTERS("Raw lobsters", 6, new ItemIdSetSix()),
    XP_TOME("XP tome", 7, new ItemIdSetSeven());

    private final String label;
    private final int widgetIndex;
    /**
     * getItemIds hands out this same list object, so every caller shares it.
     */
    private final List<Integer> itemIds;

    TomeSet(String label, int widgetIndex, List<Integer> itemIds) {
        this.label = label;
        this.widgetIndex = widgetIndex;
        this.itemIds = itemIds;
    }

    public String getLabel() {
        return label;
    }

    public int getWidgetIndex() {
        return widgetIndex;
    }

    public List<Integer> getItemIds() {
        return itemIds;
    }
}
