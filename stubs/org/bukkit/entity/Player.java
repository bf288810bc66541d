// Stand-in for the Bukkit server API: a player who has joined, with a place and permissions.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final String name;
	private final List<String> permissions;
	private double x, y, z;

	public Player(String name, double x, double y, double z, String... permissions)
	{
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
		this.permissions = Arrays.asList(permissions);
	}

	public Player getPlayer()
	{
		return this;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasPermission(String permission)
	{
		// Only listed names count; real Bukkit also grants by operator status and declared
		// defaults.
		return permissions.contains(permission);
	}

	public void sendMessage(String message)
	{
		System.out.println("[to " + name + "] " + message);
	}

	public void teleport(Player to)
	{
		x = to.x;
		y = to.y;
		z = to.z;
		System.out.println(name + " is now at " + x + " " + y + " " + z);
	}
}
