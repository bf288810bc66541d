package caldanex;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: holds the pending teleport requests, requester to target, and hands each command
 * to its class.
 */
public class Main extends JavaPlugin
{
	private static Main instance;
	private final Map<Player, Player> tpa = new HashMap<Player, Player>();

	public static Main getInstance()
	{
		return instance;
	}

	public Map<Player, Player> getTpa()
	{
		return tpa;
	}

	@Override
	public void onEnable()
	{
		instance = this;
		getCommand("tpa").setExecutor(new Tpa());
		getCommand("tpaccept").setExecutor(new Tpaccept());
		getCommand("tpcancel").setExecutor(new Tpcancel());
		getCommand("tpdeny").setExecutor(new Tpdeny());
	}
}
