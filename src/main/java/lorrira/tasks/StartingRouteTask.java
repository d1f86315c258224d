package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.util.Random;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Starting route")
public class StartingRouteTask extends Task {
    // Packed widget id: group 329, child 21
    private static final int WIDGET_ID = 329 << 16 | 21;
    private final Client client;
    private final LorriRaPlugin plugin;
    private final Random random = new Random();
    // Run energy above which running is switched back on; re-rolled after each toggle
    private int targetRunEnergy = this.random.nextInt(10) + 20;

    @Inject
    public StartingRouteTask(LorriRaPlugin plugin, Client client) {
        this.plugin = plugin;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (this.plugin.isStarted()) {
            Widget widget = this.client.getWidget(WIDGET_ID);

            if (widget != null) {
                widget.interact(1, 57, -1, widget.getId());
                return true;
            }
        }

        Player local = Players.getLocal();

        if (local == null) {
            return false;
        }

        if (!this.plugin.getStartArea().contains(local) && !this.plugin.getEndArea().contains(local)) {
            if (!local.isMoving() && !local.isAnimating()) {
                return false;
            }

            if (!Movement.isRunEnabled() && Movement.getRunEnergy() > this.targetRunEnergy) {
                Movement.toggleRun();
                this.targetRunEnergy = this.random.nextInt(10) + 20;

                return true;
            }

            return false;
        }

        return false;
    }

}
