// Stand-in for the client's settings interface (the real client is not served by any registry).
package net.runelite.client.config;

public interface Config
{
}
