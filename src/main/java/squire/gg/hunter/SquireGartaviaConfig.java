/*
 * Declares the plug-in's three settings in the squiregartavia group, each with a default. The
 * tests change them through ConfigManager with the same group and key names.
 */
package squire.gg.hunter;

import app.gartavia.task.EnergyRestoration;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiregartavia")
public interface SquireGartaviaConfig extends Config
{
	@ConfigItem(
			keyName = "useHerbSack",
			name = "Use herb sack",
			description = "Keep the herbs in a herb sack"
	)
	default boolean useHerbSack()
	{
		return false;
	}

	/**
	 * With NONE the potion tasks stay off, as the settings test in SquireGartaviaPluginTest
	 * expects.
	 */
	@ConfigItem(
			keyName = "useEnergyRestoration",
			name = "Energy restoration",
			description = "The potion that restores run energy"
	)
	default EnergyRestoration useEnergyRestoration()
	{
		return EnergyRestoration.STAMINA_POTION;
	}

	/**
	 * The banking test sets this to 3 and expects exactly "withdraw 3 x Stamina potion(4)".
	 */
	@ConfigItem(
			keyName = "quantity",
			name = "Quantity",
			description = "How many potions to take from the bank"
	)
	default int quantity()
	{
		return 5;
	}
}
