// Example: loads the plug-in into the stand-in host (stubs/) with a small scene in the hunting ground, runs a few
// ticks printing the current task and the actions recorded, posts a chat message, writes the info box to
// target/info-box.png and stops the plug-in.
import app.gartavia.task.LocationInfo;

import gg.squire.client.plugins.PluginHost;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;

import squire.gg.hunter.SquireGartaviaPlugin;

public class RunExample
{
	public static void main(String[] args) throws Exception
	{
		Client client = new Client();
		client.setMapRegions(new int[]{14907});
		WorldPoint start = LocationInfo.EAST.getLocation();
		client.getObjects().add(new GameObject(30519, "Start object", start, "Inspect"));
		client.setLocalPlayer(new Player(new WorldPoint(start.getX() + 1, start.getY(), 0)));
		client.getInventory().add(new Item(199, "Grimy guam leaf", 1));
		client.getInventory().add(new Item(2347, "Hammer", 1));
		client.getBank().add(new Item(12625, "Stamina potion(4)", 10, "Drink"));

		PluginHost host = new PluginHost(client);
		SquireGartaviaPlugin plugin = host.start(SquireGartaviaPlugin.class);
		for (int tick = 1; tick <= 5; tick++)
		{
			host.tick();
			System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " " + client.getActions());
			client.getActions().clear();
		}
		host.getEventBus().post(new ChatMessage("You catch something."));

		BufferedImage image = new BufferedImage(280, 170, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		host.getOverlayManager().getOverlays().get(0).render(graphics);
		graphics.dispose();
		File file = new File("target/info-box.png");
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
		System.out.println("info box written to " + file.getPath());
		host.stop();
	}
}
