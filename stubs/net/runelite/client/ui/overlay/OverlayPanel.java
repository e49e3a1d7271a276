// Stand-in for the client's overlay panel (the real client is not served by any registry): render draws the
// title and the lines added to the panel, a missing text as empty, keeps each row's text, then clears the panel.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.PanelComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();

	@Setter
	private OverlayPosition position;

	// The rows drawn by the last render: a title's text, or a line's left and right text split by a tab
	@Getter
	private final List<String> rows = new ArrayList<>();

	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		int width = panelComponent.getPreferredSize().width;
		int height = (panelComponent.getChildren().size() + 1) * metrics.getHeight();
		graphics.setColor(new Color(40, 40, 40, 200));
		graphics.fillRect(0, 0, width, height);
		rows.clear();
		int y = 0;
		for (Object child : panelComponent.getChildren())
		{
			y += metrics.getHeight();
			if (child instanceof TitleComponent)
			{
				TitleComponent title = (TitleComponent) child;
				String text = Objects.toString(title.getText(), "");
				graphics.setColor(title.getColor());
				graphics.drawString(text, (width - metrics.stringWidth(text)) / 2, y);
				rows.add(text);
				continue;
			}
			LineComponent line = (LineComponent) child;
			String left = Objects.toString(line.getLeft(), "");
			String right = Objects.toString(line.getRight(), "");
			graphics.setColor(Color.WHITE);
			graphics.drawString(left, 4, y);
			graphics.drawString(right, width - 4 - metrics.stringWidth(right), y);
			rows.add(left + "\t" + right);
		}
		panelComponent.getChildren().clear();
		return new Dimension(width, height);
	}
}
