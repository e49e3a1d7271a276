// Stand-in for the plug-in framework's script log (the real framework is not served by any registry).
package gg.squire.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log
{
	private static final Logger log = LoggerFactory.getLogger("script");

	public static void info(String message)
	{
		log.info(message);
	}

	public static void debug(String message)
	{
		log.debug(message);
	}
}
