package org.taldarix.warpsCore.warp;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A teleport that waits out the global delay on the server's scheduler.
 */
public class WarpTask implements Runnable {
    private final JavaPlugin plugin;
    private final Player player;
    private final Location location;
    private final int delaySeconds;

    public WarpTask(JavaPlugin plugin, Player player, Location location, int delaySeconds) {
        this.plugin = plugin;
        this.player = player;
        this.location = location;
        this.delaySeconds = delaySeconds;
    }

    public void start() {
        // The scheduler counts in ticks, 20 to a second.
        Bukkit.getScheduler().runTaskLater(plugin, this, delaySeconds * 20L);
    }

    @Override
    public void run() {
        player.teleport(location);
        player.sendMessage(ChatColor.GREEN + "Teleported!");
    }
}
