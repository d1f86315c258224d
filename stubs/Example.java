// Stand-in of the host: plays the game client's part once: a fresh world, settings, the plugin loaded, ten ticks, one render, the plugin turned off.
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import lorrira.tasks.TomeSet;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

public class Example
{
	/** Each argument is key=value, set on the plugin's config group. */
	public static void main(String[] args) throws Exception
	{
		Client world = new Client();
		world.localPlayer = new Player(new LorriRaPlugin().getStartArea().getCenter());
		world.levels.put(Skill.HITPOINTS, 70);
		world.runEnergy = 100;
		world.bank.add(new Item("Tome of experience", TomeSet.XP_TOME.getItemIds().get(0), 30));
		world.bank.add(new Item("Stamina potion(4)", 12625, 4));
		world.bank.add(new Item("Knife", 946, 1));

		Injector host = PluginManager.createHost(world);
		ConfigManager configManager = host.getInstance(ConfigManager.class);
		world.bank.add(new Item("Food", configManager.getConfig(LorriRaConfig.class).food().getItemId(), 20));
		String group = LorriRaConfig.class.getAnnotation(ConfigGroup.class).value();
		for (String arg : args)
		{
			String[] setting = arg.split("=", 2);
			configManager.setConfiguration(group, setting[0], setting[1]);
		}
		LorriRaPlugin plugin = PluginManager.loadPlugin(host, LorriRaPlugin.class);

		TaskManager manager = plugin.getManager();
		// Unlike the game client, which keeps ticking until the plugin is turned off, this runs
		// exactly ten ticks.
		for (int tick = 1; tick <= 10; tick++)
		{
			int before = world.actions.size();
			manager.tick();
			for (String action : world.actions.subList(before, world.actions.size()))
			{
				System.out.println("tick " + tick + ": " + action);
			}
			if (manager.isStopped())
			{
				System.out.println("tick " + tick + ": the plugin has stopped");
			}
			else if (world.actions.size() == before)
			{
				System.out.println("tick " + tick + ": nothing");
			}
		}

		// Overlays are drawn once onto an off-screen 300 by 150 image, not the game canvas, and an
		// overlay that throws is only printed.
		BufferedImage image = new BufferedImage(300, 150, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		for (Overlay overlay : host.getInstance(OverlayManager.class).getOverlays())
		{
			try
			{
				overlay.render(graphics);
			}
			catch (RuntimeException e)
			{
				System.out.println("Error rendering overlay " + overlay.getClass().getSimpleName() + ": " + e);
			}
		}
		graphics.dispose();
		new File("target").mkdirs();
		ImageIO.write(image, "png", new File("target/overlay.png"));
		System.out.println("overlay written to target/overlay.png");

		PluginManager.unloadPlugin(host, plugin);
		System.out.println("plugin turned off, overlays left: " + host.getInstance(OverlayManager.class).getOverlays().size());
	}
}
