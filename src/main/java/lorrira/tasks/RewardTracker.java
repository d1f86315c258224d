package lorrira.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.events.InventoryChanged;

/**
 * Counts reward items added to the inventory. No other counter is written in this class, so those
 * getters always return 0.
 */
@Singleton
public class RewardTracker
{
    private int remaining;
    private int step;
    private int offset;
    private int collected;
    private int total;
    private int goal;
    private int progress;
    private int bonus;

    private final LorriRaConfig config;
    private static int[] constants;
    private final LorriRaPlugin plugin;

    static
    {
        initConstants();
    }

    public int getGoal()
    {
        return this.goal;
    }

    public int getProgress()
    {
        return this.progress;
    }

    public int getCollected()
    {
        return this.collected;
    }

    public int getTotal()
    {
        return this.total;
    }

    public void resetCollected()
    {
        // constants[0] is 0, so this zeroes the count.
        this.collected = constants[0];
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isSame(Object first, Object second)
    {
        return first == second;
    }

    public int getRemaining()
    {
        return this.remaining;
    }

    @Subscribe
    public void onInventoryChanged(final InventoryChanged event)
    {
        // Only additions count, and removals never lower the total. The reward ids are read from
        // config on every event, so a changed setting applies at once.
        if (isSame(event.getChangeType(), InventoryChanged.ChangeType.ITEM_ADDED) && isNonZero(this.config.reward().getItemIds().contains(event.getItemId()) ? 1 : 0))
        {
            // Adds the whole added amount, not one per event.
            this.collected += event.getAmount();
        }
    }

    @Inject
    RewardTracker(final LorriRaConfig config, final LorriRaPlugin plugin)
    {
        this.plugin = plugin;
        this.config = config;
    }

    private static void initConstants()
    {
        constants = new int[1];
        constants[0] = (0xFF ^ 0xC3) & ~(0x3A ^ 0x6);
    }

    public int getStep()
    {
        return this.step;
    }

    public int getOffset()
    {
        return this.offset;
    }

    public int getBonus()
    {
        return this.bonus;
    }
}
