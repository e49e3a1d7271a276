// Stand-in for the part of the host client that loads and runs a plug-in (the real client is not served by any
// registry): an injector with the client's bindings and the plug-in's module, the plug-in registered on the
// event bus, its tasks made through the injector; then one tick at a time, and stop.
package gg.squire.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.squire.client.plugins.fw.Task;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

@Getter
public class PluginHost
{
	private final Client client;
	private final EventBus eventBus = new EventBus();
	private final OverlayManager overlayManager = new OverlayManager();
	private final ConfigManager configManager = new ConfigManager();
	private Injector injector;
	private SquirePlugin plugin;

	public PluginHost(Client client)
	{
		this.client = client;
	}

	public <T extends SquirePlugin> T start(Class<T> type) throws ReflectiveOperationException
	{
		T started = type.getDeclaredConstructor().newInstance();
		injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(ConfigManager.class).toInstance(configManager);
		}, started);
		started.host = this;
		plugin = started;
		eventBus.register(started);
		List<Task> tasks = new ArrayList<>();
		for (Class<?> task : started.tasks())
		{
			tasks.add((Task) injector.getInstance(task));
		}
		started.getManager().setTasks(tasks);
		started.onStart();
		return started;
	}

	public void tick()
	{
		eventBus.post(new GameTick());
		plugin.getManager().tick();
	}

	public void stop()
	{
		plugin.onStop();
		eventBus.unregister(plugin);
	}
}
