/*
 * Builds one stubbed world and host per test and applies the settings before loading the plugin,
 * so its startup sees them. It also gives shortcuts for config changes, event posts, plugin-scoped
 * instances and reading the action record.
 */
package gg.normetro.lorriRa;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;

/**
 * A fresh world with the plugin loaded through the host's loader, the player standing in the start area.
 */
class TestHost {
    static final WorldPoint START = new WorldPoint(3480, 3238, 0);

    final Client world = new Client();
    final Injector host = PluginManager.createHost(world);
    final LorriRaPlugin plugin;

    TestHost(String... settings) throws Exception {
        world.localPlayer = new Player(START);
        for (String setting : settings) {
            // Only the text between the first and second '=' becomes the value, and a setting
            // without '=' throws.
            String[] keyValue = setting.split("=");
            set(keyValue[0], keyValue[1]);
        }
        plugin = PluginManager.loadPlugin(host, LorriRaPlugin.class);
    }

    void set(String key, Object value) {
        // The group must match LorriRaConfig's @ConfigGroup, or the plugin never sees the value.
        host.getInstance(ConfigManager.class).setConfiguration("lorrira", key, value);
    }

    void post(Object event) {
        host.getInstance(EventBus.class).post(event);
    }

    <T> T create(Class<T> type) {
        return plugin.getInjector().getInstance(type);
    }

    /** The actions recorded since the last call. */
    List<String> actions() {
        // Copies and then clears the record, so each call returns only the actions since the
        // previous call.
        List<String> actions = new ArrayList<>(world.actions);
        world.actions.clear();
        return actions;
    }

    /**
     * Runs one manager tick and returns just that tick's actions.
     */
    List<String> tick() {
        plugin.getManager().tick();
        return actions();
    }
}
