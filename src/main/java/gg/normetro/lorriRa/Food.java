package gg.normetro.lorriRa;

/**
 * Food to eat, with its item id and the hitpoints it heals.
 */
public enum Food {
    LOBSTER(379, 12),
    SWORDFISH(373, 14),
    MONKFISH(7946, 16),
    SHARK(385, 20);

    private final int itemId;
    private final int healAmount;

    Food(int itemId, int healAmount) {
        this.itemId = itemId;
        this.healAmount = healAmount;
    }

    public int getItemId() {
        return itemId;
    }

    public int getHealAmount() {
        return healAmount;
    }
}
