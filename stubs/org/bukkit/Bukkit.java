// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.scheduler.BukkitScheduler;

/** The server's static entry points: its loaded worlds and its scheduler. */
public final class Bukkit {
    static final Map<String, World> worlds = new HashMap<>();
    private static final BukkitScheduler scheduler = new BukkitScheduler();

    public static World getWorld(String name) { return worlds.get(name); }
    public static BukkitScheduler getScheduler() { return scheduler; }
}
