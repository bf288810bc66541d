// Stand-in for the Bukkit game server: loads the plug-in of plugin.yml; players join and type
// commands, and ticks pass, as console lines say (see README).
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();

	public Server() throws ReflectiveOperationException
	{
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet())
		{
			commands.put((String) name, new Command((String) name));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		pluginManager.plugins.put((String) yml.get("name"), plugin);
		plugin.onEnable();
	}

	public Player getPlayerExact(String name)
	{
		// The lookup here is case-sensitive, so a name that differs only in letter case gives null
		// in this stub, unlike Bukkit, whose getPlayerExact ignores case.
		return players.get(name);
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public Command getPluginCommand(String name)
	{
		return commands.get(name);
	}

	public void join(String name, double x, double y, double z, String... permissions)
	{
		players.put(name, new Player(name, x, y, z, permissions));
	}

	public boolean dispatch(String player, String command, String... args)
	{
		Command found = commands.get(command);
		if (found == null)
		{
			players.get(player).sendMessage("Unknown command");
			return false;
		}
		return found.execute(players.get(player), args);
	}

	public static void main(String[] args) throws ReflectiveOperationException
	{
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
		{
			String[] words = in.nextLine().trim().split(" +");
			if (words[0].equals("join"))
			{
				server.join(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						Double.parseDouble(words[4]), Arrays.copyOfRange(words, 5, words.length));
			} else if (words[0].equals("tick"))
			{
				server.scheduler.tick(Long.parseLong(words[1]));
			} else
			{
				server.dispatch(words[0], words[1], Arrays.copyOfRange(words, 2, words.length));
			}
		}
	}
}
