/*
 * Handles /spawn for players. After the permission and cooldown checks it reads the warp named
 * spawn from the same warp store /warp uses. It then teleports at once or hands the trip to a
 * WarpTask, depending on the configured delay. The managers are read once in the constructor, so
 * they must exist before it is built.
 */
package org.taldarix.warpsCore.commands;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.taldarix.warpsCore.WarpsCore;
import org.taldarix.warpsCore.config.Settings;
import org.taldarix.warpsCore.cooldown.CooldownManager;
import org.taldarix.warpsCore.warp.WarpManager;
import org.taldarix.warpsCore.warp.WarpTask;

public class SpawnCommand implements CommandExecutor {
    private final WarpsCore plugin;
    private final WarpManager warpManager;
    private final CooldownManager cooldownManager;
    private final Settings settings;

    public SpawnCommand(WarpsCore plugin) {
        this.plugin = plugin;
        this.warpManager = plugin.getWarpManager();
        this.cooldownManager = plugin.getCooldownManager();
        this.settings = plugin.getSettings();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) { sender.sendMessage("§cOnly players can use this command."); return true; }
        if (!player.hasPermission("warpscore.spawn")) { player.sendMessage("§cYou do not have permission to use this command."); return true; }


        // Handle Cooldown
        if (cooldownManager.hasCooldown(player)) {
            player.sendMessage("§cYou must wait " + cooldownManager.getRemaining(player) + " seconds before using /spawn again.");
            return true;
        }

        Location spawn = warpManager.getWarp("spawn");
        if (spawn == null) { player.sendMessage("§cThe server spawn has not been set."); return true; }

        player.sendMessage(ChatColor.GREEN + "Teleporting...");
        // The cooldown starts before any delay runs, so a delayed trip counts from this moment.
        // Unlike /warp, there is no bypass node here.
        cooldownManager.startCooldown(player);


        // Handle Delay
        if (settings.getDelay() > 0) {
            new WarpTask(plugin, player, spawn, settings.getDelay()).start();
        }else {
            player.teleport(spawn);
            player.sendMessage("§aTeleported!");
        }



        return true;
    }
}
