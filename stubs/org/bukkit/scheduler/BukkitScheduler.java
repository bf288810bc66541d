// Stand-in for the Bukkit server API: runs each task once its tick falls due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	private final Map<Runnable, Long> due = new LinkedHashMap<Runnable, Long>();
	private long now;

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
	{
		due.put(task, now + delay);
	}

	public void tick(long ticks)
	{
		for (long end = now + ticks; now < end;)
		{
			now++;
			for (Runnable task : new ArrayList<Runnable>(due.keySet()))
			{
				if (due.get(task) <= now)
				{
					due.remove(task);
					task.run();
				}
			}
		}
	}
}
