/*
 * Handles /tpdeny <player>: a player holding caldanex.tpdeny refuses the request the named online
 * player sent them. Refusing drops that requester-to-target entry from the plug-in's shared map
 * and tells both sides. Every path returns true, and a sender that is not a player gets no reply.
 */
package caldanex;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Tpdeny implements CommandExecutor
{

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("tpdeny"))
		{
			if (sender instanceof Player)
			{
				if (!sender.hasPermission("caldanex.tpdeny"))
				{
					sender.sendMessage("§cYou don't have permissions to execute this command");
					return true;
				}
				if (args.length == 1)
				{
					Player target = Bukkit.getServer().getPlayerExact(args[0]);
					Player denier = (Player) sender;
					if (target != sender)
					{
						if (target != null)
						{
							// Only a request naming the denier counts: if alice asked carol, bob's
							// /tpdeny alice finds carol here and is refused.
							if (denier.equals(Main.getInstance().getTpa().get(target)))
							{
								Main.getInstance().getTpa().remove(target, denier);
								sender.sendMessage("§aTeleport request denied");
								target.sendMessage("§e" + denier.getPlayer().getName() + " §adenied your teleport request");
							} else
							{
								sender.sendMessage("§cNo teleport request from that player");
							}
						} else
						{
							sender.sendMessage("§cPlayer not found or not online");
						}
					} else
					{
						sender.sendMessage("§cYou can't teleport to yourself");
					}
				} else
				{
					sender.sendMessage("§fUse: /tpdeny <player>");
				}
			}
		}
		return true;
	}

}
