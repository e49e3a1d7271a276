// Stand-in for the plug-in framework's base class (the real framework is not served by any registry):
// a Guice module, so that the plug-in's own @Provides methods are installed; PluginHost loads and runs it.
package gg.squire.client.plugins;

import com.google.inject.AbstractModule;

import gg.squire.client.plugins.fw.TaskManager;

import lombok.Getter;

public abstract class SquirePlugin extends AbstractModule
{
	@Getter
	private final TaskManager manager = new TaskManager();

	@Getter
	private boolean paintDisabled;

	PluginHost host;

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	@Override
	@SuppressWarnings("unchecked")
	protected void configure()
	{
		bind((Class<SquirePlugin>) getClass()).toInstance(this);
	}

	public void forceStop()
	{
		host.stop();
	}
}
