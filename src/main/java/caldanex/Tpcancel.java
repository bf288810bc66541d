/*
 * Handles /tpcancel <player>, letting a requester withdraw their pending request to the named
 * online player and telling both sides.
 */
package caldanex;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Tpcancel implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("tpcancel"))
		{
			if (sender instanceof Player)
			{
				if (!sender.hasPermission("caldanex.tpcancel"))
				{
					sender.sendMessage("§cYou don't have permissions to execute this command");
					return true;
				}
				if (args.length == 1)
				{
					Player target = Bukkit.getServer().getPlayerExact(args[0]);
					Player requester = (Player) sender;
					Player senderPlayer = (Player) sender;
					if (target != sender)
					{
						if (target != null)
						{
							// The two-argument remove deletes the entry only if the sender's
							// request points at exactly this target, so naming the wrong player
							// leaves the request intact and reports none. Afterwards the expiry
							// task scheduled by Tpa finds no entry and stays silent, and a new
							// /tpa becomes possible.
							if (Main.getInstance().getTpa().remove(requester, target))
							{
								senderPlayer.sendMessage("§aTeleport request cancelled");
								target.sendMessage("§aTeleport request from §e" + requester.getPlayer().getName() + "§a cancelled");
							} else
							{
								sender.sendMessage("§cNo teleport request send to that player");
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
					sender.sendMessage("§fUse: /tpcancel <player>");
				}
			}
		}
		return true;
	}

}
