/*
 * Handles /tpaccept <player>, where the named player is the requester. If the shared map from
 * Main.getInstance().getTpa() maps that requester to the sender, the requester is teleported to
 * the sender and the entry is removed.
 */
package caldanex;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Tpaccept implements CommandExecutor
{

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("tpaccept"))
		{
			if (sender instanceof Player)
			{
				if (!sender.hasPermission("caldanex.tpaccept"))
				{
					sender.sendMessage("§cYou don't have permissions to execute this command");
					return true;
				}
				if (args.length == 1)
				{
					Player target = Bukkit.getServer().getPlayerExact(args[0]);
					Player accepter = (Player) sender;
					if (target != sender)
					{
						if (target != null)
						{
							// With no pending entry, get yields null, so equals is false. A
							// request made to a different player also fails here.
							if (accepter.equals(Main.getInstance().getTpa().get(target)))
							{
								target.teleport(accepter);
								// Removing the entry after the teleport also silences the pending
								// expiry task in Tpa, whose conditional remove then finds nothing.
								Main.getInstance().getTpa().remove(target, accepter);
								sender.sendMessage("§aTeleport request accepted");
								target.sendMessage("§aTeleport request accepted");
								System.out.println("[CaldaNex] " + target.getPlayer().getName() + " teleported to "
										+ accepter.getPlayer().getName());
							} else
							{
								sender.sendMessage("§cNo teleport request from that player");
							}
						} else
						{
							sender.sendMessage("§cPlayer not found or not online");
							Main.getInstance().getTpa().remove(target, accepter);
						}
					} else
					{
						sender.sendMessage("§cYou can't teleport to yourself");
					}
				} else
				{
					sender.sendMessage("§fUse: /tpaccept <player>");
				}
			}
		}
		return true;
	}

}
