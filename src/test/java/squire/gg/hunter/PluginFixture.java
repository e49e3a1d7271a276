/*
 * Gives every test a fresh client, host and plug-in, since JUnit makes a new instance for each
 * test method. Helpers change the client first and then post the matching event, so the plug-in
 * sees each change as it would in play and can read the new value back from the client. stopPlugin
 * unregisters the plug-in after each test, so no handler carries over.
 */
package squire.gg.hunter;

import app.gartavia.task.LocationInfo;

import gg.squire.client.plugins.PluginHost;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.GroundObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GroundObjectSpawned;
import net.runelite.api.events.VarbitChanged;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

// Loads the plug-in into the stand-in host for each test: logged in, map region 14907 loaded,
// the player on a start place with its start object, a stamina potion in the inventory
public abstract class PluginFixture
{
	/**
	 * The SOUTH start place, (3700, 3782, 0).
	 */
	protected static final WorldPoint START = LocationInfo.SOUTH.getLocation();

	/**
	 * Building this client makes it the current one, so items and objects record into this test's
	 * client.
	 */
	protected final Client client = new Client();
	protected final PluginHost host = new PluginHost(client);
	protected final GameObject startObject = new GameObject(30519, "Start object", START, "Inspect");
	protected SquireGartaviaPlugin plugin;

	@BeforeEach
	protected void startPlugin() throws ReflectiveOperationException
	{
		// The world is set up before start, so the plug-in finds the region loaded and the start
		// object tracked from its first moment.
		client.setMapRegions(new int[]{14907});
		client.getObjects().add(startObject);
		client.setLocalPlayer(new Player(START));
		client.getInventory().add(potion());
		plugin = host.start(SquireGartaviaPlugin.class);
	}

	@AfterEach
	protected void stopPlugin()
	{
		host.stop();
	}

	protected <T> T get(Class<T> type)
	{
		// The plug-in's own injector, so tests get the instances it uses.
		return host.getInjector().getInstance(type);
	}

	protected void post(Object event)
	{
		host.getEventBus().post(event);
	}

	protected void spawn(TileObject object)
	{
		// The object is added to the client before the event, so handlers that search the client
		// find it. Only GameObject and GroundObject work, since any other TileObject fails the
		// cast.
		client.getObjects().add(object);
		post(object instanceof GameObject ? new GameObjectSpawned((GameObject) object) : new GroundObjectSpawned((GroundObject) object));
	}

	protected void setVarbit(int varbitId, int value)
	{
		// The value is stored first so that handlers reading getVarbitValue see it, not the
		// default 0.
		client.getVarbits().put(varbitId, value);
		post(new VarbitChanged(varbitId, value));
	}

	protected void setConfig(String key, Object value)
	{
		// The group matches @ConfigGroup on SquireGartaviaConfig.
		host.getConfigManager().setConfiguration("squiregartavia", key, value);
	}

	protected static Item potion()
	{
		return new Item(12625, "Stamina potion(4)", 1, "Drink");
	}
}
