package squire.gg.hunter.overlay;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskManager;

import app.gartavia.task.GartaviaTrapTracker;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import squire.gg.hunter.SquireGartaviaPlugin;

public class GartaviaInfoBox extends OverlayPanel
{

	private final TaskManager taskManager;
	private final GartaviaTrapTracker trapTracker;

	private final SquireGartaviaPlugin plugin;

	@Inject
	private GartaviaInfoBox(SquireGartaviaPlugin plugin, GartaviaTrapTracker trapTracker)
	{
		this.plugin = plugin;
		taskManager = plugin.getManager();
		this.trapTracker = trapTracker;
		setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	public long perHour(int amt)
	{
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		if (!duration.isZero())
		{
			return (int) ((double) amt * Duration.ofHours(1).toMillis() / duration.toMillis());
		}
		return 0;
	}

	// Title and line texts of the overlay
	private static String[] labels;

	@Override
	public Dimension render(Graphics2D graphics)
	{

		if (plugin.isPaintDisabled())
		{
			return null;
		}

		Duration duration = Duration.between(plugin.getStarted(), Instant.now());

		panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(labels[0])
				.build());


		panelComponent.getChildren().add(LineComponent.builder()
				.left(labels[1])
				.right(Time.format(duration))
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(labels[2])
				.right(labels[3])
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(labels[4])
				.right(trapTracker.getState().toString())
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(labels[5])
				.right(String.valueOf(plugin.isActive()))
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(labels[6])
				.right(taskManager.getCurrentTask())
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(labels[7])
				.right("" + SquireGartaviaPlugin.getCount())
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(labels[8])
				.right("" + perHour(SquireGartaviaPlugin.getCount()))
				.build());


		// Set overlay width
		panelComponent.setPreferredSize(new Dimension(
				258 + 20,
				0));

		return super.render(graphics);
	}

	private static void loadLabels() {
		labels = new String[9];
		labels[0] = xorDecode("", "");
		labels[1] = xorDecode("", "");
		labels[2] = desDecode("", "");
		labels[3] = desDecode("", "");
		labels[4] = xorDecode("", "");
		labels[5] = xorDecode("", "");
		labels[6] = xorDecode("", "");
		labels[7] = desDecode("", "");
		labels[8] = desDecode("", "");
	}

	// Decrypts a Base64 DES ciphertext with a key taken from the digest of the given key
	private static String desDecode(String s, String s2) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), 8), ("DES"));
			Cipher instance = Cipher.getInstance(("DES"));
			instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	static {
		loadLabels();
	}

	// Decodes a Base64 string whose characters are XOR-ed with a repeating key
	private static String xorDecode(String s, String k) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = k.toCharArray();
		int n = 0;
		final char[] charArray2 = s.toCharArray();
		for (int length = charArray2.length, i = 0; i < length; i++) {
			final char c = charArray2[i];
			sb.append((char) (c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}
}
