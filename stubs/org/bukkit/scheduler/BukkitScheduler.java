// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks later, one at a time, on one thread; a tick is 50 ms. */
public class BukkitScheduler {
    // A daemon thread, so that a task still waiting does not keep the server from exiting.
    private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread daemon = new Thread(task, "scheduler");
        daemon.setDaemon(true);
        return daemon;
    });

    public void runTaskLater(JavaPlugin plugin, Runnable task, long ticks) {
        thread.schedule(task, ticks * 50, TimeUnit.MILLISECONDS);
    }
}
