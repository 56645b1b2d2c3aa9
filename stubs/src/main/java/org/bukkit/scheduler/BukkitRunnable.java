// Stand-in for the Paper server API 1.20.4: a task that can schedule and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    /**
     * A second call schedules the task again, unlike Paper, which throws IllegalStateException.
     */
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        task = plugin.getServer().getScheduler().schedule(this, delay, Math.max(1, period));
        return task;
    }

    public void cancel() { task.cancel(); }
}
