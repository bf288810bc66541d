// Stand-in for the Bukkit server API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	public abstract void onEnable();

	public Command getCommand(String name)
	{
		return Bukkit.getServer().getPluginCommand(name);
	}
}
