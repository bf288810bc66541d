/*
 * Handles the /tpa command: a player with the caldanex.tpa permission names one online player, and
 * a request from sender to target is stored in the map returned by Main.getInstance().getTpa() and
 * announced to both players. Each request also schedules a delayed expiry task, which uses the
 * local token map to decide whether it may still remove that request.
 */
package caldanex;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Tpa implements CommandExecutor
{
	/**
	 * Maps each requester to a fresh token for their most recent scheduled expiry, so a timer
	 * holding an older token finds no match and does nothing.
	 */
	private final Map<Player, Object> requests = new HashMap<Player, Object>();

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("tpa"))
		{
			if (sender instanceof Player)
			{
				if (!sender.hasPermission("caldanex.tpa"))
				{
					sender.sendMessage("§cYou don't have permissions to execute this command");
					return true;
				}
				if (args.length == 1)
				{
					Player target = Bukkit.getServer().getPlayerExact(args[0]);
					final Player requester = (Player) sender;
					// Reference comparison; a null target passes this check and is caught by the
					// null check next.
					if (target != sender)
					{
						if (target != null)
						{
							// Only one pending request per requester is allowed; a second /tpa is
							// refused until the entry is removed.
							if (Main.getInstance().getTpa().containsKey(requester))
							{
								requester.sendMessage("§cYou have already request a teleport");
							} else
							{
								requester.sendMessage("§aTeleport request send to §e" + target.getPlayer().getName());
								Main.getInstance().getTpa().put(requester, target);
								target.sendMessage("§aTeleport request from §e" + requester.getPlayer().getName());
								target.sendMessage(
										"§aType §f/tpaccept §f" + requester.getPlayer().getName() + " §ato accept the request");
								target.sendMessage(
										"§aOr type §f/tpdeny §f" + requester.getPlayer().getName() + " §ato deny the request");
								System.out.println("[CaldaNex] " + requester.getPlayer().getName()
										+ " requested to teleport  to " + target.getPlayer().getName());
								final Player finalTarget = target;
								final Object request = new Object();
								requests.put(requester, request);
								BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
								Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("CaldaNex");
								// Runs on the main server thread after 2400 ticks, about 120
								// seconds at the nominal 20 ticks per second.
								scheduler.scheduleSyncDelayedTask(plugin, new Runnable()
								{
									public void run()
									{
										// Removes the entry only while this is the requester's latest
										// request and it still maps to this target.
										if (requests.remove(requester, request) && Main.getInstance().getTpa().remove(requester, finalTarget))
										{
											requester.sendMessage("§aTeleport request to §e" + finalTarget.getPlayer().getName() + "§a expired");
											finalTarget.sendMessage("§aTeleport request from §e" + requester.getPlayer().getName() + " §aexpired");
										}
									}
								}, 2400L);
							}
						} else
						{
							sender.sendMessage("§cPlayer not found");
						}
					} else
					{
						sender.sendMessage("§cYou can't teleport to yourself");
					}
				} else
				{
					sender.sendMessage("§fUse: /tpa <player>");
				}
			}
		}
		// Every path returns true, so Bukkit never prints the command's usage text.
		return true;
	}

}
