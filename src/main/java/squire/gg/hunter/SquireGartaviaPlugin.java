package squire.gg.hunter;

import com.google.inject.Provides;

import gg.squire.client.plugins.SquirePlugin;

import app.gartavia.task.SupplyCheckTask;
import app.gartavia.task.TileObjectTracker;
import app.gartavia.task.BankingTask;
import app.gartavia.task.StaminaPotionTask;
import app.gartavia.task.GartaviaFindTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import squire.gg.hunter.overlay.GartaviaInfoBox;

@Extension
@PluginDescriptor(
		name = "Squire Gartavia"
)
public class SquireGartaviaPlugin extends SquirePlugin
{
	private static final Logger log = LoggerFactory.getLogger(SquireGartaviaPlugin.class);

	// Chat message fragments that the chat handler reacts to
	private static final String[] triggers = {
			xorDecode("", ""),
			xorDecode("", ""),
			desDecode("", "")
	};

	@Inject
	private OverlayManager overlayManager;
	@Inject
	private GartaviaInfoBox infoBox;

	public static boolean gartaviaAlert;

	@Inject
	private TileObjectTracker tracker;

	@Getter
	private boolean active;

	@Inject
	private EventBus eventBus;

	private boolean running;

	private static int count;


	@Getter
	private Instant started;

	@Provides
	SquireGartaviaConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireGartaviaConfig.class);
	}

	@Override
	protected void onStart()
	{
		started = Instant.now();
		running = false;
		overlayManager.add(infoBox);
		eventBus.register(tracker);
		tracker.rescan();
	}

	@Override
	protected void onStop()
	{
		started = null;
		running = false;
		count = 0;
		tracker.reset();
		overlayManager.remove(infoBox);
		eventBus.unregister(tracker);
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	@Override
	protected Class<?>[] tasks() {
		return new Class<?>[]{
				SupplyCheckTask.class,
				GartaviaFindTask.class,
				BankingTask.class,
				StaminaPotionTask.class
		};
	}

	public boolean isRunning()
	{
		return running;
	}

	public void setRunning(boolean running)
	{
		this.running = running;
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		String message = event.getMessage();

		if (message.contains(triggers[0]))
		{
			gartaviaAlert = !gartaviaAlert;
		}
		if (message.contains(triggers[1]))
		{
			count += 1;
		}
		if (message.contains(triggers[2]))
		{
			setRunning(true);
		}
	}

	public static int getCount()
	{
		return count;
	}

	// Decodes a Base64 string whose characters are XOR-ed with a repeating key
	private static String xorDecode(String data, String key)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		final char[] dataChars = data.toCharArray();
		for (int length = dataChars.length, i = 0; i < length; i++)
		{
			final char c = dataChars[i];
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}
		return String.valueOf(sb);
	}

	// Decrypts a Base64 DES ciphertext with a key taken from the digest of the given key
	private static String desDecode(String data, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

}
